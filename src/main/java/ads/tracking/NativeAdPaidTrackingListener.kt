package ads.tracking

import app.analytics.FirebaseTracker
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.LoadAdError

/**
 * Wraps delegate. Each callback forwards first, then reports a fixed event name. On a successful
 * load it also attaches a paid-event listener tagged with placement and screenName.
 */
internal class NativeAdPaidTrackingListener(
    private val delegate: listeners.NativeAdEventListener,
    private val placement: String,
    private val screenName: String
) : listeners.NativeAdEventListener {

    override fun onAdLoaded(adResult: results.AdResult) {
        // Delegate runs before the tracker lookup. It still gets the callback when
        // FirebaseTracker.instance is null, and this method then throws IllegalStateException.
        delegate.onAdLoaded(adResult)
        (FirebaseTracker.instance
            ?: throw IllegalStateException("FirebaseTrackingManager is not initialized. Call initialize() first."))
            .firebaseAnalytics
            ?.a(null, "ad_native_loaded")
        // Only AdLoadedEvent carries a nativeAd, so other results get no paid-event listener.
        if (adResult is results.AdResult.Success.AdLoadedEvent) {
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
