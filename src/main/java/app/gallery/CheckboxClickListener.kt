/*
 * Handles taps on a gallery row's checkbox icon. Outside selection mode it flips the item's
 * deleted flag and swaps the icon between the empty box and the check circle. It also keeps the
 * adapter's selectedFiles, checkedCount and onCheckedCountChanged callback in step with that flag.
 * In selection mode it only shows a toast and resets the icon to the empty box, leaving the item's
 * flag unchanged.
 */
package app.gallery

import android.view.View
import android.widget.Toast
import com.example.photorecovery.R
import app.media.FileItem
import androidx.core.content.res.ResourcesCompat

class CheckboxClickListener(
    private val adapter: GalleryAdapter,
    private val holder: GalleryAdapter.ItemViewHolder,
    private val item: FileItem
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (adapter.selectionMode) {
            Toast.makeText(
                holder.binding.root.context,
                holder.binding.root.context.getString(R.string.STR_IMG_IN_DELETION_MODE),
                Toast.LENGTH_SHORT
            ).show()
            val resources = holder.binding.root.resources
            holder.binding.icon.setImageDrawable(
                ResourcesCompat.getDrawable(resources, R.drawable.ic_checkbox, null)
            )
            return
        }

        // The icon is chosen from the old flag value, so a row that was unchecked gets
        // ic_check_circle because it is about to become checked.
        val wasDeleted = item.deleted
        val resources = holder.binding.root.resources
        if (wasDeleted) {
            holder.binding.icon.setImageDrawable(
                ResourcesCompat.getDrawable(resources, R.drawable.ic_checkbox, null)
            )
        } else {
            holder.binding.icon.setImageDrawable(
                ResourcesCompat.getDrawable(resources, R.drawable.ic_check_circle, null)
            )
        }
        item.deleted = !wasDeleted
        v.isSelected = item.deleted

        val file = item.file
        if (item.deleted) {
            // A row without a file still changes checkedCount, so the count can exceed
            // selectedFiles.size.
            file?.let { adapter.selectedFiles.add(it) }
        } else {
            file?.let { adapter.selectedFiles.remove(it) }
        }
        // Checking a row when the count is 2 raises it to 3 and reports 3; the floor keeps the
        // count from going below zero.
        adapter.checkedCount += if (item.deleted) 1 else -1
        if (adapter.checkedCount < 0) adapter.checkedCount = 0
        adapter.onCheckedCountChanged.invoke(adapter.checkedCount)
    }
}
