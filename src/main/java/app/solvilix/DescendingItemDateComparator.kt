/*
 * Orders items from largest to smallest sizeBytes by swapping the arguments given to
 * ComparisonUtil.
 */
package app.solvilix

import app.dispatch.ComparisonUtil
import app.media.BaseItem

class DescendingItemDateComparator : Comparator<BaseItem> {
    override fun compare(o1: BaseItem, o2: BaseItem): Int {
        return ComparisonUtil.compare(o2.sizeBytes, o1.sizeBytes)
    }
}
