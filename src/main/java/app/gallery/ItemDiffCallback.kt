/*
 * Tells ListAdapter how to match rows between lists: headers by the timestamp in sizeBytes, file
 * rows by absolute path, and never across types.
 */
package app.gallery

import androidx.recyclerview.widget.DiffUtil
import app.media.BaseItem
import app.media.FileItem

// Item type 0 is a month header, type 1 a file item.
class ItemDiffCallback : DiffUtil.ItemCallback<BaseItem>() {
    override fun areItemsTheSame(oldItem: BaseItem, newItem: BaseItem): Boolean {
        return when {
            oldItem.type == 0 && newItem.type == 0 ->
                oldItem.sizeBytes == newItem.sizeBytes
            oldItem.type == 1 && newItem.type == 1 ->
                (oldItem as FileItem).file?.absolutePath == (newItem as FileItem).file?.absolutePath
            else -> false
        }
    }

    /**
     * Matched file rows count as unchanged only if their path, deleted flag and sizeBytes all
     * agree, so a change to any of these triggers a rebind.
     */
    override fun areContentsTheSame(oldItem: BaseItem, newItem: BaseItem): Boolean {
        return when {
            oldItem.type == 0 && newItem.type == 0 ->
                oldItem.sizeBytes == newItem.sizeBytes
            oldItem.type == 1 && newItem.type == 1 -> {
                (oldItem as FileItem).file?.absolutePath == (newItem as FileItem).file?.absolutePath &&
                        oldItem.deleted == newItem.deleted && oldItem.sizeBytes == newItem.sizeBytes
            }
            else -> false
        }
    }
}
