package ads.tracking

import adconfig.AdRequestConfig
import admanager.AdManager
import adresult.AdResult
import android.util.Log
import android.view.View
import android.widget.Toast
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
import com.google.firebase.storage.StorageRegistrar
import com.ironsource.ar
import components.ComponentCreator
import components.ComponentLookup
import core.Cancellation
import deferred.DeferredValue
import deferred.ValueProvider
import instrument.ReportEntry
import instrument.Reporter
import kotlin.jvm.internal.A_2
import kotlinx.coroutines.launch
import result.ResultCallback
import scheduler.TaskScheduler
import java.util.concurrent.ScheduledThreadPoolExecutor

/**
 * Callback adapter; [kind] selects which screen [onResult] handles.
 */
class UiCallback(val target: Any?, val kind: Int) :
    OnEventTrackingFailedListener,
    NativeAd.OnNativeAdLoadedListener,
    com.facebook.internal.i_2.a_2,
    ComponentCreator,
    com.ironsource.mediationsdk.p_2.c_2,
    ResultCallback,
    DeferredValue.Handler {

    /**
     * The job is dropped. Only the executor is kept as the target, with kind 9.
     */
    constructor(executor: ScheduledThreadPoolExecutor?, job: TaskScheduler.Job?) : this(executor, 9)

    override fun a(value: String?) {
        ar.b(target as A_2, value)
    }

    // Permission request results for several screens.
    override fun onResult(result: Any?) {
        // Kind 6 handles the document screen, 7 the image screen and 8 the home notification
        // prompt. Any other kind handles the grant-permission screen.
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
                    // The pending action runs only when every permission was granted. A null
                    // action does nothing.
                    fragment.pendingAction?.invoke()
                }
            }

            7 -> {
                val resultMap = result as Map<String, Boolean>
                val fragment = target as FindImageFragment
                val deniedPermissions = resultMap.filter { !it.value }

                if (deniedPermissions.isNotEmpty()) {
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
                // Here the result is a single Boolean rather than a permission map.
                val success = result as Boolean
                val fragment = target as HomeFragment
                if (success) {
                    // The count is incremented before it is read. The first success reads 1 and
                    // logs 1ST, and every later success logs 2ND.
                    fragment.scheduleDailyNotification()
                    fragment.localStorage.setHomeGrantNotiSuccessCount(
                        fragment.localStorage.getHomeGrantNotiSuccessCount() + 1
                    )

                    if (fragment.localStorage.getHomeGrantNotiSuccessCount() == 1) {
                        fragment.logEvent("HOME_GRANT_NOTI_SUCCESS_1ST")
                    } else {
                        fragment.logEvent("HOME_GRANT_NOTI_SUCCESS_2ND")
                    }
                } else {
                    // The same rule applies as for success: failure 1 logs 1ST, and failures 2, 3
                    // and onward log 2ND.
                    fragment.localStorage.setHomeGrantNotiFailCount(
                        fragment.localStorage.getHomeGrantNotiFailCount() + 1
                    )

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
                    fragment.localStorage.setGrantperWritestorageFailCount(
                        fragment.localStorage.getGrantperWritestorageFailCount() + 1
                    )

                    if (fragment.localStorage.getGrantperWritestorageFailCount() == 1) {
                        fragment.logEvent("GRANTPER_WRITESTORAGE_FAIL_1ST")
                    } else {
                        fragment.logEvent("GRANTPER_WRITESTORAGE_FAIL_2ND")
                    }

                    // On denial the switch is unchecked and shown, and the footer text is hidden.
                    // The success branch reverses all three.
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

                    fragment.dataBinding.switchThree.isChecked = true
                    fragment.dataBinding.switchThree.visibility = View.GONE
                    fragment.dataBinding.footerText.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun onAvailable(provider: ValueProvider) {
        (provider.get() as Cancellation).cancel()
    }

    override fun create(container: ComponentLookup): Any? {
        return StorageRegistrar.a(target as StorageRegistrar, container)
    }

    fun onConsentGathered(error: FormError?) {
        val activity = target as SplashActivity
        // An error is only logged. The flow below runs the same way with or without one.
        if (error != null) {
            Log.d("[Base_Project]", listOf("Consent error $error!").joinToString(" ; "))
        }

        val consentManager = activity.googleMobileAdsConsentManager
        // If ads cannot be requested, all ad setup is skipped and the activity navigates on
        // directly.
        if (consentManager.consentInformation.canRequestAds()) {
            activity.isNavigating = true

            if (RemoteConfigHelper.isQcEnabled() &&
                RemoteConfigHelper.isResumeAdsEnabled() &&
                RemoteConfigHelper.isShowOpenAdsResume()
            ) {
                // If appOpenAdManager is null, this assignment is skipped.
                App.appOpenAdManager?.isResumeAdEnabled = true
            }

            // Both placements get their config every time, even when they are not loaded below.
            AdManager.forPlacement("inter_resume").config =
                AdRequestConfig("<INTER_RESUME_AD_UNIT_ID>", false, "inter_resume")
            // Interstitials load only when resume-open ads are not shown. The two placements use
            // the same condition.
            if (RemoteConfigHelper.isQcEnabled() &&
                RemoteConfigHelper.isResumeAdsEnabled() &&
                !RemoteConfigHelper.isShowOpenAdsResume()
            ) {
                AdManager.forPlacement("inter_resume").load(activity, kotlin.jvm.internal.k_2())
            }

            AdManager.forPlacement("inter_start").config =
                AdRequestConfig("<INTER_START_AD_UNIT_ID>", false, "inter_start")
            if (RemoteConfigHelper.isQcEnabled() &&
                RemoteConfigHelper.isResumeAdsEnabled() &&
                !RemoteConfigHelper.isShowOpenAdsResume()
            ) {
                AdManager.forPlacement("inter_start").load(activity, AppUtils(1))
            }

            // The remaining setup runs in a launched coroutine, so this method returns before it
            // finishes.
            kotlin.jvm.internal.k_2.l(activity).launch(block = SplashInitAdsJob(activity, null))
        } else {
            activity.navigateNext()
        }
    }

    override fun h(enabled: Boolean) {
        val fileName = target as String
        // Nothing happens when disabled. Reports without a type or timestamp are not written, and
        // any exception while reading them is swallowed.
        if (enabled) {
            try {
                val entry = ReportEntry(fileName)
                if (entry.type != null && entry.timestamp != null) {
                    Reporter.writeReport(entry.fileName, entry.toString())
                }
            } catch (e: Exception) {
                // Unreadable reports are skipped.
            }
        }
    }

    override fun onFinishedEventTrackingFailed(eventFailure: AdjustEventFailure?) {
        val config = target as InterstitialConfig
        Log.d(config.tag, "Event failure callback called!")
        Log.d(config.tag, "Event failure data: $eventFailure")
    }

    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        // The loaded ad is always reported as a success event.
        val event = AdResult.Success.AdLoadedEvent(nativeAd)
        (target as NativeAdPaidTrackingListener).onAdLoaded(event)
    }
}
