/*
 * Reverses AscendingItemDateComparator by handing item2 before item1 to
 * ComparisonUtil.compareLongs, so the sizeBytes order flips.
 */
package quarotra.viewmodel

import app.dispatch.ComparisonUtil
import app.media.BaseItem

class DescendingItemDateComparator : Comparator<BaseItem> {
    override fun compare(
        item1: BaseItem,
        item2: BaseItem
    ): Int {
        // Compare with sizeBytes
        return ComparisonUtil.compareLongs(
            item2.sizeBytes, item1.sizeBytes
        )
    }
}
