/*
 * Relays the full-screen events of one AdMob app-open show to the forwarder and logs opens,
 * clicks, closes and show failures to Firebase Analytics. A dismissal and a show failure end the
 * show the same way: the holder's ad and showing flag are cleared, the forwarder is told, and a
 * new load starts from the same activity.
 */
package app.ads3

import android.app.Activity
import android.util.Log
import app.analytics.FirebaseTracker
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

/**
 * Handles one AdMob app-open ad shown from [activity], as AppOpenAdListener does for MAX: after a
 * dismissal or a failure the holder's ad is cleared and the next load starts.
 */
class AdmobAppOpenContentCallback(
    val loader: AppOpenAdHolder,
    val callback: AdListenerForwarder2,
    val activity: Activity,
) : FullScreenContentCallback() {
    override fun onAdShowedFullScreenContent() {
        callback.onAdOpened()
        FirebaseTracker.instance?.firebaseAnalytics?.logEvent("ad_open_open", null)
    }

    override fun onAdImpression() = callback.onAdImpression()

    override fun onAdClicked() {
        callback.onAdClicked()
        FirebaseTracker.instance?.firebaseAnalytics?.logEvent("ad_open_clicked", null)
    }

    override fun onAdDismissedFullScreenContent() {
        FirebaseTracker.instance?.firebaseAnalytics?.logEvent("ad_open_closed", null)
        // Clearing ad and isShowing before loadAd matters: loadAd returns at once while isShowing
        // is true, and a used ad must not keep isAvailable() true.
        loader.ad = null
        loader.isShowing = false
        callback.onAdClosed()
        loader.loadAd(activity)
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        FirebaseTracker.instance?.firebaseAnalytics?.logEvent("ad_open_show_failed", null)
        Log.d(AppOpenAdHolder.TAG, "onAdFailedToShowFullScreenContent: ${adError.message}")
        loader.ad = null
        loader.isShowing = false
        callback.onAdFailedToShow(adError)
        loader.loadAd(activity)
    }
}
