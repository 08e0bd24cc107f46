/*
 * Compares items with arguments swapped: sortOrder 1 ranks by each file's on-disk length, and any
 * other value ranks by sizeBytes.
 */
package app.recovery.find

import app.dispatch.ComparisonUtil
import app.media.BaseItem
import app.media.FileItem

class ItemOrderComparator(
    private val sortOrder: Int
) : Comparator<BaseItem> {
    override fun compare(
        a: BaseItem,
        b: BaseItem
    ): Int = when (sortOrder) {
        0 -> {
            ComparisonUtil.compare(b.sizeBytes, a.sizeBytes)
        }

        1 -> {
            // Throws ClassCastException unless both items are FileItem.
            ComparisonUtil.compare((b as FileItem).file?.length(), (a as FileItem).file?.length())
        }

        else -> {
            ComparisonUtil.compare(b.sizeBytes, a.sizeBytes)
        }
    }
}
