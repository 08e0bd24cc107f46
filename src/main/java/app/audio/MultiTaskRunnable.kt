/*
 * Updates one track's progress fraction and row on the main thread, then keeps a roughly 100 ms
 * polling loop going with PlaybackReadyRunnable.
 */
package app.audio

import android.os.Handler
import android.os.Looper
import app.media.FileItem

class MultiTaskRunnable(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val fifth: Any?,
    private val id: Int
) : Runnable {
    override fun run() {
        // Only id 0 has a case, so any other id makes run do nothing; the five untyped arguments
        // must match the casts below.
        when (id) {
            0 -> {
                val instance = first as AudioListAdapter
                val item = second as FileItem
                val holder = third as AudioListAdapter.ItemViewHolder
                val looper = fourth as Looper
                val readyRunnable = fifth as PlaybackReadyRunnable

                // The loop of a track that has ended or is no longer the one playing stops.
                if (instance.playingItem !== item || !item.selected) return
                val player = instance.player
                val position = player!!.currentPosition
                val duration = player.duration

                // Scale is position over duration, e.g. 30000/120000 = 0.25; a non-positive
                // duration divides by 1, so scale equals the raw position.
                item.scale = position.toFloat() / (duration.takeIf { it > 0 } ?: 1L)

                holder.updatePlayingState(item, false)

                // Keep updating the progress while playback continues
                if (player.isPlaying) {
                    Handler(looper).postDelayed(readyRunnable, 100L)
                }
            }
        }
    }
}
