/*
 * Routes permission results and string-array values to one target object, and kind decides how
 * onResult reads its input. With kind 12 the target is a FindDocumentFragment, and the
 * ActivityResult's content is ignored in favour of asking the fragment whether storage access is
 * held. Any other kind treats the target as a FindVideoFragment and the input as a map from
 * permission to granted flag. On both paths a grant starts the view model's scan and shows the
 * list and loading views, while a refusal shows a toast and leaves one bar visible. onValues hands
 * its array to the target unchanged.
 */
package app.callback

import android.view.View
import android.widget.Toast
import com.example.photorecovery.R
import com.example.photorecovery.ui.component.findImage.fragment.FindDocumentFragment
import com.example.photorecovery.ui.component.findVideo.fragment.FindVideoFragment
import app.databinding.ResultsPageAltBaseBinding
import app.databinding.RadioSettingsAltBinding
import app.forward.ValuesReceiver
import results.ResultCallback
import app.values.ValuesListener

class CallbackDispatcher :
    ResultCallback,
    ValuesListener {

    val target: Any?
    val kind: Int

    /**
     * Both values are stored as given, and each callback casts target only when it runs, so a
     * wrong target and kind pairing fails with ClassCastException only when a result arrives.
     */
    constructor(target: Any?, kind: Int) {
        this.target = target
        this.kind = kind
    }

    override fun onResult(t: Any?) {
        when (kind) {
            12 -> {
                val result = t as androidx.activity.result.ActivityResult
                val fragmentObject = target as FindDocumentFragment
                // The grant is read from the fragment rather than from the ActivityResult, so the
                // outcome reflects the fragment's own check after the launched activity returns.
                val granted: Boolean = fragmentObject.hasStoragePermission()
                if (granted) {

                    val msg = "FindDocumentFragment.storagePermissionResultLauncher granted"
                    println(msg)
                    (fragmentObject.requireBinding() as ResultsPageAltBaseBinding).itemList.setVisibility(View.VISIBLE)
                    (fragmentObject.requireBinding() as ResultsPageAltBaseBinding).contentLayout.setVisibility(View.VISIBLE)
                    (fragmentObject.requireBinding() as ResultsPageAltBaseBinding).bottomBar.setVisibility(View.GONE)
                    (fragmentObject.requireBinding() as ResultsPageAltBaseBinding).topBar.setVisibility(View.GONE)
                    (fragmentObject.requireBinding() as ResultsPageAltBaseBinding).loadingBar.setVisibility(View.VISIBLE)
                    (fragmentObject.requireBinding() as ResultsPageAltBaseBinding).titleText.setVisibility(View.VISIBLE)
                    // The scan starts from the fragment's rootDir after the list and loading views
                    // have been made visible.
                    fragmentObject.viewModel.scanFolder(fragmentObject.rootDir)

                } else {

                    val context = fragmentObject.requireContext()
                    val message = fragmentObject.getString(R.string.feature_denied_alert)
                    val duration = Toast.LENGTH_SHORT
                    val toast = Toast.makeText(context, message, duration)
                    // The toast is kept on the fragment as well as shown, so the fragment still
                    // holds a reference to it after this call.
                    fragmentObject.pendingToast = toast
                    toast?.show()
                    (fragmentObject.requireBinding() as ResultsPageAltBaseBinding).itemList.setVisibility(View.GONE)
                    (fragmentObject.requireBinding() as ResultsPageAltBaseBinding).contentLayout.setVisibility(View.GONE)
                    (fragmentObject.requireBinding() as ResultsPageAltBaseBinding).bottomBar.setVisibility(View.GONE)
                    (fragmentObject.requireBinding() as ResultsPageAltBaseBinding).topBar.setVisibility(View.VISIBLE)
                    (fragmentObject.requireBinding() as ResultsPageAltBaseBinding).loadingBar.setVisibility(View.GONE)
                    (fragmentObject.requireBinding() as ResultsPageAltBaseBinding).titleText.setVisibility(View.GONE)
                }
                // Returning here keeps kind 12 from falling through to the grant-map handling
                // below.
                return

            }
        }

        // Every kind other than 12 reaches this point, and each map value must be a Boolean or the
        // cast in the loop throws.
        val grantResults = t as Map<*, *>
        val fragment = target as FindVideoFragment
        // Only refused entries are copied: for example, {A=true, B=false} yields {B=false}, one
        // entry, so the refusal branch runs. An empty input map gives an empty copy and counts as
        // granted.
        val deniedPermissions = mutableMapOf<Any?, Any?>()
        for ((key, value) in grantResults) {
            if (!(value as Boolean)) {
                deniedPermissions[key] = value
            }
        }
        if (deniedPermissions.isNotEmpty()) {
            val context = fragment.requireContext()
            val message = fragment.getString(R.string.feature_denied_alert)
            val duration = Toast.LENGTH_SHORT
            val toast = Toast.makeText(context, message, duration)
            fragment.pauseToast = toast
            toast?.show()
            (fragment.requireBinding() as RadioSettingsAltBinding).listView.setVisibility(View.GONE)
            (fragment.requireBinding() as RadioSettingsAltBinding).extraLayout.setVisibility(View.GONE)
            (fragment.requireBinding() as RadioSettingsAltBinding).headerBar.setVisibility(View.GONE)
            (fragment.requireBinding() as RadioSettingsAltBinding).footerBar.setVisibility(View.VISIBLE)
            (fragment.requireBinding() as RadioSettingsAltBinding).loadingBar.setVisibility(View.GONE)
            (fragment.requireBinding() as RadioSettingsAltBinding).captionText.setVisibility(View.GONE)
        } else {
            // Unlike the document path, the video scan on root starts before the visibility
            // changes are made.
            fragment.viewModel.scanVideos(fragment.root)
            (fragment.requireBinding() as RadioSettingsAltBinding).listView.setVisibility(View.VISIBLE)
            (fragment.requireBinding() as RadioSettingsAltBinding).extraLayout.setVisibility(View.VISIBLE)
            (fragment.requireBinding() as RadioSettingsAltBinding).headerBar.setVisibility(View.GONE)
            (fragment.requireBinding() as RadioSettingsAltBinding).footerBar.setVisibility(View.GONE)
            (fragment.requireBinding() as RadioSettingsAltBinding).loadingBar.setVisibility(View.VISIBLE)
            (fragment.requireBinding() as RadioSettingsAltBinding).captionText.setVisibility(View.VISIBLE)
        }
    }

    /**
     * The array is passed through as it is, and target must implement ValuesReceiver.
     */
    override fun onValues(t: Array<String>) {
        (target as ValuesReceiver).receive(t)
    }
}
