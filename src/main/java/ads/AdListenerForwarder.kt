/*
 * Relays every ad event from one request to the listeners registered on the BannerAdController,
 * then logs the event name through the controller. Loaded and failed-to-show events loop over
 * helper.listeners directly, while load failure, click and impression go to notifyListeners
 * wrapped in callback objects.
 */
package ads

import ads.listener.AdCallback
import ads.model.AdResult
import app.ads3.AdEventLambda
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.LoadAdError

/**
 * Forwards ad callbacks to the helper's registered listeners and logs each event.
 */
class AdListenerForwarder(val helper: BannerAdController) : AdCallback {
    override fun onAdLoaded(data: AdResult) {
        helper.listeners.forEach { it.onAdLoaded(data) }
        helper.log("onAdLoaded")
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        // The error becomes the owner of a type-0 AdActionCallback, which calls onAdFailedToLoad
        // with it on each listener.
        helper.notifyListeners(AdActionCallback(error, 0))
        helper.log("onAdFailedToLoad: ${error.message}")
    }

    override fun onAdClicked() {
        helper.notifyListeners(AdEventLambda(0))
        helper.log("onAdClicked")
    }

    override fun onAdFailedToShow(error: AdError) {
        helper.listeners.forEach { it.onAdFailedToShow(error) }
        helper.log("onAdFailedToShow: ${error.message}")
    }

    override fun onAdImpression() {
        helper.notifyListeners(AdEventLambda(1))
        helper.log("onAdImpression")
    }
}
