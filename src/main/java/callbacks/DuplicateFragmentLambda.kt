/*
 * Handles two duplicate-image fragment updates, chosen by kind. Kind 0 receives a count that picks
 * a deletion toast, then refreshes the recover button text and asks the media scanner to rescan
 * external storage. Any other kind receives the multi-select flag and restyles the header, footer
 * and divider to match. Both kinds return Unit, so callers get no result.
 */
package callbacks

import android.media.MediaScannerConnection
import android.os.Environment
import android.view.View
import android.widget.Toast
import com.example.photorecovery.R
import com.example.photorecovery.ui.component.findDuplicateImage.fragment.FindDuplicateImageFragment
import app.databinding.SettingsContentBinding as FindDuplicateImageBinding
import app.logging.ErrorLogger

class DuplicateFragmentLambda(val fragment: FindDuplicateImageFragment, val kind: Int) :
    Function1<Any?, Any?> {
    override fun invoke(input: Any?): Any? {
        when(kind){
            0 -> {
                val result = input as Int
                // A count of 0 or less does nothing. A count of exactly 1 shows the single-item
                // message. A count of 2 or more, for example 4, passes that number into the
                // multi-item string.
                if (result > 0) {
                    if (result > 1) {
                        Toast.makeText(
                            fragment.requireContext(), fragment.getString(R.string.video_multi_sel_deleted, result),
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        Toast.makeText(
                            fragment.requireContext(), fragment.getString(R.string.video_selected_deleted),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    fragment.updateRecoverButtonText()
                    val ctx = fragment.requireContext()
                    // Scan failures are logged through ErrorLogger and swallowed, so the toast and
                    // button refresh already done stay in effect.
                    try {
                        MediaScannerConnection.scanFile(
                            ctx,
                            arrayOf(Environment.getExternalStorageDirectory().absolutePath),
                            null,
                            null
                        )
                    } catch (e: Exception) {
                        ErrorLogger.log(e.message)
                    }
                }
                return Unit
            }
            else -> {
                // The footer is visible only while multi-select is on, which is why its background
                // is set only in the enabled branch below. setLabelsBold runs only when
                // multi-select turns off.
                val  isMultiSelectEnabled= input as Boolean
                (fragment.dataBinding as FindDuplicateImageBinding).footerLayout.visibility = if (isMultiSelectEnabled) View.VISIBLE else View.GONE

                if (!isMultiSelectEnabled) {
                    fragment.setLabelsBold()
                }
                // Change background color and show divider line when multi-select is active
                if (isMultiSelectEnabled) {
                    (fragment.dataBinding as FindDuplicateImageBinding).headerLayout.setBackgroundResource(R.drawable.bg_floating_text_card_red)
                    (fragment.dataBinding as FindDuplicateImageBinding).footerLayout.setBackgroundResource(R.drawable.bg_actions_header_red)
                    (fragment.dataBinding as FindDuplicateImageBinding).dividerView.visibility = View.VISIBLE // Show divider

                } else {
                    (fragment.dataBinding as FindDuplicateImageBinding).headerLayout.setBackgroundResource(R.drawable.bg_actions_header_red)
                    (fragment.dataBinding as FindDuplicateImageBinding).dividerView.visibility = View.GONE // Hide divider
                }
            }
        }

        return Unit
    }
}
