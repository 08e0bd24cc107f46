/*
 * Mode 0 orders items by descending sizeBytes. Any other mode casts both items to FileItem, which
 * throws for other types, and compares their file lengths, which are null when an item has no
 * file.
 */
package app.solvilix

import app.dispatch.ComparisonUtil
import app.media.BaseItem
import app.media.FileItem

class ItemSortComparator(private val sort: Int) : Comparator<BaseItem> {
    override fun compare(i1: BaseItem, i2: BaseItem): Int {

        return when (sort) {
            0 -> ComparisonUtil.compare(i2.sizeBytes, i1.sizeBytes)
            else -> ComparisonUtil.compare(
                (i1 as FileItem).file?.length(),
                (i2 as FileItem).file?.length()
            )
        }
    }
}
