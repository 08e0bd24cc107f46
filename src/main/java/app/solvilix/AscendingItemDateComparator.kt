/*
 * Orders items from smallest to largest sizeBytes, leaving the comparison itself to
 * ComparisonUtil.
 */
package app.solvilix

import app.dispatch.ComparisonUtil
import app.media.BaseItem

class AscendingItemDateComparator : Comparator<BaseItem> {
    override fun compare(o1: BaseItem, o2: BaseItem): Int {
        return ComparisonUtil.compare(o1.sizeBytes, o2.sizeBytes)
    }
}
