/*
 * Gathers several callbacks behind one object whose target and kind choose the behaviour. It
 * handles permission results for the document, image, home and grant-permission screens, the end
 * of the splash consent flow, an event-tracking failure log and a loaded native ad.
 * onActivityResult switches on kind, and each branch casts result and target to its own types.
 * onConsentGathered either configures interstitial slots and launches the splash ad job, or
 * navigates straight on when ads may not be requested.
 */
package ads.tracking

import adconfig.AdRequestConfig
import ads.model.AdResult
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import app.data.RemoteConfigHelper
import app.listeners.SplashInitAdsJob
import app.util.AppUtils
import com.adjust.sdk.AdjustEventFailure
import com.adjust.sdk.OnEventTrackingFailedListener
import com.example.photorecovery.App
import com.example.photorecovery.ui.component.findImage.fragment.FindDocumentFragment
import com.example.photorecovery.ui.component.findImage.fragment.FindImageFragment
import com.example.photorecovery.ui.component.home.fragment.HomeFragment
import com.example.photorecovery.ui.component.permission.GrantPermissionFragment
import com.example.photorecovery.ui.component.splash.view.SplashActivity
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.ump.FormError
import kotlinx.coroutines.launch

/**
 * Callback adapter; [kind] selects which screen [onActivityResult] handles.
 */
