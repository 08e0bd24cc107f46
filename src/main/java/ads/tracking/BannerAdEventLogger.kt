/*
 * Wraps another AdCallback for banner ads and records each callback as a parameterless Firebase
 * Analytics event. Unlike BannerAdEventForwarder, onAdLoaded logs before notifying the delegate,
 * so with FirebaseTracker uninitialized the delegate never hears about the load. The other four
 * callbacks notify the delegate first and only then throw. A null firebaseAnalytics skips only the
 * event.
 */
package ads.tracking

import ads.listener.AdCallback
import ads.model.AdResult
import app.analytics.FirebaseTracker
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.LoadAdError

class BannerAdEventLogger(
    val delegate: AdCallback,
) : AdCallback {
    override fun onAdLoaded(ad: AdResult) {
        // The lookup and the event come before the delegate call here, so an IllegalStateException
        // from the check ends onAdLoaded before delegate.onAdLoaded is reached.
        val firebaseTracker = FirebaseTracker.instance
        if (firebaseTracker == null) {
            throw IllegalStateException("FirebaseTrackingManager is not initialized. Call initialize() first.")
        }
        val firebaseAnalytics = firebaseTracker.firebaseAnalytics
        if (firebaseAnalytics != null) {
            firebaseAnalytics.logEvent("ad_banner_loaded", null)
        }
        // This line is reached only when FirebaseTracker.instance was non-null.
        delegate.onAdLoaded(ad)
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        // From here on, each callback reaches the delegate before the tracker check, so an
        // uninitialized tracker throws only after the delegate has run.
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
            // The show-failure event in this class is named ad_banner_show_failed.
            firebaseAnalytics.logEvent("ad_banner_show_failed", null)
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
