package app.audio

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.widget.Toast
import app.gallery2.ImageListAdapter
import app.media.FileItem
import app.util3.ShareHelper

/**
 * Mode 0 expects AudioListAdapter with its ItemViewHolder. Any other mode casts to
 * ImageListAdapter and its holder, so a mismatched pair throws ClassCastException.
 */
class ItemClickListener(
    val adapter: ListAdapter<*, *>,
    val holder: RecyclerView.ViewHolder,
    val item: FileItem,
    val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        val b1 = item
        val d = holder
        val c = adapter
        when (mode) {
            0 -> {
                val c_ = c as AudioListAdapter
                val b_ = d as AudioListAdapter.ItemViewHolder
                val now = System.currentTimeMillis()
                // ShareHelper.lastClickTime is shared by all these listeners, so a tap anywhere
                // within 600 ms blocks this one. Ignored taps also reset the time: taps at 0, 500
                // and 1000 ms only let the first through.
                val interval = now - ShareHelper.lastClickTime

                // Ignore taps that come within 600 ms of the previous one.
                if (interval < 600L) {
                    ShareHelper.lastClickTime = now
                    return
                }

                ShareHelper.lastClickTime = now
                // While selection is locked, the user gets a message and the callback is not
                // invoked.
                if (c_.selectionLocked) {
                    val s = b_.binding.root.context.getString(2132017796)
                    Toast.makeText(b_.binding.root.context, s, Toast.LENGTH_SHORT).show()
                } else {
                    c_.onItemClick.invoke(b1)
                }
            }

            else -> {
                val b_ = c as ImageListAdapter
                val b_1 = d as ImageListAdapter.ItemViewHolder

                // In select-all mode the icon is reset, but the flag, selectedFiles and count stay
                // unchanged.
                if (b_.selectAllMode) {
                    val s = b_1.binding.root.context.getString(2132017796)
                    Toast.makeText(b_1.binding.root.context, s, Toast.LENGTH_SHORT).show()
                    val binding = b_1.binding
                    val drawableId = ResourcesCompat.getDrawable(binding.root.resources, 2131231192, null)
                    binding.icon.setImageDrawable(drawableId)
                    return
                }

                // The icon is chosen from the flag before it is toggled.
                if (b1.deleted) {
                    val binding = b_1.binding
                    val drawableId = ResourcesCompat.getDrawable(binding.root.resources, 2131231192, null)
                    binding.icon.setImageDrawable(drawableId)
                } else {
                    val binding = b_1.binding
                    val drawableId = ResourcesCompat.getDrawable(binding.root.resources, 2131231180, null)
                    binding.icon.setImageDrawable(drawableId)
                }

                b1.deleted = !b1.deleted
                view.isSelected = b1.deleted

                val doc = b1.file
                if (b1.deleted) {
                    // The item must have a file, or `!!` throws after the flag has already
                    // flipped.
                    b_.selectedFiles.add(doc!!)
                } else {
                    b_.selectedFiles.remove(doc!!)
                }

                b_.checkedCount += if (b1.deleted) 1 else -1

                // The clamp keeps the count at 0 or above, e.g. a deselect at count 0 gives -1,
                // which becomes 0.
                if (b_.checkedCount < 0)
                    b_.checkedCount = 0

                b_.onCountChanged.invoke(b_.checkedCount)
            }
        }
    }
}
