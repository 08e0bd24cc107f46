/*
 * Handles a tap on a row body for two adapters, chosen by mode: mode 0 passes the audio file to
 * the audio adapter's onItemClick, and any other mode toggles the image item's selection in the
 * image adapter. The adapter and holder are cast to the types that mode expects, so a mode paired
 * with the other adapter fails with a cast error.
 */
package app.audio

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.widget.Toast
import app.gallery2.ImageListAdapter
import app.media.FileItem
import app.util3.ShareHelper

class ItemClickListener(
    val adapter: ListAdapter<*, *>,
    val holder: RecyclerView.ViewHolder,
    val item: FileItem,
    val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                val audioAdapter = adapter as AudioListAdapter
                val viewHolder = holder as AudioListAdapter.ItemViewHolder
                val now = System.currentTimeMillis()
                // ShareHelper.lastClickTime is shared, so a tap on one row also blocks a tap on
                // another row within the window.
                val interval = now - ShareHelper.lastClickTime

                // Ignore taps that come within 600 ms of the previous one.
                if (interval < 600L) {
                    // The time is updated even for an ignored tap: after an accepted tap at 0 ms,
                    // taps at 400 and 900 ms are both ignored, since each gap is under 600 ms.
                    ShareHelper.lastClickTime = now
                    return
                }

                ShareHelper.lastClickTime = now
                if (audioAdapter.selectionLocked) {
                    val s = viewHolder.binding.root.context.getString(2132017796)
                    Toast.makeText(viewHolder.binding.root.context, s, Toast.LENGTH_SHORT).show()
                } else {
                    audioAdapter.onItemClick.invoke(item)
                }
            }

            else -> {
                val imageAdapter = adapter as ImageListAdapter
                val viewHolder = holder as ImageListAdapter.ItemViewHolder

                // In select-all mode the tap only shows the message and sets icon 2131231192; the
                // selection stays as it is.
                if (imageAdapter.selectAllMode) {
                    val s = viewHolder.binding.root.context.getString(2132017796)
                    Toast.makeText(viewHolder.binding.root.context, s, Toast.LENGTH_SHORT).show()
                    val binding = viewHolder.binding
                    val drawableId = ResourcesCompat.getDrawable(binding.root.resources, 2131231192, null)
                    binding.icon.setImageDrawable(drawableId)
                    return
                }

                // The icon is chosen from the state before the flip below.
                if (item.deleted) {
                    val binding = viewHolder.binding
                    val drawableId = ResourcesCompat.getDrawable(binding.root.resources, 2131231192, null)
                    binding.icon.setImageDrawable(drawableId)
                } else {
                    val binding = viewHolder.binding
                    val drawableId = ResourcesCompat.getDrawable(binding.root.resources, 2131231180, null)
                    binding.icon.setImageDrawable(drawableId)
                }

                item.deleted = !item.deleted
                view.isSelected = item.deleted

                val doc = item.file
                if (item.deleted) {
                    // The item must have a file here, or the non-null assertion throws.
                    imageAdapter.selectedFiles.add(doc!!)
                } else {
                    imageAdapter.selectedFiles.remove(doc!!)
                }

                // The count is clamped at zero, so extra deselections cannot make it negative; the
                // new count goes to onCountChanged.
                imageAdapter.checkedCount += if (item.deleted) 1 else -1

                if (imageAdapter.checkedCount < 0)
                    imageAdapter.checkedCount = 0

                imageAdapter.onCountChanged.invoke(imageAdapter.checkedCount)
            }
        }
    }
}
