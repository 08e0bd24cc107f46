/*
 * Applies an item's playback state to its row on the main thread, in one of three ways. With
 * resetPlayback it clears the item's selected and scale fields and asks for a full rebind;
 * otherwise, when scale is set and fromUser is false, it sets the icon from the selected flag and
 * starts ProgressRunnable; in every other case it clears both fields and posts ViewResetRunnable.
 */
package app.audio

import android.view.View
import app.dispatch2.ViewResetRunnable
import app.media.FileItem
import app.playback.ProgressRunnable

class PlaybackStateRunnable(
    val resetPlayback: Boolean,
    val item: FileItem,
    val adapter: AudioListAdapter,
    val fromUser: Boolean,
    val holder: AudioListAdapter.ItemViewHolder
) : Runnable {
    override fun run() {
        val doc = item.file

        if (resetPlayback) {
            item.selected = false
            item.scale = null
            // indexOf compares by equals, so the row is found only while the item is still in the
            // current list.
            val position = adapter.currentList.indexOf(item)
            adapter.notifyItemChanged(position)
            return
        }

        val binding = holder.binding

        if (item.scale != null && !fromUser) {
            println("Update playing state: ${doc?.name} is playing at position: ${item.scale}")

            if (item.selected) {
                binding.iconView.setImageResource(2131231432)
            } else {
                binding.iconView.setImageResource(2131231435)
            }
            binding.dividerView.visibility = View.VISIBLE
            // post queues the progress runnable to run later on the UI thread, after this update
            // finishes.
            binding.containerLayout.post(ProgressRunnable(holder, item))
        } else {
            item.selected = false
            item.scale = null
            binding.iconView.setImageResource(2131231435)
            binding.dividerView.setBackgroundResource(2131231139)
            binding.containerLayout.post(ViewResetRunnable(holder))

            println("Update playing state: ${doc?.name} is not playing")
        }
    }
}
