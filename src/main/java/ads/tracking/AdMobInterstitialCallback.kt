package ads.tracking

import ads.interstitial.InterstitialManager.InterstitialAdLoader2
import ads.listener.AdCallback
import com.google.android.gms.ads.AdError

/**
 * One interstitial show, as the network reports it, passed on to the placement's show listener. A
 * dismissal ends it the way AdManager ends a show without an ad: the showing flag is cleared, the
 * listener hears onAdClosed, the placement drops the ad and reloads.
 */
open class AdMobInterstitialCallback(
    val listener: InterstitialAdLoader2,
    private val manager: AdManager,
) : AdCallback {
    override fun onAdOpened() {
        listener.callback.onAdOpened()
    }

    override fun onAdImpression() {
        listener.callback.onAdImpression()
    }

    override fun onAdClicked() {
        listener.callback.onAdClicked()
    }

    override fun onAdClosed() {
        InterstitialState.isShowing = false
        // The facade's cooldown counts from the last dismissal.
        manager.lastAdTime = System.currentTimeMillis()
        listener.callback.onAdClosed()
        listener.manager.clearAd()
        listener.manager.reloadAd()
    }

    override fun onAdFailedToShow(error: AdError) {
        listener.onShowFailed(error)
    }
}

/** The same for an AppLovin MAX interstitial. */
class MaxInterstitialCallback(listener: InterstitialAdLoader2, manager: AdManager) :
    AdMobInterstitialCallback(listener, manager)
