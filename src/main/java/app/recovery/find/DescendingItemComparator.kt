/*
 * Swaps the arguments to ComparisonUtil.compare, reversing the sizeBytes order of
 * AscendingItemComparator.
 */
package app.recovery.find

import app.dispatch.ComparisonUtil
import app.media.BaseItem

class DescendingItemComparator : Comparator<BaseItem> {
    override fun compare(a: BaseItem, b: BaseItem): Int {
        return ComparisonUtil.compare(b.sizeBytes, a.sizeBytes)
    }
}
