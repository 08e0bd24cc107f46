/*
 * Reacts to a permission result for one of two fragments, chosen by kind. Kind 8 ignores result
 * and re-checks storage permission on a FindAudioFragment. It then either shows the scanning
 * layout and starts a scan of rootDirectory, or shows a toast and the empty layout. Every other
 * kind treats result as a map from permission name to grant flag for a RecoveryFragment. It shows
 * a warning layout when any entry is false, otherwise posts a delayed RunnableDispatcher of kind
 * 24 and shows the progress layout.
 */
package app.dispatch2

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast
import com.example.photorecovery.R
import com.example.photorecovery.ui.component.findAudio.fragment.FindAudioFragment
import com.example.photorecovery.ui.component.recovery.fragment.RecoveryFragment
import results.ResultCallback
import app.feedback.upload.RunnableDispatcher

// Shared callback implementation; kind selects the behaviour where a method serves several callers.
class CallbackAdapter(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : ResultCallback {

    override fun onResult(result: Any?) {
        when (kind) {
            8 -> {
                val fragment = target as FindAudioFragment
                // The permission is checked again here rather than taken from result, so result's
                // value has no effect for this kind.
                if (fragment.hasStoragePermission()) {
                    println("FindAudioFragment.storagePermissionResultLauncher granted")
                    // Granted layout shows shimmer, radio, list and content and hides moreIcon,
                    // while the denied branch below reverses each of these; labelThree is hidden
                    // in both.
                    fragment.dataBinding.shimmerInclude.root.visibility =
                        View.VISIBLE
                    fragment.dataBinding.selectRadio.visibility =
                        View.VISIBLE
                    fragment.dataBinding.labelThree.visibility =
                        View.GONE
                    fragment.dataBinding.moreIcon.visibility =
                        View.GONE
                    fragment.dataBinding.itemList.visibility =
                        View.VISIBLE
                    fragment.dataBinding.contentLayout.visibility =
                        View.VISIBLE
                    // The scan starts only after the scanning views are visible.
                    fragment.viewModel.startScan(fragment.rootDirectory)
                } else {
                    // The toast is stored in pendingToast before showing, so the fragment keeps a
                    // reference to it after this call.
                    fragment.pendingToast =
                        Toast.makeText(
                            fragment.requireContext(),
                            fragment.getString(R.string.warning_grant_permission),
                            Toast.LENGTH_SHORT
                        )
                    fragment.pendingToast?.show()
                    fragment.dataBinding.shimmerInclude.root.visibility =
                        View.GONE
                    fragment.dataBinding.selectRadio.visibility =
                        View.GONE
                    fragment.dataBinding.labelThree.visibility =
                        View.GONE
                    fragment.dataBinding.moreIcon.visibility =
                        View.VISIBLE
                    fragment.dataBinding.itemList.visibility =
                        View.GONE
                    fragment.dataBinding.contentLayout.visibility =
                        View.GONE
                }
            }
            else -> {
                // The unchecked cast throws if result is not a Map; an empty map has no denied
                // entries and so takes the granted branch.
                val permissions = result as Map<String, Boolean>
                val fragment = target as RecoveryFragment
                // Keeps only entries whose value is false; {A=true, B=false} leaves {B=false}.
                val permissionsDenied =
                    permissions.filter { !it.value }

                if (permissionsDenied.isNotEmpty()) {
                    Toast.makeText(
                        fragment.requireContext(),
                        fragment.getString(R.string.warning_grant_all_permissions),
                        Toast.LENGTH_LONG
                    ).show()

                    // Hides progress, list and bottom bar and leaves only the header visible.
                    fragment.dataBinding.progressBar.visibility = View.GONE
                    fragment.dataBinding.recyclerView.visibility = View.GONE
                    fragment.dataBinding.bottomLayout.visibility = View.GONE
                    fragment.dataBinding.headerLayout.visibility = View.VISIBLE
                } else {

                    // The delay is the time_loading resource plus 25 ms. For example, a value of
                    // 1000 posts the refresh after 1025 ms on the main looper.
                    val delay = 25L + fragment.resources.getInteger(R.integer.time_loading).toLong()
                    // The handler is bound to the main looper, so the dispatcher runs on the UI
                    // thread whichever thread delivers this result.
                    Handler(Looper.getMainLooper()).postDelayed(RunnableDispatcher(fragment, 24), delay)

                    // These changes apply at once, so the progress bar is visible during the whole
                    // delay before the posted runnable fires.
                    fragment.dataBinding.progressBar.visibility = View.VISIBLE
                    fragment.dataBinding.recyclerView.visibility = View.VISIBLE
                    fragment.dataBinding.bottomLayout.visibility = View.GONE
                    fragment.dataBinding.headerLayout.visibility = View.GONE
                }
            }
        }
    }
}
