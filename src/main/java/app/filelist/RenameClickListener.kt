/*
 * Renames a recovered file to the name typed in searchInput and keeps the original extension. On
 * success it has the media scanner index the new path and passes completion to
 * ScanCompletionAction. On failure it shows one of two toasts, picked by fragment.isFirstVisit.
 */
package app.filelist

import android.media.MediaScannerConnection
import android.view.View
import android.widget.Toast
import app.logging.ErrorLogger
import app.util.StringUtils as StringUtil
import app.util3.MediaScanListener as ScanCompletedListener
import com.example.photorecovery.ui.component.recovery.fragment.RecoveryFragment
import com.google.android.material.textfield.TextInputEditText
import java.io.File

class RenameClickListener(
    private val searchInput: TextInputEditText,
    private val originalName: String,
    private val fragment: RecoveryFragment,
    private val file: File
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Trimming with it <= ' ' drops spaces and control characters at both ends, so " beach "
        // becomes "beach".
        val newName = searchInput.text.toString().trim { it <= ' ' }
        // No need to rename the same filename
        if (originalName == newName) return
        val extension = file.extension
        val originalPath = file.path
        // The extension is added back, so renaming photo.jpg with "beach" gives beach.jpg.
        val targetName = "$newName.$extension"
        // Rename in place; fails when the file is gone, the name is blank or the target already exists
        if (file.exists() && !StringUtil.isBlank(targetName)) {
            var renamed = true
            // When targetName already equals the current name, nothing is moved, but renamed stays
            // true and the scan still runs.
            if (targetName != file.name) {
                val target = File("${file.parent}${File.separator}$targetName")
                renamed = !target.exists() && file.renameTo(target)
            }
            if (renamed) {
                val renamedFile = File(file.parent, "$newName.$extension")
                val paths = arrayOf(renamedFile.absolutePath)
                val context = fragment.requireContext()
                val onScanned = ScanCompletionAction(fragment, originalPath, renamedFile)
                try {
                    MediaScannerConnection.scanFile(context, paths, null, ScanCompletedListener(onScanned))
                } catch (e: Exception) {
                    ErrorLogger.logError(e.message)
                }
                return
            }
        }
        // Reached on any failed rename. The message resource differs by isFirstVisit.
        if (fragment.isFirstVisit) Toast.makeText(
            fragment.requireContext(),
            fragment.resources.getString(2132017765),
            Toast.LENGTH_SHORT
        ).show() else Toast.makeText(
            fragment.requireContext(),
            fragment.resources.getString(2132017867),
            Toast.LENGTH_SHORT
        ).show()
    }
}
