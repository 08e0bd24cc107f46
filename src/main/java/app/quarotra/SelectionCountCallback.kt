/*
 * Handles two fragment callbacks, chosen by kind: 0 applies a chosen sort mode, and any other kind
 * finishes a removal given the number of files removed. The removal path logs analytics events,
 * resets the selection bar and the adapter selection, and shows a toast that depends on the count.
 * It then asks the media scanner to rescan storage and sets removedCountLiveData back to 0.
 */
package app.quarotra

import androidx.core.content.ContextCompat
import android.media.MediaScannerConnection
import android.os.Environment
import android.widget.Toast
import app.click.FragmentInvokeAction
import app.databinding.ToggleListItemBase
import app.logging.ErrorLogger
import com.example.photorecovery.R
import com.example.photorecovery.ui.component.quaroTra.QuaroTraFragment

public class SelectionCountCallback(public val fragment: QuaroTraFragment, public val kind: Int) : Function1<Int, Unit> {
    override fun invoke(value: Int) {
        when (kind) {
            0 -> {
                // The sort mode is stored before the rebuild, so later rebuilds that read
                // getCurrentSortMode use the same order; here the list argument is null.
                fragment.localStorage.setCurrentSortMode(value)
                fragment.adapter.setData(fragment.buildListItems(value, null), FragmentInvokeAction(fragment, 4))
            }

            else -> {
                // A value of 0 does nothing, so the 0 written to removedCountLiveData at the end
                // is ignored if it reaches this callback.
                if (value != 0) {
                    val storage = fragment.localStorage
                    storage.setRemovescDialogDeleteOpenCount(storage.getRemovescDialogDeleteOpenCount() + 1)
                    // The open counter is incremented before the check, so only the very first
                    // open logs 1ST and every later one logs 2ND.
                    if (fragment.localStorage.getRemovescDialogDeleteOpenCount() == 1) {
                        fragment.logEvent("REMOVESC_DIALOG_DELETE_OPEN_1ST")
                    } else {
                        fragment.logEvent("REMOVESC_DIALOG_DELETE_OPEN_2ND")

                    }
                    val binding = fragment.dataBinding as ToggleListItemBase
                    binding.badge.setImageTintList(
                        ContextCompat.getColorStateList(
                            fragment.requireContext(),
                            R.color.thumb_dfdbec
                        )
                    )
                    // Update selection UI
                    binding.rightPanel.setBackgroundTintList(
                        ContextCompat.getColorStateList(
                            fragment.requireContext(),
                            R.color.bganStop
                        )
                    )
                    fragment.isSelectAll = false
                    binding.selectionButton.setChecked(false)
                    binding.caption.setText(fragment.resources.getString(R.string.tap_to_select))
                    binding.title.setText(
                        fragment.getString(R.string.s_selected, "0KB")
                    )

                    // Clears the adapter's selection after the bar has already been reset to its
                    // zero state above.
                    fragment.adapter.deselectAll()

                    // Show appropriate toast based on selection count
                    if (value > 1) {
                        // The multi and single flags each make only their own first removal log a
                        // 1ST event.
                        if (fragment.localStorage.isFirstRemoveMultiScreenshot()) {
                            fragment.localStorage.setFirstRemoveMultiScreenshot()
                            fragment.logEvent("REMOVESC_REMOVE_MULTI_1ST")
                        } else {
                            fragment.logEvent("REMOVESC_REMOVE_MULTI_2ND")

                        }

                        Toast.makeText(
                            fragment.requireContext(),
                            fragment.getString(R.string.file_deleted, value),
                            Toast.LENGTH_SHORT
                        ).show()
                    } else if (value > 0) {
                        if (fragment.localStorage.isFirstRemoveSingleScreenshot()) {
                            fragment.localStorage.setFirstRemoveSingleScreenshot()
                            fragment.logEvent("REMOVESC_REMOVE_SINGLE_1ST")
                        } else {
                            fragment.logEvent("REMOVESC_REMOVE_SINGLE_2ND")

                        }
                        Toast.makeText(
                            fragment.requireContext(),
                            fragment.resources.getString(R.string.file_deleted_single),
                            Toast.LENGTH_SHORT
                        ).show()
                    }

                    // Notify system of changes
                    val appContext = fragment.requireContext()
                    try {
                        // Requests a scan of the storage root path with no MIME types and no
                        // callback. Any exception is logged by its message and does not stop the
                        // reset below.
                        MediaScannerConnection.scanFile(
                            appContext,
                            arrayOf(Environment.getExternalStorageDirectory().absolutePath),
                            null,
                            null
                        )
                    } catch (e: Exception) {
                        ErrorLogger.log(e.message)
                    }
                    fragment.viewModel.removedCountLiveData.value = 0
                }
            }
        }
    }
}
