package app.dispatch2

import android.view.View
import app.audio.AudioListAdapter

/** Clears a row's progress bar once its track stops. */
class ViewResetRunnable(private val holder: AudioListAdapter.ItemViewHolder) : Runnable {
    override fun run() {
        val bar = holder.binding.dividerView
        val params = bar.layoutParams
        params.width = 0
        bar.layoutParams = params
        bar.visibility = View.GONE
    }
}
