/*
 * Handles a tap on an image's selection icon. When skipToggle is set, it only clears the icon's
 * selected look; otherwise it flips the item's deleted flag, shows the new value on the icon and
 * reports it to the adapter's selectionListener.
 */
package app.ui.adapter

import android.view.View
import app.media.BaseItem
import app.media.FileItem

// Toggles the selection of an image item, or clears it when toggling is skipped
class ImageSelectClickListener(
    val skipToggle: Boolean,
    val selectableItem: FileItem,
    val holder: DuplicateImageAdapter.ImageViewHolder,
    val adapter: DuplicateImageAdapter,
    val item: BaseItem
) : View.OnClickListener {

     override fun onClick(v: View) {
        val binding = holder.binding
        // Skipped items never change deleted and are never reported.
        if (skipToggle) {
            binding.icon.isSelected = false
            return
        }
        selectableItem.deleted = selectableItem.deleted.not()
        binding.icon.isSelected = selectableItem.deleted
        adapter.selectionListener?.invoke(item, selectableItem.deleted)
    }

}
