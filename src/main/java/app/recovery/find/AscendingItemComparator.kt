/*
 * Orders items by sizeBytes, passing both to ComparisonUtil.compare in argument order.
 */
package app.recovery.find

import app.dispatch.ComparisonUtil
import app.media.BaseItem

class AscendingItemComparator : Comparator<BaseItem> {
    override fun compare(a: BaseItem, b: BaseItem): Int {
        return ComparisonUtil.compare(a.sizeBytes, b.sizeBytes)
    }
}
