package ads.tracking

import app.analytics.FirebaseTracker
import com.google.android.gms.ads.LoadAdError
import loaders.InterstitialAdLoader2

/**
 * Reports load outcomes only, and nothing is forwarded. Both callbacks throw IllegalStateException
 * if FirebaseTracker.instance is null.
 */
internal class InterstitialLoadTracker(
    private val owner: InterstitialAdLoader2,
    private val config: InterstitialConfig
) : listeners.InterstitialEventListener {

    /**
     * A null firebaseAnalytics skips the call silently.
     */
    override fun onAdLoaded(adResult: results.AdResult) {
        (FirebaseTracker.instance
            ?: throw IllegalStateException("FirebaseTrackingManager is not initialized. Call initialize() first."))
            .firebaseAnalytics
            ?.a(null, "ad_inter_loaded")
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        (FirebaseTracker.instance
            ?: throw IllegalStateException("FirebaseTrackingManager is not initialized. Call initialize() first."))
            .firebaseAnalytics
            ?.a(null, "ad_inter_load_failed")
    }
}
