/*
 * Compares either boxed Long values or FileItem file lengths, chosen by sortType; both branches
 * pass the second element first, reversing compareNullable's order.
 */
package app.recovery.find

import app.dispatch.ComparisonUtil
import app.media.BaseItem
import app.media.FileItem
import java.util.Comparator

class ItemSizeComparator(
    val sortType: Int
) : Comparator<Any?> {

    override fun compare(item1: Any?, item2: Any?): Int {
        return when (sortType) {
            // Only sortType 0 expects Long or null elements.
            0 -> ComparisonUtil.compareNullable(item2 as Long?, item1 as Long?)
            else -> {
                // A FileItem with a null file gives a null size.
                val item2Size = (item2 as BaseItem as FileItem).file?.length()
                val item1Size = (item1 as BaseItem as FileItem).file?.length()
                ComparisonUtil.compareNullable(
                    item2Size,
                    item1Size
                )
            }
        }
    }
}
