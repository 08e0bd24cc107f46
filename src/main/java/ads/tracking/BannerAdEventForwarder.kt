/*
 * Wraps another AdCallback for banner ads. Each callback is passed to the delegate first and then
 * recorded as a Firebase Analytics event with no parameters. The FirebaseTracker singleton must be
 * initialized before any ad event arrives; otherwise each method throws IllegalStateException
 * after the delegate has already run. A null firebaseAnalytics inside an initialized tracker just
 * skips the event.
 */
package ads.tracking

import ads.listener.AdCallback
import ads.model.AdResult
import app.analytics.FirebaseTracker
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.LoadAdError

class BannerAdEventForwarder(
    val delegate: AdCallback,
) : AdCallback {
    override fun onAdLoaded(ad: AdResult) {
        // The delegate runs before the tracker lookup, so it is notified even when the check below
        // throws.
        delegate.onAdLoaded(ad)
        val firebaseTracker = FirebaseTracker.instance
        if (firebaseTracker == null) {
            throw IllegalStateException("FirebaseTrackingManager is not initialized. Call initialize() first.")
        }
        val firebaseAnalytics = firebaseTracker.firebaseAnalytics
        // An initialized tracker may still hold no analytics instance, and the event is then
        // dropped without error.
        if (firebaseAnalytics != null) {
            firebaseAnalytics.logEvent("ad_banner_loaded", null)
        }
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        delegate.onAdFailedToLoad(error)
        val firebaseTracker = FirebaseTracker.instance
        if (firebaseTracker == null) {
            throw IllegalStateException("FirebaseTrackingManager is not initialized. Call initialize() first.")
        }
        val firebaseAnalytics = firebaseTracker.firebaseAnalytics
        if (firebaseAnalytics != null) {
            firebaseAnalytics.logEvent("ad_banner_load_failed", null)
        }
    }

    override fun onAdClicked() {
        delegate.onAdClicked()
        val firebaseTracker = FirebaseTracker.instance
        if (firebaseTracker == null) {
            throw IllegalStateException("FirebaseTrackingManager is not initialized. Call initialize() first.")
        }
        val firebaseAnalytics = firebaseTracker.firebaseAnalytics
        if (firebaseAnalytics != null) {
            firebaseAnalytics.logEvent("ad_banner_clicked", null)
        }
    }

    override fun onAdFailedToShow(error: AdError) {
        delegate.onAdFailedToShow(error)
        val firebaseTracker = FirebaseTracker.instance
        if (firebaseTracker == null) {
            throw IllegalStateException("FirebaseTrackingManager is not initialized. Call initialize() first.")
        }
        val firebaseAnalytics = firebaseTracker.firebaseAnalytics
        if (firebaseAnalytics != null) {
            // This class logs show failures as ad_banner_show_fail, while BannerAdEventLogger uses
            // ad_banner_show_failed for the same callback.
            firebaseAnalytics.logEvent("ad_banner_show_fail", null)
        }
    }

    override fun onAdImpression() {
        delegate.onAdImpression()
        val firebaseTracker = FirebaseTracker.instance
        if (firebaseTracker == null) {
            throw IllegalStateException("FirebaseTrackingManager is not initialized. Call initialize() first.")
        }
        val firebaseAnalytics = firebaseTracker.firebaseAnalytics
        if (firebaseAnalytics != null) {
            firebaseAnalytics.logEvent("ad_banner_impression", null)
        }
    }
}
