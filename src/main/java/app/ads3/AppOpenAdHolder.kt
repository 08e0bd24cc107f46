/*
 * Keeps the one loaded AdMob app-open ad for resume in the ad field. loadAd starts a request
 * unless one is in flight or an ad is on screen; a loaded ad is stored in ad and passed to
 * listenerForwarder, and AdmobAppOpenContentCallback clears ad and isShowing after a show so the
 * next load can run. The isLoading flag is reset on both load outcomes, so a failed load does not
 * block later ones.
 */
package app.ads3

import ads.listener.AdCallback
import ads.model.AdResult
import ads.tracking.AdUtils
import android.content.Context
import android.util.Log
import app.util.callback.PaidEventTaskHandler
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

/** Holds the resume app-open ad: loads it, keeps it until shown, says whether one is ready. */
class AppOpenAdHolder {
    var id: String = ""
    var config: AppOpenAdConfig? = null
    var listenerForwarder: AdCallback? = null
    var ad: AdResult? = null
    var isShowing = false
    private var isLoading = false

    fun isAvailable(): Boolean = ad != null

    /** Loads an ad ahead of the next resume, unless one is ready or loading. */
    fun prepare(context: Context) {
        if (!isAvailable()) loadAd(context)
    }

    fun loadAd(context: Context) {
        // Guards against overlapping requests only; it does not look at ad, so prepare is the call
        // that skips loading when an ad is ready.
        if (isLoading || isShowing) return
        isLoading = true
        Log.d(TAG, "loadAd: $id")
        AppOpenAd.load(context, id, AdUtils.defaultAdRequest(), object : AppOpenAd.AppOpenAdLoadCallback() {
            override fun onAdLoaded(appOpenAd: AppOpenAd) {
                isLoading = false
                // Revenue events of this ad go to PaidEventTaskHandler together with this holder.
                appOpenAd.onPaidEventListener = PaidEventTaskHandler(appOpenAd, this@AppOpenAdHolder)
                val result = AdResult.AdMob.ApAppOpenAd(appOpenAd)
                ad = result
                listenerForwarder?.onAdLoaded(result)
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                isLoading = false
                listenerForwarder?.onAdFailedToLoad(loadAdError)
            }
        })
    }

    companion object {
        const val TAG = "AppOpenAdHolder"
    }
}
