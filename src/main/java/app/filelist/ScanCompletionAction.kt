/*
 * Runs after the media scanner finishes with a renamed file. It records the new path and name in
 * the view model, refreshes the gallery, rescans the old path, reloads the recovered list and
 * closes the dialog.
 */
package app.filelist

import android.media.MediaScannerConnection
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.logging.ErrorLogger
import com.example.photorecovery.ui.component.recovery.fragment.RecoveryFragment
import kotlinx.coroutines.launch
import java.io.File

class ScanCompletionAction(
    private val fragment: RecoveryFragment,
    private val originalPath: String,
    private val file: File
) : () -> Unit {
    override fun invoke() {
        // The method to be called after the file scan is complete.
        val viewModel = fragment.viewModel
        val path = file.path
        val name = file.name
        println(
            "Update file recovered: $originalPath, $path, $name"
        )
        // Launched in viewModelScope before the try, so the record update starts even when the
        // fragment's view is gone.
        viewModel.viewModelScope.launch {
            viewModel.updateFileRecovered(originalPath, path, name)
        }

        // viewLifecycleOwner and requireContext throw IllegalStateException once the view or
        // context is gone. The outer catch prints the error and skips the rest.
        try {
            fragment.viewLifecycleOwner.lifecycleScope.launch {
                viewModel.refreshGallery(fragment.requireContext())
                fragment.renameSuccessCoroutine()
            }

            val context = fragment.requireContext()
            val files = arrayOf(originalPath)
            try {
                MediaScannerConnection.scanFile(context, files, null, null)
            } catch (e: Exception) {
                ErrorLogger.logError(e.message)
            }
            viewModel.isLoaded = false
            viewModel.loadRecoveredFiles()
            fragment.dialog?.dismiss()
        } catch (e: Exception) {
            println(e.message)
        }
    }
}
