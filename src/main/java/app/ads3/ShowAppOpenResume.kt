/*
 * Shows a splash loading dialog, suspends for 800 ms, then acts on the app open ad held by
 * adLoader, and does nothing if there is no loader. An ad that is already showing is left alone,
 * and a loader without an available ad starts a fresh load instead. A ready ad is shown through
 * the AdMob or the Max path, with a callback bound to this manager.
 */
package app.ads3

import android.app.Activity
import android.util.Log
import ads.model.AdResult
import ads.splash.SplashAdController
import app.analytics.FirebaseTracker
import kotlinx.coroutines.delay

suspend fun AppOpenAdManager.handleShowAppOpenResume(activity: Activity) {
    // The dialog is created on the first call and reused on later calls.
    if (loadingDialog == null) {
        loadingDialog =
            SplashAdController(activity)
    }
    loadingDialog?.show()
    delay(800)
    adLoader?.let { loader ->
        val callback = AdListenerForwarder2(this@handleShowAppOpenResume)
        val tag = AppOpenAdHolder.TAG
        Log.e(tag, "showAdIfAvailable: ")
        if (loader.isShowing) {
            Log.d(tag, "The app open ad is already showing.")
        } else if (!loader.isAvailable()) {
            Log.d(tag, "The app open ad is not ready yet.")
            loader.loadAd(activity)
        } else {
            // Throws if FirebaseTracker was never initialized, before any ad is shown.
            val tracker = FirebaseTracker.instance
                ?: throw IllegalStateException("FirebaseTrackingManager is not initialized. Call initialize() first.")
            tracker.firebaseAnalytics?.logEvent("ad_open_call_show", null)
            Log.d(tag, "Will show ad.")
            val ad = loader.ad
            if (ad is AdResult.AdMob.ApAppOpenAd) {
                ad.appOpenAd.fullScreenContentCallback = AdmobAppOpenContentCallback(loader, callback, activity)
                // Set before show(), so a call made while this ad is up takes the already-showing
                // branch.
                loader.isShowing = true
                (loader.ad as AdResult.AdMob.ApAppOpenAd).appOpenAd.show(activity)
            } else if (ad is AdResult.Max.ApAppOpenAd) {
                if (ad.appOpenAd.isReady) {
                    (loader.ad as AdResult.Max.ApAppOpenAd).appOpenAd.setListener(
                        AppOpenAdListener(loader, callback, activity)
                    )
                    (loader.ad as AdResult.Max.ApAppOpenAd).appOpenAd.showAd()
                }
            } else {
                Log.d(tag, "Not Show Ads")
            }
        }
    }
}
