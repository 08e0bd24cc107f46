/*
 * Handles taps for three adapters, chosen by mode: mode 0 toggles an audio row's selection, mode 1
 * passes the item to ItemAdapter.onItemClick, and other modes pass the image's file to
 * ImageListAdapter.onFileClick. Modes other than 0 ignore repeated taps using the lastClickTime
 * shared in ShareHelper; mode 0 has no such check. Each branch casts the adapter and holder to the
 * types its mode expects.
 */
package app.audio

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.widget.Toast
import app.gallery.ItemAdapter
import app.gallery2.ImageListAdapter
import app.media.FileItem
import app.util3.ShareHelper

class ItemSelectListener(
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
                // While locked, the tap shows the message and redraws the mark as 2131231440,
                // leaving the deleted flag and the count untouched.
                if (audioAdapter.selectionLocked) {
                    val s = viewHolder.binding.root.context.getString(2132017796)
                    Toast.makeText(viewHolder.binding.root.context, s, Toast.LENGTH_SHORT).show()
                    val binding = viewHolder.binding
                    val drawableId = ResourcesCompat.getDrawable(binding.root.resources, 2131231440, null)
                    binding.logoView.setImageDrawable(drawableId)
                    return
                }

                // The drawable is picked from the state before the flip: a selected row gets
                // 2131231440 as it turns off, an unselected one 2131231181 as it turns on.
                if (item.deleted) {
                    val binding = viewHolder.binding
                    val drawableId = ResourcesCompat.getDrawable(binding.root.resources, 2131231440, null)
                    binding.logoView.setImageDrawable(drawableId)
                } else {
                    val binding = viewHolder.binding
                    val drawableId = ResourcesCompat.getDrawable(binding.root.resources, 2131231181, null)
                    binding.logoView.setImageDrawable(drawableId)
                }

                // The flag changes in place on the shared item and no notify is sent, so
                // getSelectedItems sees the change at once.
                item.deleted = !item.deleted
                view.isSelected = item.deleted
                // A count of 0 followed by a deselect would give -1, which is clamped back to 0
                // before it is reported.
                audioAdapter.checkedCount += if (item.deleted) 1 else -1

                if (audioAdapter.checkedCount < 0)
                    audioAdapter.checkedCount = 0

                audioAdapter.onSelectionChanged.invoke(audioAdapter.checkedCount)
            }
            1 -> {
                val itemAdapter = adapter as ItemAdapter
                val viewHolder = holder as ItemAdapter.ItemViewHolder
                val now = System.currentTimeMillis()
                val interval = now - ShareHelper.lastClickTime

                // Ignore taps that come within 600 ms of the previous one.
                if (interval < 600L) {
                    ShareHelper.lastClickTime = now
                    return
                }

                // Set after the check, so the next tap is measured from this one.
                ShareHelper.lastClickTime = now
                if (itemAdapter.selectionLocked) {
                    val s = viewHolder.binding.root.context.getString(2132017796)
                    Toast.makeText(viewHolder.binding.root.context, s, Toast.LENGTH_SHORT).show()
                } else {
                    itemAdapter.onItemClick.invoke(item)
                }
            }
            else -> {
                val imageAdapter = adapter as ImageListAdapter
                val viewHolder = holder as ImageListAdapter.ItemViewHolder
                val now = System.currentTimeMillis()
                val interval = now - ShareHelper.lastClickTime

                // Same 600 ms window as mode 1; an ignored tap still moves the window forward.
                if (interval < 600L) {
                    ShareHelper.lastClickTime = now
                    return
                }

                ShareHelper.lastClickTime = now

                if (imageAdapter.selectAllMode) {
                    val s = viewHolder.binding.root.context.getString(2132017796)
                    Toast.makeText(viewHolder.binding.root.context, s, Toast.LENGTH_SHORT).show()
                } else {
                    val doc = item.file

                    // In this mode, an item without a file does nothing.
                    if (doc != null) {
                        imageAdapter.onFileClick.invoke(doc)
                    }
                }
            }
        }
    }
}
