package app.audio

import H0.B
import android.os.Handler
import app.media.FileItem

class PlayerEventListener(
    private val item: FileItem,
    private val holder: AudioListAdapter.ItemViewHolder,
    private val adapter: AudioListAdapter
) : B.c_2 {

    /**
     * A true flag starts the progress loop on the player's playback thread. Without a playback
     * looper, no progress updates run.
     */
    override fun V(boolean: Boolean) {
        if (boolean) {
            val player = adapter.player
            if (player != null) {
                val looper = player.playbackLooper
                if (looper != null) {
                    val runnable = PlaybackReadyRunnable(adapter, item, holder, looper)
                    Handler(looper).post(runnable)
                }
            }
        }
    }

    override fun j(j: Int) {
        // State 4: playback has ended
        if (j == 4) {
            item.apply {
                scale = null
                selected = false
            }

            adapter.player?.seekTo(0L)
            adapter.player?.pause()
            AudioListAdapter.ItemViewHolder.updatePlayingState(holder, item, true, 4)
        }
    }
}
