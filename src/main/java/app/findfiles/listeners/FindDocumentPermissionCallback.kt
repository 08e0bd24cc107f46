/*
 * Handles the outcomes of the permission prompt for FindDocumentFragment. Type 0 leaves the screen
 * by navigating up. Any other type opens this app's system settings page after marking that the
 * user went there from the permission flow.
 */
package app.findfiles.listeners

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.example.photorecovery.ui.component.findImage.fragment.FindDocumentFragment

class FindDocumentPermissionCallback(
    private val fragment: FindDocumentFragment,
    private val type: Int
) : () -> Any? {
    override fun invoke(): Any? {
        when (type) {
            0 -> {
                fragment.findNavController()?.navigateUp()
            }
            else -> {
                // The flag is stored before the settings screen opens, so it is already set when
                // the user comes back to the app.
                fragment.localStorage.setJustFromPermission(true)
                fragment.startActivity(
                    Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", fragment.requireActivity().packageName, null)
                    )
                )
            }
        }
        return Unit
    }
}
