/*
 * Relays each AdCallback event to the listeners held by the owning AppOpenAdManager, passing the
 * loaded ad or the error through unchanged. It holds no state of its own, so every event reaches
 * whatever listeners the manager holds at that moment.
 */
package app.ads3

import ads.listener.AdCallback
import ads.model.AdResult
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.LoadAdError

class AdListenerForwarder(private val owner: AppOpenAdManager) : AdCallback {

    /**
     * Loaded events walk owner.listeners directly, while every other event goes through
     * owner.forEachListener on the manager.
     */
    override fun onAdLoaded(interstitialAd: AdResult) {
        owner.listeners.forEach {
            it.onAdLoaded(interstitialAd)
        }
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        owner.forEachListener {
            it.onAdFailedToLoad(loadAdError)
        }
    }

    override fun onAdOpened() {
        owner.forEachListener {
            it.onAdOpened()
        }
    }

    override fun onAdClosed() {
        owner.forEachListener {
            it.onAdClosed()
        }
    }

    override fun onAdClicked() {
        owner.forEachListener {
            it.onAdClicked()
        }
    }

    override fun onAdFailedToShow(adError: AdError) {
        owner.forEachListener {
            it.onAdFailedToShow(adError)
        }
    }

    override fun onAdImpression() {
        owner.forEachListener {
            it.onAdImpression()
        }
    }
}