class UiCallback(val target: Any?, val kind: Int) :
    OnEventTrackingFailedListener,
    NativeAd.OnNativeAdLoadedListener,
    ActivityResultCallback<Any?> {

    // Permission request results for several screens.
    override fun onActivityResult(result: Any?) {
        // Kind 8 expects a single Boolean result, while kinds 6 and 7 and the default expect a map
        // from permission to granted. Any kind other than 6, 7 or 8 is handled as the
        // grant-permission screen.
        when (kind) {
            6 -> {
                val resultMap = result as Map<String, Boolean>
                val fragment = target as FindDocumentFragment
                val deniedPermissions = resultMap.filter { !it.value }

                if (deniedPermissions.isNotEmpty()) {
                    fragment.pendingToast = Toast.makeText(
                        fragment.requireContext(),
                        fragment.getString(2132017738),
                        Toast.LENGTH_SHORT
                    )
                    fragment.pendingToast?.show()
                } else {
                    // pendingAction runs only when no requested permission was refused, including
                    // an empty result map. It is skipped when null.
                    fragment.pendingAction?.invoke()
                }
            }

            7 -> {
                val resultMap = result as Map<String, Boolean>
                val fragment = target as FindImageFragment
                val deniedPermissions = resultMap.filter { !it.value }

                if (deniedPermissions.isNotEmpty()) {
                    // Works like kind 6, but the image screen keeps its toast in clearToast.
                    fragment.clearToast = Toast.makeText(
                        fragment.requireContext(),
                        fragment.getString(2132017738),
                        Toast.LENGTH_SHORT
                    )
                    fragment.clearToast?.show()
                } else {
                    fragment.pendingAction?.invoke()
                }
            }

            8 -> {
                val success = result as Boolean
                val fragment = target as HomeFragment
                if (success) {
                    // On grant the daily notification is scheduled before the success counter is
                    // raised.
                    fragment.scheduleDailyNotification()
                    fragment.localStorage.setHomeGrantNotiSuccessCount(
                        fragment.localStorage.getHomeGrantNotiSuccessCount() + 1
                    )

                    // The counter is read back after the increment, so the first success ever logs
                    // the _1ST event. Every later success, with a count of 2, 3 and so on, logs
                    // _2ND.
                    if (fragment.localStorage.getHomeGrantNotiSuccessCount() == 1) {
                        fragment.logEvent("HOME_GRANT_NOTI_SUCCESS_1ST")
                    } else {
                        fragment.logEvent("HOME_GRANT_NOTI_SUCCESS_2ND")
                    }
                } else {
                    fragment.localStorage.setHomeGrantNotiFailCount(
                        fragment.localStorage.getHomeGrantNotiFailCount() + 1
                    )

                    // Failures are counted apart from successes, so a user who fails once and then
                    // grants logs FAIL_1ST and then SUCCESS_1ST.
                    if (fragment.localStorage.getHomeGrantNotiFailCount() == 1) {
                        fragment.logEvent("HOME_GRANT_NOTI_FAIL_1ST")
                    } else {
                        fragment.logEvent("HOME_GRANT_NOTI_FAIL_2ND")
                    }
                }
            }

            else -> {
                val resultMap = result as Map<String, Boolean>
                val fragment = target as GrantPermissionFragment
                val deniedPermissions = resultMap.filter { !it.value }

                if (deniedPermissions.isNotEmpty()) {
                    // Storage-permission results keep their own persistent fail and success
                    // counters, with the same first-versus-later event rule as the notification
                    // counters.
                    fragment.localStorage.setGrantperWritestorageFailCount(
                        fragment.localStorage.getGrantperWritestorageFailCount() + 1
                    )

                    if (fragment.localStorage.getGrantperWritestorageFailCount() == 1) {
                        fragment.logEvent("GRANTPER_WRITESTORAGE_FAIL_1ST")
                    } else {
                        fragment.logEvent("GRANTPER_WRITESTORAGE_FAIL_2ND")
                    }

                    // On failure the switch is unchecked and left visible, and the footer text
                    // stays hidden.
                    fragment.dataBinding.switchThree.isChecked = false
                    fragment.dataBinding.switchThree.visibility = View.VISIBLE
                    fragment.dataBinding.footerText.visibility = View.GONE
                } else {
                    fragment.localStorage.setGrantperWritestorageSuccessCount(
                        fragment.localStorage.getGrantperWritestorageSuccessCount() + 1
                    )

                    if (fragment.localStorage.getGrantperWritestorageSuccessCount() == 1) {
                        fragment.logEvent("GRANTPER_WRITESTORAGE_SUCCESS_1ST")
                    } else {
                        fragment.logEvent("GRANTPER_WRITESTORAGE_SUCCESS_2ND")
                    }

                    // Success reverses the layout: the switch is checked and hidden, and the
                    // footer text is shown in its place.
                    fragment.dataBinding.switchThree.isChecked = true
                    fragment.dataBinding.switchThree.visibility = View.GONE
                    fragment.dataBinding.footerText.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Also reached from UploadCallback with the form error when the consent info update fails. An
     * error is only logged, and the flow still continues on canRequestAds.
     */
    fun onConsentGathered(error: FormError?) {
        val activity = target as SplashActivity
        if (error != null) {
            Log.d("[Base_Project]", listOf("Consent error $error!").joinToString(" ; "))
        }

        val consentManager = activity.googleMobileAdsConsentManager
        // If ads may be requested, the ads are set up and the splash ad job is started. Otherwise
        // all ad work is skipped.
        if (consentManager.consentInformation.canRequestAds()) {
            activity.isNavigating = true

            if (RemoteConfigHelper.isQcEnabled() &&
                RemoteConfigHelper.isResumeAdsEnabled() &&
                RemoteConfigHelper.isShowOpenAdsResume()
            ) {
                // Runs only when all three remote flags are on. If App.appOpenAdManager is null,
                // the assignment is skipped.
                App.appOpenAdManager?.isEnabled = true
            }

            // Both interstitial slots get their config every time ads can be requested, even when
            // they are not loaded here.
            AdManager["inter_resume"].config =
                AdRequestConfig("<INTER_RESUME_AD_UNIT_ID>", false, "inter_resume")
            // Same check as for the app-open ad, but with the show-open-ads-resume flag negated.
            if (RemoteConfigHelper.isQcEnabled() &&
                RemoteConfigHelper.isResumeAdsEnabled() &&
                !RemoteConfigHelper.isShowOpenAdsResume()
            ) {
                AdManager["inter_resume"].load(activity)
            }

            AdManager["inter_start"].config =
                AdRequestConfig("<INTER_START_AD_UNIT_ID>", false, "inter_start")
            if (RemoteConfigHelper.isQcEnabled() &&
                RemoteConfigHelper.isResumeAdsEnabled() &&
                !RemoteConfigHelper.isShowOpenAdsResume()
            ) {
                // inter_start is loaded with an extra AppUtils(1) argument, unlike inter_resume.
                AdManager["inter_start"].load(activity, AppUtils(1))
            }

            // The job runs in the activity's lifecycleScope, so it is cancelled if the activity is
            // destroyed.
            activity.lifecycleScope.launch { SplashInitAdsJob(activity).run() }
        } else {
            activity.navigateNext()
        }
    }

    /**
     * Only logs the failure under the AdManager target's tag. Nothing is retried.
     */
    override fun onFinishedEventTrackingFailed(eventFailure: AdjustEventFailure?) {
        val config = target as AdManager
        Log.d(config.tag, "Event failure callback called!")
        Log.d(config.tag, "Event failure data: $eventFailure")
    }

    /**
     * Wraps the native ad in an AdMob loaded event and hands it to the target, which must be a
     * NativeAdPaidTrackingListener.
     */
    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        val event = AdResult.AdMob.AdLoadedEvent(nativeAd)
        (target as NativeAdPaidTrackingListener).onAdLoaded(event)
    }
}
