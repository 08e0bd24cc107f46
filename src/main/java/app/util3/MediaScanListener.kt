/*
 * Adapts MediaScannerConnection's completion callback to a ScanCompletionAction, invoking it each
 * time the scanner reports completion and ignoring the path and URI it gets.
 */
package app.util3

import android.media.MediaScannerConnection
import android.net.Uri
import app.filelist.ScanCompletionAction

class MediaScanListener(private val callback: ScanCompletionAction) : MediaScannerConnection.OnScanCompletedListener
{
    override fun onScanCompleted(path: String?, uri: Uri?)
    {
        callback.invoke()
    }
}
