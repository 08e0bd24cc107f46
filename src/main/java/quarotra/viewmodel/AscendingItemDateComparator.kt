/*
 * Orders BaseItem objects by sizeBytes, handing item1 then item2 to ComparisonUtil.compareLongs;
 * DescendingItemDateComparator swaps the pair.
 */
package quarotra.viewmodel

import app.dispatch.ComparisonUtil
import app.media.BaseItem

class AscendingItemDateComparator : Comparator<BaseItem> {
    override fun compare(
        item1: BaseItem,
        item2: BaseItem
    ): Int {
        // Compare with sizeBytes
        return ComparisonUtil.compareLongs(
            item1.sizeBytes, item2.sizeBytes
        )
    }
}
