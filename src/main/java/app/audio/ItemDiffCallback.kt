/*
 * Tells DiffUtil which list entries match: file entries by absolute path and headers by their
 * sizeBytes value, and a header never matches a file entry. Contents also compare the deleted flag
 * and sizeBytes, so a changed selection in a new list rebinds the row.
 */
package app.audio

import androidx.recyclerview.widget.DiffUtil
import app.media.BaseItem
import app.media.FileItem

// Item type 1 is a file entry, type 0 a month header.
class ItemDiffCallback : DiffUtil.ItemCallback<BaseItem>() {
    override fun areContentsTheSame(oldItem: BaseItem, newItem: BaseItem): Boolean {
        return when {
            oldItem.type == 1 && newItem.type == 1 -> {
                val oldDoc = (oldItem as FileItem).file
                val newDoc = (newItem as FileItem).file
                (oldDoc?.absolutePath == newDoc?.absolutePath) && (oldItem.deleted == newItem.deleted && oldItem.sizeBytes == newItem.sizeBytes)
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
                val oldDoc = (oldItem as FileItem).file
                val newDoc = (newItem as FileItem).file
                // Two file entries whose file is null both yield a null path and so count as the
                // same item.
                oldDoc?.absolutePath == newDoc?.absolutePath
            }
            oldItem.type == 0 && newItem.type == 0 -> {
                oldItem.sizeBytes == newItem.sizeBytes
            }
            else -> false
        }
    }
}
