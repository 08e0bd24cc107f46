/*
 * Handles two callbacks: ActivityResult outcomes from permission requests and Adjust
 * session-tracking failures. kind 6 reads result as a permission-to-granted map from the
 * duplicate-image screen and starts a scan when nothing was denied. Any other kind ignores result
 * and checks every required permission again through the activity. Session failures only produce
 * two debug lines under AdManager's tag.
 */
package ads.tracking

import android.content.Context
import android.content.pm.PackageManager
import android.util.Log
import android.widget.Toast
import androidx.activity.result.ActivityResultCallback
import com.adjust.sdk.AdjustSessionFailure
import com.adjust.sdk.OnSessionTrackingFailedListener
import com.example.photorecovery.R
import com.example.photorecovery.ui.component.findDuplicateImage.fragment.FindDuplicateImageFragment
import com.example.photorecovery.ui.component.permission.ManageFilePermissionFragment
import app.util3.StoragePermissions as PermissionConstants

/**
 * As in DispatchingListener, each override casts target to the type it needs. kind picks the
 * branch in onActivityResult.
 */
class ResultListener(
    val target: Any,
    val kind: Int,
) : OnSessionTrackingFailedListener,
    ActivityResultCallback<Any?> {

    override fun onActivityResult(result: Any?) {
        when (kind) {
            6 -> {
                val fragment = target as FindDuplicateImageFragment
                // result must be a Map whose values are Boolean; anything else, including null,
                // makes a cast throw. An empty map counts as nothing denied and starts the scan.
                val notGrantedPermissions =
                    (result as Map<*, *>).filter {
                        !(it.value as Boolean)
                    } as MutableMap<*, *>

                if (notGrantedPermissions.isNotEmpty()) {
                    Toast.makeText(
                        fragment.requireContext(),
                        fragment.getString(R.string.grant_storage_permission),
                        Toast.LENGTH_SHORT,
                    )?.show()
                } else {
                    fragment.viewModel.startScan(fragment.rootDirectory)
                }
            }
            else -> {
                val fragment = target as ManageFilePermissionFragment
                val list = PermissionConstants.REQUIRED_PERMISSIONS
                val context: Context = fragment.requireActivity()
                // A null entry makes check false, while an empty list makes all() true and leads
                // to storageHelper being invoked.
                val check: Boolean =
                    list.all {
                        return@all it != null &&
                            context.checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED
                    }
                if (!check) {
                    Toast
                        .makeText(
                            fragment.requireContext(),
                            fragment.getString(R.string.grant_all_permissions),
                            Toast.LENGTH_SHORT,
                        ).show()
                } else {
                    // storageHelper may be unset, and in that case the granted path does nothing.
                    fragment.storageHelper?.invoke()
                }
            }
        }
    }

    override fun onFinishedSessionTrackingFailed(failure: AdjustSessionFailure) {
        // Throws ClassCastException when target is a fragment rather than an AdManager.
        target as AdManager
        Log.d(target.tag, "Session failure callback called!")
        Log.d(target.tag, "Session failure data: $failure")
    }
}
