/*
 * Routes two unrelated callbacks through one object that holds an untyped target. A
 * permission-request result starts the audio scan or shows a toast, and switches the screen's
 * views to match. An attribution change is only written to the log. Each callback casts target to
 * the type it needs, so each instance must be built with the matching target.
 */
package ads.tracking

import android.util.Log
import android.view.View
import android.widget.Toast
import com.adjust.sdk.AdjustAttribution
import com.adjust.sdk.OnAttributionChangedListener
import androidx.activity.result.ActivityResultCallback
import com.example.photorecovery.ui.component.findAudio.fragment.FindAudioFragment

/**
 * Callback adapter whose behaviour depends on the type of [target].
 */
class MultiCallback(val target: Any?) :
    OnAttributionChangedListener,
    ActivityResultCallback<Any?> {

    // Result of the multiple-permissions request on the audio scan screen.
    override fun onActivityResult(result: Any?) {
        val resultMap = result as Map<String, Boolean>
        val fragment = target as FindAudioFragment
        // A permission counts as denied when its value is false. For example, {A=true, B=false}
        // leaves one entry and takes the denial branch, while an empty result map leaves none and
        // starts the scan.
        val deniedPermissions = resultMap.filter { !it.value }

        if (deniedPermissions.isNotEmpty()) {
            fragment.pendingToast = Toast.makeText(
                fragment.requireContext(),
                fragment.getString(2132017738),
                Toast.LENGTH_SHORT
            )
            fragment.pendingToast?.show()

            // After any denial the loading, title, list and content views are hidden and only the
            // top bar stays shown, so no scan is running.
            fragment.dataBinding.loadingBar.visibility = View.GONE
            fragment.dataBinding.titleText.visibility = View.GONE
            fragment.dataBinding.bottomBar.visibility = View.GONE
            fragment.dataBinding.topBar.visibility = View.VISIBLE
            fragment.dataBinding.itemList.visibility = View.GONE
            fragment.dataBinding.contentLayout.visibility = View.GONE
        } else {
            // The scan is started on fragment.root before the views switch to the scanning layout.
            fragment.viewModel.startScan(fragment.root)

            fragment.dataBinding.loadingBar.visibility = View.VISIBLE
            fragment.dataBinding.titleText.visibility = View.VISIBLE
            fragment.dataBinding.bottomBar.visibility = View.GONE
            fragment.dataBinding.topBar.visibility = View.GONE
            fragment.dataBinding.itemList.visibility = View.VISIBLE
            fragment.dataBinding.contentLayout.visibility = View.VISIBLE
        }
    }

    /**
     * Only logs. Target must be an AdManager, whose tag labels both lines.
     */
    override fun onAttributionChanged(attribution: AdjustAttribution?) {
        val listener = target as AdManager
        Log.d(listener.tag, "Attribution callback called!")
        Log.d(listener.tag, "Attribution: $attribution")
    }
}
