/*
 * Tells ListAdapter how to match and compare rows when a new list is diffed. Media rows (type 1)
 * are the same item when their absolute paths match, and unchanged when the path, the selection
 * flag and sizeBytes all match. Headers (type 0) match on sizeBytes alone, and rows of different
 * types never match.
 */
package app.gallery2

import androidx.recyclerview.widget.DiffUtil
import app.media.BaseItem
import app.media.FileItem

class ItemDiffCallback : DiffUtil.ItemCallback<BaseItem>() {
    override fun areContentsTheSame(oldItem: BaseItem, newItem: BaseItem): Boolean {
        return when {
            oldItem.type == 1 && newItem.type == 1 -> {
                val a = oldItem as FileItem
                val b = newItem as FileItem
                a.file?.absolutePath == b.file?.absolutePath &&
                        a.deleted == b.deleted &&
                        a.sizeBytes == b.sizeBytes
            }
            oldItem.type == 0 && newItem.type == 0 -> {
                oldItem.sizeBytes == newItem.sizeBytes
            }
            else -> false
        }
    }

    override fun areItemsTheSame(oldItem: BaseItem, newItem: BaseItem): Boolean {
        return when {
            oldItem.type == 1 && newItem.type == 1 -> {
                val a = oldItem as FileItem
                val b = newItem as FileItem
                // Two media rows without a file both have a null path, so they count as the same
                // item.
                a.file?.absolutePath == b.file?.absolutePath
            }
            oldItem.type == 0 && newItem.type == 0 -> {
                oldItem.sizeBytes == newItem.sizeBytes
            }
            else -> false
        }
    }


}
