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

/**
 * Mode 0 toggles audio selection, and mode 1 opens the item through ItemAdapter. Other modes open
 * the file through ImageListAdapter. The adapter and holder types must match the mode.
 */
class ItemSelectListener(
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
                // When locked, a message shows and the logo is forced to the locked drawable. The
                // flag and count are not touched.
                if (c_.selectionLocked) {
                    val s = b_.binding.root.context.getString(2132017796)
                    Toast.makeText(b_.binding.root.context, s, Toast.LENGTH_SHORT).show()
                    val binding = b_.binding
                    val drawableId = ResourcesCompat.getDrawable(binding.root.resources, 2131231440, null)
                    binding.logoView.setImageDrawable(drawableId)
                    return
                }

                // The drawable is chosen from the old flag, so it already shows the new state.
                // This is the same pairing the checkbox payload uses.
                if (b1.deleted) {
                    val binding = b_.binding
                    val drawableId = ResourcesCompat.getDrawable(binding.root.resources, 2131231440, null)
                    binding.logoView.setImageDrawable(drawableId)
                } else {
                    val binding = b_.binding
                    val drawableId = ResourcesCompat.getDrawable(binding.root.resources, 2131231181, null)
                    binding.logoView.setImageDrawable(drawableId)
                }

                b1.deleted = !b1.deleted
                view.isSelected = b1.deleted
                // The count moves by one per toggle. It is clamped below, e.g. 0 minus one becomes
                // 0.
                c_.checkedCount += if (b1.deleted) 1 else -1

                if (c_.checkedCount < 0)
                    c_.checkedCount = 0

                // The callback always receives the clamped count.
                c_.onSelectionChanged.invoke(c_.checkedCount)
            }
            1 -> {
                val b_ = c as ItemAdapter
                val b_1 = d as ItemAdapter.ItemViewHolder
                val now = System.currentTimeMillis()
                // This uses the same shared 600 ms window as ItemClickListener, and ignored taps
                // still reset it.
                val interval = now - ShareHelper.lastClickTime

                // Ignore taps that come within 600 ms of the previous one.
                if (interval < 600L) {
                    ShareHelper.lastClickTime = now
                    return
                }

                ShareHelper.lastClickTime = now
                if (b_.selectionLocked) {
                    val s = b_1.binding.root.context.getString(2132017796)
                    Toast.makeText(b_1.binding.root.context, s, Toast.LENGTH_SHORT).show()
                } else {
                    b_.onItemClick.invoke(b1)
                }
            }
            else -> {
                val b_ = c as ImageListAdapter
                val b_1 = d as ImageListAdapter.ItemViewHolder
                val now = System.currentTimeMillis()
                val interval = now - ShareHelper.lastClickTime

                // The same shared 600 ms debounce applies, with ignored taps still resetting the
                // time.
                if (interval < 600L) {
                    ShareHelper.lastClickTime = now
                    return
                }

                ShareHelper.lastClickTime = now

                if (b_.selectAllMode) {
                    val s = b_1.binding.root.context.getString(2132017796)
                    Toast.makeText(b_1.binding.root.context, s, Toast.LENGTH_SHORT).show()
                } else {
                    val doc = b1.file

                    // A tap on an item without a file does nothing.
                    if (doc != null) {
                        b_.onFileClick.invoke(doc)
                    }
                }
            }
        }
    }
}
