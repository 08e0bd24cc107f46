/*
 * Asks the platform media scanner to index files, either a given list of paths or the external
 * storage root. Neither call passes MIME types or a completion callback, and exceptions go to
 * ErrorLogger instead of reaching the caller.
 */
package app.util3

import android.content.Context
import android.media.MediaScannerConnection
import android.os.Environment
import app.logging.ErrorLogger

object MediaScanner
{
    fun scanFiles(context: Context?, filePaths: List<String>)
    {
        try
        {
            MediaScannerConnection.scanFile(context, filePaths.toTypedArray(), null, null)
        }
        catch (e: Exception)
        {
            ErrorLogger.log(e.message)
        }
    }

    fun scanExternalStorage(context: Context?)
    {
        try
        {
            val externalStoragePath = Environment.getExternalStorageDirectory()
            MediaScannerConnection.scanFile(
                /* context= */ context,
                /* paths= */ arrayOf(externalStoragePath.absolutePath),
                /* mimeTypes= */ null,
                /* callback= */ null
            )
        }
        catch (e: Exception)
        {
            ErrorLogger.log(e.message)
        }
    }
}
