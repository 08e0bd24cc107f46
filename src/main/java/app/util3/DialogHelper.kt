/*
 * Builds and shows a confirmation dialog from a custom layout, filling in the given title and
 * message plus the app's OK and Cancel labels. OK is wired to ActionClickListener in mode 0, which
 * calls onConfirm and then dismisses. Cancel goes to DispatchClickListener with the same listener
 * and dialog. Returns null when the activity is already finishing.
 */
package app.util3

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import app.click.DispatchClickListener
import com.example.photorecovery.R

object DialogHelper {

    interface OnConfirmListener {
        fun onConfirm()
    }

    fun createDialog(
        activity: FragmentActivity,
        title: String?,
        message: String?,
        listener: OnConfirmListener?
    ): AlertDialog? {
        val okText : String? = activity.resources.getString(R.string.btn_ok)
        val cancelText : String? = activity.resources.getString(R.string.btn_cancel)
        var alertDialog: AlertDialog? = null
        if (!activity.isFinishing) {
            val builder = AlertDialog.Builder(activity)
            val dialogView = LayoutInflater.from(activity).inflate(R.layout.layout_dialog_1_button, null)
            val cancelButton = dialogView.requireViewById<TextView>(R.id.tvCancel)
            val okButton = dialogView.requireViewById<TextView>(R.id.tvOk)
            val tvTitle = dialogView.requireViewById<TextView>(R.id.tvTitle)
            val tvDes = dialogView.requireViewById<TextView>(R.id.tvDes)
            // A null title or message leaves the layout's own text in place.
            title?.let { tvTitle.text = it }
            message?.let { tvDes.text = it }
            cancelText?.let { cancelButton.text = it }
            okText?.let { okButton.text = it }
            // Back and outside taps do not close the dialog, so only the two buttons can end it.
            builder.setCancelable(false)
            alertDialog = builder.create().apply {
                setView(dialogView)
                val window = window
                window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

                okButton.setOnClickListener(ActionClickListener(0, listener, this))

                cancelButton.setOnClickListener(DispatchClickListener(listener, this))

                // Finishing is checked again, so a dialog is created but not shown if the activity
                // began finishing meanwhile.
                if (!activity.isFinishing) show()
            }
        }
        return alertDialog
    }
}
