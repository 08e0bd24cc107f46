/*
 * Relays the full-screen events of an AppLovin MAX app-open ad to an AdListenerForwarder2, logs
 * one Firebase event for each click, display, hide or display failure, and keeps the
 * AppOpenAdHolder's state in step. When the ad is hidden or fails to display, the holder's ad is
 * cleared, isShowing is reset, the forwarder is told, and a new ad is loaded for the same
 * activity. These four handlers throw IllegalStateException if FirebaseTracker.instance has not
 * been set up.
 */
package app.ads3

import ads.tracking.AdUtils
import android.app.Activity
import android.util.Log
import app.analytics.FirebaseTracker
import app.dispatch.SwitchDispatcher
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError

class AppOpenAdListener(
    val manager: AppOpenAdHolder,
    val adCallback: AdListenerForwarder2,
    val activity: Activity
) : MaxAdListener {
    /**
     * Load success and load failure do nothing here, so they reach neither the forwarder nor
     * analytics.
     */
    override fun onAdLoaded(maxAd: MaxAd) {}

    override fun onAdLoadFailed(s: String, maxError: MaxError) {}

    /**
     * The forwarder hears of the click before the tracker is read, so it is still told even if the
     * missing tracker then throws.
     */
    override fun onAdClicked(maxAd: MaxAd) {
        adCallback.onAdClicked()
        val tracker = FirebaseTracker.instance
            ?: throw IllegalStateException("FirebaseTrackingManager is not initialized. Call initialize() first.")
        tracker.firebaseAnalytics?.logEvent("ad_open_clicked", null)
    }

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        val tracker = FirebaseTracker.instance
            ?: throw IllegalStateException("FirebaseTrackingManager is not initialized. Call initialize() first.")
        tracker.firebaseAnalytics?.logEvent("ad_open_show_failed", null)
        // The holder is reset before loadAd runs, so the reload starts with no ad held and no show
        // in progress.
        manager.ad = null
        manager.isShowing = false
        // The MAX error is converted by AdUtils.toAdError before it is forwarded.
        adCallback.onAdFailedToShow(AdUtils.toAdError(error))
        SwitchDispatcher.logDebug("onAdFailedToShowFullScreenContent: ", error.message, AppOpenAdHolder.TAG)
        manager.loadAd(activity)
    }

    override fun onAdDisplayed(maxAd: MaxAd) {
        adCallback.onAdOpened()
        Log.d(AppOpenAdHolder.TAG, "onAdShowedFullScreenContent.")
        val tracker = FirebaseTracker.instance
            ?: throw IllegalStateException("FirebaseTrackingManager is not initialized. Call initialize() first.")
        tracker.firebaseAnalytics?.logEvent("ad_open_open", null)
    }

    override fun onAdHidden(maxAd: MaxAd) {
        val tracker = FirebaseTracker.instance
            ?: throw IllegalStateException("FirebaseTrackingManager is not initialized. Call initialize() first.")
        tracker.firebaseAnalytics?.logEvent("ad_open_closed", null)
        // This follows the same order as a display failure, but the forwarder gets onAdClosed
        // instead of a failure.
        manager.ad = null
        manager.isShowing = false
        adCallback.onAdClosed()
        Log.d(AppOpenAdHolder.TAG, "onAdDismissedFullScreenContent.")
        manager.loadAd(activity)
    }
}
