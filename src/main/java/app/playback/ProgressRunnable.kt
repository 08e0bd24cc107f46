package app.playback

import app.audio.AudioListAdapter
import app.media.FileItem

/** Draws a playing row's progress: the bar under the row grows with the played share of the track. */
class ProgressRunnable(
    private val holder: AudioListAdapter.ItemViewHolder,
    private val item: FileItem
) : Runnable {
    override fun run() {
        val bar = holder.binding.dividerView
        val params = bar.layoutParams
        params.width = (holder.binding.containerLayout.width * (item.scale ?: 0f)).toInt()
        bar.layoutParams = params
    }
}
