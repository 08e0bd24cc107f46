package app.ads3

import android.app.Activity
import android.util.Log
import app.ads.model.AdResult
import app.ads.splash.SplashAdController
import app.analytics.FirebaseTracker
import kotlinx.coroutines.delay

/**
 * Shows a loading dialog, waits, then shows a loaded app open ad. If none is ready, it starts a
 * load instead of showing one.
 */
suspend fun AppOpenAdManager.handleShowAppOpenResume(activity: Activity) {
    // The dialog is created once and reused on later resumes.
    if (loadingDialog == null) {
        loadingDialog =
            SplashAdController(activity)
    }
    loadingDialog?.show()
    // The dialog stays up at least 800 ms before any ad. Cancelling during the delay skips the
    // show.
    delay(800)
    adLoader?.let { loader ->
        val callback = AppResumeShowCallback(this@handleShowAppOpenResume)
        val tag = AppOpenAdLoader.TAG
        Log.e(tag, "showAdIfAvailable: ")
        if (loader.isShowingAd) {
            Log.d(tag, "The app open ad is already showing.")
        } else if (!loader.isAdAvailable()) {
            Log.d(tag, "The app open ad is not ready yet.")
            loader.loadAd(activity)
        } else {
            val tracker = FirebaseTracker.instance
                ?: throw IllegalStateException("FirebaseTrackingManager is not initialized. Call initialize() first.")
            tracker.firebaseAnalytics?.logEvent("ad_open_call_show", null)
            Log.d(tag, "Will show ad.")
            val ad = loader.appOpenAd
            if (ad is AdResult.AdmobAd.ApAppOpenAd) {
                ad.appOpenAd.fullScreenContentCallback = AdmobAppOpenContentCallback(loader, callback, activity)
                // Set before show() so a second resume sees an ad already showing.
                loader.isShowingAd = true
                (loader.appOpenAd as AdResult.AdmobAd.ApAppOpenAd).appOpenAd.show(activity)
            } else if (ad is AdResult.MaxContentAd.ApAppOpenAd) {
                // A MAX ad that is not ready is skipped silently.
                if (ad.appOpenAd.isReady) {
                    (loader.appOpenAd as AdResult.MaxContentAd.ApAppOpenAd).appOpenAd.setListener(
                        MaxAppOpenListener(loader, callback, activity)
                    )
                    (loader.appOpenAd as AdResult.MaxContentAd.ApAppOpenAd).appOpenAd.showAd()
                }
            } else {
                Log.d(tag, "Not Show Ads")
            }
        }
    }
}
