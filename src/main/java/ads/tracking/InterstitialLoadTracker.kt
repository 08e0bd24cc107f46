/*
 * Logs a Firebase Analytics event when an interstitial ad finishes loading or fails to load, and
 * forwards neither callback anywhere else. Each handler fetches the FirebaseTracker singleton and
 * sends an event with no parameters.
 */
package ads.tracking

import app.analytics.FirebaseTracker
import com.google.android.gms.ads.LoadAdError
import ads.interstitial.InterstitialManager.InterstitialAdLoader2
import ads.listener.AdCallback
import ads.model.AdResult

internal class InterstitialLoadTracker(
    private val owner: InterstitialAdLoader2,
    private val config: AdManager
) : AdCallback {

    /**
     * If FirebaseTracker.instance is null this throws IllegalStateException; if firebaseAnalytics
     * is null the event is skipped.
     */
    override fun onAdLoaded(adResult: AdResult) {
        (FirebaseTracker.instance
            ?: throw IllegalStateException("FirebaseTrackingManager is not initialized. Call initialize() first."))
            .firebaseAnalytics
            ?.logEvent("ad_inter_loaded", null)
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        (FirebaseTracker.instance
            ?: throw IllegalStateException("FirebaseTrackingManager is not initialized. Call initialize() first."))
            .firebaseAnalytics
            ?.logEvent("ad_inter_load_failed", null)
    }
}
