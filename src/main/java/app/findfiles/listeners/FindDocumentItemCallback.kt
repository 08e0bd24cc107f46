/*
 * Handles item actions in the document results list, with type choosing which. Type 0 shares a
 * File through ShareHelper and logs a first-time or repeat share event. Any other type opens a
 * FileItem in the viewer screen, after filtering out rapid repeat clicks and clicks made before
 * adLoaded is set. It records the item as current in the view model before navigating.
 */
package app.findfiles.listeners

import android.os.Bundle
import com.example.photorecovery.R
import app.databinding.ResultsPageAltBaseBinding
import app.media.FileItem
import app.util3.AppUtils
import app.util3.ShareHelper
import com.example.photorecovery.ui.component.findImage.fragment.FindDocumentFragment
import java.io.File

class FindDocumentItemCallback(
    private val fragment: FindDocumentFragment,
    private val type: Int
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (type) {
            0 -> {
                val file = value as File
                // The first-time flag is cleared in the same step it is checked, so the first-time
                // event is logged once and every later share logs the repeat event.
                if (fragment.localStorage.isFirstRecoverySlShare()) {
                    fragment.localStorage.setFirstRecoverySlShare()
                    fragment.logEvent("RECOVERY_SL_SHARE_FR")
                } else {
                    fragment.logEvent("RECOVERY_SL_SHARE_AG")
                }
                fragment.viewModel
                ShareHelper.shareFile(
                    context = fragment.requireContext(),
                    file = file
                )
            }
            else -> {
                val fileItem = value as FileItem
                val cm = AppUtils.connectivityManager
                // Both guards return before the file is touched, so ignored clicks never reach the
                // null assertion below.
                if (AppUtils.isRapidClick()) {
                    return Unit
                } else if (!fragment.adLoaded) {
                    fragment.showEmptyToast()
                    return Unit
                }
                // Throws NullPointerException when the item carries no file.
                val validFile = fileItem.file!!
                if (fragment.localStorage.isFirstRecoverySlItem()) {
                    fragment.localStorage.setFirstRecoverySlItem()
                    fragment.logEvent("RECOVERY_SL_ITEM_FR")
                } else {
                    fragment.logEvent("RECOVERY_SL_ITEM_AG")
                }
                fragment.viewModel.currentItem=fileItem
                println("FindDocumentFragment.onItemClick previewFile: $fileItem")
                val absolutePath = validFile.absolutePath
                // Set before navigating; the state stays set even when no navigation controller is
                // found below.
                fragment.viewModel.filtering = true;
                fragment.viewModel
                val binding = fragment.dataBinding as ResultsPageAltBaseBinding
                binding.scrollContainer.scrollX
                binding.scrollContainer.scrollY
                val navController = fragment.findNavController()
                if (navController != null) {
                    val bundle = Bundle()
                    bundle.putString("filePath", absolutePath)
                    // The viewer receives the absolute path, file type 2 and a flag marking the
                    // file as not from the recovered list.
                    bundle.putInt("fileType", 2)
                    bundle.putBoolean("isFromRecovered", false)
                    navController.navigate(
                        R.id.viewerFragment,
                        bundle
                    )
                }
            }
        }
        return Unit
    }
}
