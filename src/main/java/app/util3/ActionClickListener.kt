/*
 * Serves two click uses, chosen by mode. Mode 0 runs a dialog's confirm listener and then
 * dismisses that dialog. Any other mode passes the clicked file to the adapter's formatter,
 * ignoring clicks that come within 600 ms of the previous one.
 */
package app.util3

import android.view.View
import androidx.appcompat.app.AlertDialog
import app.filelist.FileListAdapter
import java.io.File

// mode 0: confirm button of a dialog; otherwise: click on a file item of an adapter
class ActionClickListener(
    val mode: Int,
    val target: Any?,
    val payload: Any
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                val listener = target as DialogHelper.OnConfirmListener
                val dialog = payload as AlertDialog
                listener.onConfirm()
                dialog.dismiss()
            }
            else -> {
                val adapter = target as FileListAdapter
                val file = payload as File
                val now = System.currentTimeMillis()
                if (now - ShareHelper.lastClickTime >= 600) {
                    ShareHelper.lastClickTime = now
                    (adapter.formatter)?.invoke(file)
                } else {
                    // A rapid click still moves the timestamp forward, so steady tapping stays
                    // ignored until the user pauses for 600 ms.
                    ShareHelper.lastClickTime = now
                }
            }
        }
    }
}
