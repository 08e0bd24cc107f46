package app.audio

import androidx.media3.common.Player
import android.os.Handler
import app.media.FileItem

class PlayerEventListener(
    private val item: FileItem,
    private val holder: AudioListAdapter.ItemViewHolder,
    private val adapter: AudioListAdapter
) : Player.Listener {

    /**
     * A true flag starts the progress loop on the player's playback thread. Without a playback
     * looper, no progress updates run. Only the track now playing starts a loop.
     */
    override fun onIsPlayingChanged(boolean: Boolean) {
        if (boolean && adapter.playingItem === item) {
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

    override fun onPlaybackStateChanged(j: Int) {
        // State 4: playback has ended
        if (j == 4) {
            item.apply {
                scale = null
                selected = false
            }

            adapter.player?.seekTo(0L)
            adapter.player?.pause()
            holder.updatePlayingState(item, true)
        }
    }
}
