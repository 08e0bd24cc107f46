/*
 * Routes a generic result to one of several fragments, with the integer `kind` choosing the
 * handler. Kind 0 takes picked image URIs for feedback and rebuilds the preview strip. Kind 11
 * forwards to the grant-permission screen. Any other kind re-checks notification permission, but
 * only while the nav controller sits on one particular destination, and then either continues or
 * navigates onward.
 */
package app.feedback.upload

import android.net.Uri
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import results.ResultCallback
import com.example.photorecovery.ui.component.permission.GrantPermissionFragment
import com.example.photorecovery.ui.component.permission.NotificationPermissionFragment
import com.example.photorecovery.ui.component.setting.view.feedback.FeedbackFragment

// Shared callback object; [kind] selects which behaviour a multi-purpose callback runs.
class MultiCallback : ResultCallback {

    val kind: Int
    /**
     * A fragment whose type must match `kind`; otherwise the cast in onResult throws.
     */
    val target: Any

    constructor(target: Any, kind: Int) {
        this.kind = kind
        this.target = target
    }

    override fun onResult(result: Any?) {
        when (kind) {
            0 -> {
                val uris = result as List<Uri>
                val fragment = target as FeedbackFragment
                // An empty pick leaves the previous selection, counter and previews untouched.
                if (!uris.isEmpty()) {
                    val selected = fragment.selectedUris
                    // Replaces the selection instead of appending to it. More URIs than
                    // `maxImages` are all kept, and the counter can then read, for example, "5/3".
                    selected.clear()
                    selected.addAll(uris)
                    val binding = fragment.getBinding()
                    val size = selected.size
                    val max = fragment.maxImages
                    binding.counterText.text = "$size/$max"
                    fragment.getBinding().imageContainer.removeAllViews()
                    // One preview slot per allowed image; empty slots get a placeholder
                    for (i in 0 until max) {
                        val view = ImageView(fragment.requireContext())
                        view.scaleType = ImageView.ScaleType.CENTER_CROP
                        // Zero width with weight 1 splits the row equally, and -1 is MATCH_PARENT
                        // height. The margins are in pixels.
                        val params: ViewGroup.MarginLayoutParams = LinearLayout.LayoutParams(0, -1, 1.0f)
                        params.setMargins(8, 8, 8, 8)
                        view.layoutParams = params
                        if (i < selected.size) {
                            view.setImageURI(selected[i])
                        } else {
                            view.setImageResource(2131231481)
                        }
                        fragment.getBinding().imageContainer.addView(view)
                    }
                }
            }

            11 -> {
                val fragment = target as GrantPermissionFragment
                fragment.onPermissionResult()
            }

            else -> {
                val fragment = target as NotificationPermissionFragment
                val navController = fragment.getNavController()
                // Does nothing when there is no nav controller or the current destination is a
                // different one, which guards against acting after the screen has been left.
                if (navController != null) {
                    val destination = navController.currentDestination
                    if (destination != null && destination.id == 2131362799) {
                        if (fragment.hasPermission()) {
                            fragment.onPermissionGranted()
                        } else {
                            val controller = fragment.getNavController()
                            // Fetches the controller again instead of reusing the one already
                            // checked, so the safe call skips navigation if it is now null.
                            controller?.navigate(2131361916, null)
                        }
                    }
                }
            }
        }
    }
}
