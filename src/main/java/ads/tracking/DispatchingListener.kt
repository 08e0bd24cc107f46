/*
 * Routes two unrelated callbacks through one class: an ActivityResult callback for
 * storage-permission screens and an Adjust session-success callback. onActivityResult ignores the
 * result it is given and checks the permission state itself, then starts a scan, updates views and
 * counters, or shows a toast. The Adjust callback only writes two debug lines under AdManager's
 * tag. The constructor's target and kind must agree, because a mismatch surfaces only as a
 * ClassCastException when the callback fires.
 */
package ads.tracking

import android.os.Build
import android.os.Environment
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResultCallback
import com.adjust.sdk.AdjustSessionSuccess
import com.adjust.sdk.OnSessionTrackingSucceededListener
import com.example.photorecovery.R
import com.example.photorecovery.ui.component.findDuplicateImage.fragment.FindDuplicateImageFragment
import com.example.photorecovery.ui.component.findImage.fragment.FindImageFragment
import com.example.photorecovery.ui.component.permission.ManageFilePermissionFragment

/**
 * Each override casts target to its own type, so an instance only serves the callback that matches
 * the target it was built with; any other call throws ClassCastException. kind picks the branch in
 * onActivityResult.
 */
class DispatchingListener(
    val target: Any,
    val kind: Int,
) : OnSessionTrackingSucceededListener,
    ActivityResultCallback<Any?> {
    override fun onActivityResult(result: Any?) {
        when (kind) {
            // kind 4 is the duplicate-image screen. Permission is read from the fragment rather
            // than from result, so the outcome reflects the state after the user returns.
            4 -> {
                val fragment = target as FindDuplicateImageFragment
                if (fragment.hasStoragePermission()) {
                    println("FindImageFragment.storagePermissionResultLauncher granted")
                    fragment.viewModel.startScan(fragment.rootDirectory)
                } else {
                    // On the denied path the code only shows a toast; the scan does not start and
                    // no views change.
                    Toast.makeText(
                        fragment.requireContext(),
                        fragment.getString(R.string.grant_storage_permission),
                        Toast.LENGTH_SHORT,
                    )?.show()
                }
            }
            // kind 7 is the image-search screen. It also toggles six views so that the loading
            // bar, caption, list and extra layout are shown while the scan runs.
            7 -> {
                val fragment = target as FindImageFragment
                if (fragment.hasStoragePermission()) {
                    println("FindImageFragment.storagePermissionResultLauncher granted")
                    fragment.binding.loadingBar.visibility = View.VISIBLE
                    fragment.binding.captionText.visibility = View.VISIBLE
                    fragment.binding.headerBar.visibility = View.GONE
                    fragment.binding.footerBar.visibility = View.GONE
                    fragment.binding.listView.visibility = View.VISIBLE
                    fragment.binding.extraLayout.visibility = View.VISIBLE
                    fragment.viewModel.startScan(fragment.externalStorageRoot)
                } else {
                    // The toast is kept in fragment.clearToast so the fragment can reach it later.
                    // The views then switch back to a footer-only state.
                    fragment.clearToast =
                        Toast.makeText(
                            fragment.requireContext(),
                            fragment.getString(R.string.grant_storage_permission),
                            Toast.LENGTH_SHORT,
                        )
                    fragment.clearToast?.show()
                    fragment.binding.loadingBar.visibility = View.GONE
                    fragment.binding.captionText.visibility = View.GONE
                    fragment.binding.headerBar.visibility = View.GONE
                    fragment.binding.footerBar.visibility = View.VISIBLE
                    fragment.binding.listView.visibility = View.GONE
                    fragment.binding.extraLayout.visibility = View.GONE
                }
            }
            else -> {
                // Any other kind falls through to here and expects a ManageFilePermissionFragment.
                val fragment = target as ManageFilePermissionFragment
                // All-files access exists only from API 30 (Build.VERSION_CODES.R), so below that
                // every return counts as a failure.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    if (Environment.isExternalStorageManager()) {
                        fragment.storageHelper?.invoke()
                        // The counter is incremented before the comparison. The first success goes
                        // from 0 to 1 and logs 1ST, and every later success (2, 3, ...) logs 2ND.
                        fragment.localStorage.permissionGrantSuccessCount += 1
                        if (fragment.localStorage.permissionGrantSuccessCount == 1) {
                            fragment.logEvent("PERMISSION_GRANT_SUCCESS_1ST")
                        } else {
                            fragment.logEvent("PERMISSION_GRANT_SUCCESS_2ND")
                        }
                    } else {
                        // Failures use their own counter with the same rule: only the count that
                        // reaches exactly 1 logs 1ST.
                        fragment.localStorage.permissionGrantFailCount += 1
                        if (fragment.localStorage.permissionGrantFailCount == 1) {
                            fragment.logEvent("PERMISSION_GRANT_FAIL_1ST")
                        } else {
                            fragment.logEvent("PERMISSION_GRANT_FAIL_2ND")
                        }
                    }
                } else {
                    fragment.localStorage.permissionGrantFailCount += 1
                    if (fragment.localStorage.permissionGrantFailCount == 1) {
                        fragment.logEvent("PERMISSION_GRANT_FAIL_1ST")
                    } else {
                        fragment.logEvent("PERMISSION_GRANT_FAIL_2ND")
                    }
                }
            }
        }
    }

    override fun onFinishedSessionTrackingSucceeded(success: AdjustSessionSuccess) {
        // Smart-casts target to get its tag. An instance built with a fragment throws
        // ClassCastException here.
        target as AdManager
        Log.d(target.tag, "Session success callback called!")
        Log.d(target.tag, "Session success data: $success")
    }
}
