/*
 * Decorates an AdCallback for native ads. Each of the five overridden callbacks passes its
 * argument to the wrapped callback unchanged, then logs a parameterless Firebase Analytics event
 * named after that stage: loaded, load failed, clicked, show fail or impression. It attaches no
 * paid-event handling.
 */
package ads.tracking

import ads.listener.AdCallback
import ads.model.AdResult
import app.analytics.FirebaseTracker
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.LoadAdError

internal class NativeAdTrackingListener(
    private val delegate: AdCallback
) : AdCallback {

    override fun onAdLoaded(adResult: AdResult) {
        // Forwarding comes first, so a missing FirebaseTracker instance throws
        // IllegalStateException only after the delegate has handled the event. A null
        // firebaseAnalytics silently skips logging.
        delegate.onAdLoaded(adResult)
        (FirebaseTracker.instance
            ?: throw IllegalStateException("FirebaseTrackingManager is not initialized. Call initialize() first."))
            .firebaseAnalytics
            ?.logEvent("ad_native_loaded", null)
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
        // Show failures are logged as ad_native_show_fail rather than with the _failed suffix that
        // load failures use, so anything reading these events must match that exact name.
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
