package ads.tracking

import app.analytics.FirebaseTracker
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.LoadAdError

/**
 * Same forwarding and event names as NativeAdPaidTrackingListener, but no paid-event listener is
 * attached on load.
 */
internal class NativeAdTrackingListener(
    private val delegate: listeners.NativeAdEventListener
) : listeners.NativeAdEventListener {

    override fun onAdLoaded(adResult: results.AdResult) {
        // Forwarding first keeps the delegate informed even if the tracker lookup below throws. A
        // null firebaseAnalytics skips the call without error.
        delegate.onAdLoaded(adResult)
        (FirebaseTracker.instance
            ?: throw IllegalStateException("FirebaseTrackingManager is not initialized. Call initialize() first."))
            .firebaseAnalytics
            ?.a(null, "ad_native_loaded")
    }

    /**
     * Every callback here follows the same order: delegate first, then the event.
     */
    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        delegate.onAdFailedToLoad(loadAdError)
        (FirebaseTracker.instance
            ?: throw IllegalStateException("FirebaseTrackingManager is not initialized. Call initialize() first."))
            .firebaseAnalytics
            ?.a(null, "ad_native_load_failed")
    }

    override fun onAdClicked() {
        delegate.onAdClicked()
        (FirebaseTracker.instance
            ?: throw IllegalStateException("FirebaseTrackingManager is not initialized. Call initialize() first."))
            .firebaseAnalytics
            ?.a(null, "ad_native_clicked")
    }

    override fun onAdFailedToShow(error: AdError) {
        delegate.onAdFailedToShow(error)
        (FirebaseTracker.instance
            ?: throw IllegalStateException("FirebaseTrackingManager is not initialized. Call initialize() first."))
            .firebaseAnalytics
            ?.a(null, "ad_native_show_fail")
    }

    override fun onAdImpression() {
        delegate.onAdImpression()
        (FirebaseTracker.instance
            ?: throw IllegalStateException("FirebaseTrackingManager is not initialized. Call initialize() first."))
            .firebaseAnalytics
            ?.a(null, "ad_native_impression")
    }
}
