/*
 * Handles a two-stage banner load. A priority request reports to AlternateAdListener, and if it
 * fails a second banner is loaded that reports to NormalAdListener. Both stages log which one
 * produced the result and pass every other event to the shared AdListenerForwarder, so registered
 * listeners see a single stream whichever request served the ad.
 */
package ads

import ads.listener.AdCallback
import ads.model.AdResult
import ads.tracking.AdManager
import android.util.Log
import com.example.photorecovery.ui.MainActivity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.LoadAdError

/**
 * Listener that listens to results of high priority requests.
 */
class AlternateAdListener(
    val helper: BannerAdController,
    val listener: AdListenerForwarder,
    val activity: MainActivity
) : AdCallback {
    override fun onAdLoaded(data: AdResult) {
        Log.e(helper.tag, " requestAdsAlternate onAdLoaded: Priority ")
        listener.onAdLoaded(data)
    }

    /**
     * A priority failure is not forwarded. Instead a fallback banner is requested with the
     * controller's config, and only that request's outcome reaches the forwarder.
     */
    override fun onAdFailedToLoad(error: LoadAdError) {
        Log.e(helper.tag, " requestAdsAlternate onAdFailedToLoad: Priority ")
        val loader = AdManager.instance
        val config = helper.config
        loader.loadBanner(
            activity, "ca-app-pub-0000000000000000/0000000000",
            config.adLabel,
            config.bannerInlineStyle,
            config.useInlineAdaptive,
            NormalAdListener(helper, listener)
        )
    }

    override fun onAdClicked() {
        listener.onAdClicked()
    }

    override fun onAdFailedToShow(data: AdError) {
        listener.onAdFailedToShow(data)
    }

    override fun onAdImpression() {
        listener.onAdImpression()
    }

    /**
     * Listener that listens to normal priority request
     */
    class NormalAdListener(
        val helper: BannerAdController,
        val listener: AdListenerForwarder
    ) : AdCallback {
        override fun onAdLoaded(data: AdResult) {
            Log.e(helper.tag, " requestAdsAlternate onAdLoaded: normal ")
            listener.onAdLoaded(data)
        }

        override fun onAdFailedToLoad(error: LoadAdError) {
            Log.e(helper.tag, " requestAdsAlternate onAdFailedToLoad: normal ")
            // A failure of the fallback request ends the chain, is reported to the forwarder and
            // is not retried.
            listener.onAdFailedToLoad(error)
        }

        override fun onAdClicked() {
            listener.onAdClicked()
        }

        override fun onAdFailedToShow(data: AdError) {
            listener.onAdFailedToShow(data)
        }

        override fun onAdImpression() {
            listener.onAdImpression()
        }
    }
}
