package app.appopen

import ads.listener.AdCallback
import android.util.Log
import app.ads2.AdsIntervalGuard

/**
 * The App's listener on the resume app-open ad: a closed ad stamps the interstitial interval, as
 * the splash open ad does, so no interstitial follows straight after it.
 */
class AppOpenAdListener : AdCallback {
    override fun onAdClosed() {
        AdsIntervalGuard.lastShownMillis = System.currentTimeMillis()
        Log.d("AppOpenAdListener", "onAdClosed")
    }
}
