/*
 * Forwards a click to the adapter's onItemClick with its file, unless the click comes less than
 * 600 ms after the shared ClickThrottle timestamp; even ignored clicks refresh that timestamp.
 */
package app.filelist

import android.view.View
import app.util3.ShareHelper as ClickThrottle
import java.io.File

class FileClickListener(
    private val adapter: FileListAdapter,
    private val file: File
) : View.OnClickListener {
    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        // Ignore clicks within 600 ms of the previous one
        if (currentTime - ClickThrottle.lastClickTime < 600L) {
            ClickThrottle.lastClickTime = currentTime
            return
        }
        ClickThrottle.lastClickTime = currentTime
        adapter.onItemClick?.invoke(file)
    }
}
