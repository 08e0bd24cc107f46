/*
 * Moves each progress tick from the playback thread to the main thread, passing itself on so the
 * next tick can reuse it.
 */
package app.audio

import android.os.Handler
import android.os.Looper
import app.media.FileItem

class PlaybackReadyRunnable(
    private val adapter: AudioListAdapter,
    private val item: FileItem,
    private val holder: AudioListAdapter.ItemViewHolder,
    private val looper: Looper
) : Runnable {

    override fun run() {
        val mainHandler = Handler(Looper.getMainLooper())
        mainHandler.post(MultiTaskRunnable(adapter, item, holder, looper, this, 0))
    }
}
