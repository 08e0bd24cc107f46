/*
 * Turns two FindVideoFragment events into work on the fragment, with the event chosen by kind.
 * Kind 0 takes a tapped FileItem, logs a first-or-repeat event, stores the item as the preview
 * file and opens imagePreviewFragment with its path. Any other kind takes a nullable Int count. It
 * resets the select-all toggle, the labels and the adapter checked count, shows a toast, asks the
 * media scanner to rescan external storage and then sets sortMode to 0.
 */
package findVideo.callbacks

import android.content.Context
import android.media.MediaScannerConnection
import android.os.Bundle
import android.os.Environment
import android.widget.Toast
import androidx.navigation.NavController
import app.databinding.RadioSettingsAltBinding
import app.media.FileItem
import app.logging.ErrorLogger
import app.util3.AppUtils
import com.example.photorecovery.R
import com.example.photorecovery.ui.component.findVideo.fragment.FindVideoFragment

/**
 * The kind fixed at construction decides which branch every invoke call runs. The param is cast
 * unchecked, so it must be a FileItem for kind 0 and an Int or null for any other kind.
 */
class FindVideoActionHandler(
    private val fragment: FindVideoFragment,
    private val kind: Int
) : (Any?) -> Any? {

    override fun invoke(param: Any?): Any? {
        when (kind) {
            0 -> { // onItemClick
                val item = param as FileItem
                
                // Returns early, before any state changes, when AppUtils.isRapidClick() reports a
                // rapid click.
                if (AppUtils.isRapidClick()) return Unit
                
                // Both the ad-shown flag and the selection flag must be true; otherwise only the
                // hint toast is shown and nothing else happens.
                if (!fragment.adShown || !fragment.hasSelection) {
                    fragment.showHintToast()
                    return Unit
                }
                
                val file = item.file!!
                
                // The first-time check and its setter are called together, so the FR event is
                // logged on a tap that finds the flag set and the AG event on the others.
                if (fragment.localStorage.isFirstRecoverySlItem()) {
                    fragment.localStorage.setFirstRecoverySlItem()
                    fragment.logEvent("RECOVERY_SL_ITEM_FR")
                } else {
                    fragment.logEvent("RECOVERY_SL_ITEM_AG")
                }
                
                fragment.viewModel.previewFile = item
                println("FindVideoFragment.onItemClick previewFile: $item")
                
                val filePath = file.absolutePath
                fragment.viewModel.isPreviewLoading = true
                // The view model and the scroll position are read, the values are not used
                fragment.viewModel
                (fragment.dataBinding as RadioSettingsAltBinding).scrollView.scrollX
                (fragment.dataBinding as RadioSettingsAltBinding).scrollView.scrollY
                
                val navController: NavController? = fragment.findNavController()
                val currentDestination = navController?.currentDestination
                // Navigation happens only while the current destination is still
                // findVideoFragment, so a tap that arrives after the screen has changed does
                // nothing.
                if (currentDestination != null && currentDestination.id == R.id.findVideoFragment) {
                    val navController = fragment.findNavController()
                    if (navController != null) {
                        val bundle = Bundle().apply {
                            putString("filePath", filePath)
                            putInt("fileType", 1)
                            putBoolean("isFromRecovered", false)
                        }
                        navController.navigate(R.id.imagePreviewFragment, bundle)
                    }
                }
            }
            
            else -> { // handles the resulting file count
                // A zero or null count skips the whole reset.
                val count = param as Int?
                if (count != null && count != 0) {
                    val intValue = count!!
                    fragment.selectAll = false
                    val binding = fragment.dataBinding as RadioSettingsAltBinding
                    binding.radioButton.isChecked = false
                    binding.labelThree.text = fragment.resources.getString(R.string.select_all)
                    binding.labelOne.text = fragment.resources.getString(R.string.search_finished)
                    fragment.adapter.checkedCount = 0
                    
                    // For a count of 3, the selected_item text formatted with 3 is shown, and a
                    // count of 1 shows selected_files. A negative count passes the zero check
                    // above and resets the screen with no toast.
                    if (intValue > 1) {
                        Toast.makeText(
                            fragment.requireContext(),
                            fragment.getString(R.string.selected_item, count),
                            Toast.LENGTH_SHORT
                        ).show()
                    } else if (intValue > 0) {
                        Toast.makeText(
                            fragment.requireContext(),
                            fragment.resources.getString(R.string.selected_files),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    
                    val context: Context = fragment.requireContext()
                    try {
                        // Only the external storage root path is passed, with no MIME types and no
                        // completion callback.
                        MediaScannerConnection.scanFile(
                            context,
                            arrayOf(Environment.getExternalStorageDirectory().absolutePath),
                            null,
                            null
                        )
                    } catch (e: Exception) {
                        // A failed scan is only logged, and sortMode is still set afterwards.
                        ErrorLogger.log(e.message)
                    }
                    
                    // The count is cleared last, after the toggle, labels and adapter count are
                    // reset, so a new observer does not report the same deletion again.
                    fragment.viewModel.sortMode.setValue(0)
                }
            }
        }
        return Unit
    }
}
