/*
 * Wraps another AdCallback so that each native-ad lifecycle callback first reaches the wrapped
 * callback and then logs a matching Firebase Analytics event. When an AdMob native ad loads, it
 * also installs a NativePaidEventListener on that ad, carrying the placement and screen name given
 * at construction, so the ad's later paid events are handled there.
 */
package ads.tracking

import ads.listener.AdCallback
import ads.model.AdResult
import app.analytics.FirebaseTracker
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.LoadAdError

internal class NativeAdPaidTrackingListener(
    private val delegate: AdCallback,
    private val placement: String?,
    private val screenName: String
) : AdCallback {

    override fun onAdLoaded(adResult: AdResult) {
        // The delegate runs before logging, so a missing FirebaseTracker instance throws only
        // after the wrapped callback has already seen the load.
        delegate.onAdLoaded(adResult)
        (FirebaseTracker.instance
            ?: throw IllegalStateException("FirebaseTrackingManager is not initialized. Call initialize() first."))
            .firebaseAnalytics
            ?.logEvent("ad_native_loaded", null)
        // Other AdResult kinds are still logged as loaded, but they get no paid listener.
        if (adResult is AdResult.AdMob.AdLoadedEvent) {
            adResult.nativeAd.setOnPaidEventListener(
                NativePaidEventListener(adResult, placement, screenName)
            )
        }
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        delegate.onAdFailedToLoad(loadAdError)
        (FirebaseTracker.instance
            ?: throw IllegalStateException("FirebaseTrackingManager is not initialized. Call initialize() first."))
            .firebaseAnalytics
            ?.logEvent("ad_native_load_failed", null)
    }

    override fun onAdClicked() {
        delegate.onAdClicked()
        (FirebaseTracker.instance
            ?: throw IllegalStateException("FirebaseTrackingManager is not initialized. Call initialize() first."))
            .firebaseAnalytics
            ?.logEvent("ad_native_clicked", null)
    }

    override fun onAdFailedToShow(error: AdError) {
        delegate.onAdFailedToShow(error)
        (FirebaseTracker.instance
            ?: throw IllegalStateException("FirebaseTrackingManager is not initialized. Call initialize() first."))
            .firebaseAnalytics
            ?.logEvent("ad_native_show_fail", null)
    }

    override fun onAdImpression() {
        delegate.onAdImpression()
        (FirebaseTracker.instance
            ?: throw IllegalStateException("FirebaseTrackingManager is not initialized. Call initialize() first."))
            .firebaseAnalytics
            ?.logEvent("ad_native_impression", null)
    }
}
