/*
 * Serves three callbacks through one adapter that holds an untyped target. The image scan screen's
 * permission result either starts the scan and shows the scanning views, or shows a toast and
 * hides them. A consent-info update failure is forwarded to a UiCallback so the splash consent
 * flow still finishes. An event-tracking success is only logged.
 */
package ads.tracking

import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResultCallback
import com.adjust.sdk.AdjustEventSuccess
import com.adjust.sdk.OnEventTrackingSucceededListener
import com.example.photorecovery.ui.component.findImage.fragment.FindImageFragment
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError

/**
 * Callback adapter; each callback casts [target] to the type it serves.
 */
class UploadCallback(val target: Any?, val kind: Int) :
    OnEventTrackingSucceededListener,
    ConsentInformation.OnConsentInfoUpdateFailureListener,
    ActivityResultCallback<Any?> {

    // Result of the multiple-permissions request on the image scan screen.
    override fun onActivityResult(result: Any?) {
        val success = result as Map<String, Boolean>
        val fragment = target as FindImageFragment
        // Any false value counts as a denial. An empty map has no denials and so starts the scan.
        val deniedPermissions = success.filter { !it.value }

        if (deniedPermissions.isNotEmpty()) {
            fragment.clearToast = Toast.makeText(
                fragment.requireContext(),
                fragment.getString(2132017738),
                Toast.LENGTH_SHORT
            )
            fragment.clearToast?.show()

            // After a denial only the footer bar stays visible.
            fragment.dataBinding.loadingBar.visibility = View.GONE
            fragment.dataBinding.captionText.visibility = View.GONE
            fragment.dataBinding.headerBar.visibility = View.GONE
            fragment.dataBinding.footerBar.visibility = View.VISIBLE
            fragment.dataBinding.listView.visibility = View.GONE
            fragment.dataBinding.extraLayout.visibility = View.GONE
        } else {
            // The scan starts on fragment.root before the list, caption and loading views are
            // shown and both bars are hidden.
            fragment.viewModel.startScan(fragment.root)

            fragment.dataBinding.loadingBar.visibility = View.VISIBLE
            fragment.dataBinding.captionText.visibility = View.VISIBLE
            fragment.dataBinding.headerBar.visibility = View.GONE
            fragment.dataBinding.footerBar.visibility = View.GONE
            fragment.dataBinding.listView.visibility = View.VISIBLE
            fragment.dataBinding.extraLayout.visibility = View.VISIBLE
        }
    }

    override fun onConsentInfoUpdateFailure(formError: FormError) {
        val consentCallback = target as UiCallback
        val message = listOf("ConsentManager ##### ERROR RequestConsentInfo")
        Log.d("[Base_Project]", message.joinToString(" ; "))
        // The form error is passed on so onConsentGathered logs it, then decides from
        // canRequestAds whether to set up ads or navigate on.
        consentCallback.onConsentGathered(formError)
    }

    /**
     * Target must be an AdManager, and only its tag is used.
     */
    override fun onFinishedEventTrackingSucceeded(eventSuccess: AdjustEventSuccess?) {
        val config = target as AdManager
        Log.d(config.tag, "Event success callback called!")
        Log.d(config.tag, "Event success data: $eventSuccess")
    }
}
