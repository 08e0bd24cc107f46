/*
 * Handles two RecoveryFragment buttons, chosen by action. Action 0 navigates up. Any other value
 * runs the storage-access flow, which leads to FragmentAction(fragment, 2).
 */
package app.filelist

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.view.View
import com.example.photorecovery.ui.component.recovery.fragment.RecoveryFragment
import app.listeners.FragmentAction
import app.util3.StoragePermissions

class RecoveryClickListener(
    private val fragment: RecoveryFragment,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                fragment.findNavController()?.navigateUp()
            }
            else -> {
                // The action is set before branching, so it is already in place whichever path
                // runs. The last branch invokes it at once because access is already held.
                fragment.onPermissionGranted = FragmentAction(fragment, 2)
                val sdkInt = Build.VERSION.SDK_INT
                // All-files access on Android 11+, runtime storage permissions below
                if (sdkInt >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {
                    // On Android 11 and later without all-files access, this opens the system
                    // settings screen for the package through manageStorageLauncher.
                    val intent = Intent(
                        "android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION",
                        Uri.parse("package:com.example.photorecovery")
                    )
                    fragment.manageStorageLauncher.launch(intent)
                } else if (sdkInt < Build.VERSION_CODES.R) {
                    fragment.permissionLauncher.launch(StoragePermissions.permissions)
                } else {
                    fragment.onPermissionGranted?.invoke()
                }
            }
        }
    }
}
