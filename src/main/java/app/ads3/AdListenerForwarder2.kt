/*
 * Relays one ad's callbacks to every AdCallback registered on the given AppOpenAdManager. Load
 * failure, open and show failure first dismiss the manager's loading dialog. A loaded ad is passed
 * straight to each listener, while every other event goes through forEachListener with a callback
 * object.
 */
package app.ads3

import ads.listener.AdCallback
import ads.model.AdResult
import app.feedback.upload.FragmentResultHandler
import app.listeners.ResultMapper
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.LoadAdError

class AdListenerForwarder2(val manager: AppOpenAdManager) : AdCallback {

    override fun onAdLoaded(ad: AdResult) {
        for (listener in manager.listeners) {
            listener.onAdLoaded(ad)
        }
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        manager.dismissDialog()
        manager.forEachListener(FragmentResultHandler(loadAdError, 1))
    }

    override fun onAdOpened() {
        manager.dismissDialog()
        manager.forEachListener(AdCallLambda(0))
    }

    override fun onAdClosed() {
        manager.forEachListener(ResultMapper(1))
    }

    override fun onAdClicked() {
        manager.forEachListener(AdEventLambda(0))
    }

    override fun onAdFailedToShow(adError: AdError) {
        manager.dismissDialog()
        // UiCallbackHandler kind 0 casts adError back to AdError and calls onAdFailedToShow on
        // each listener.
        manager.forEachListener(UiCallbackHandler(adError, 0))
    }

    override fun onAdImpression() {
        manager.forEachListener(AdStateLambda(0))
    }
}
