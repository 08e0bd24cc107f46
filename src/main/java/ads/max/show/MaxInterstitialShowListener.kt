/*
 * Relays the show side of a MAX interstitial to an AdCallback and ignores its load callbacks. A
 * display error is converted through AdUtils.toAdError before it is passed on.
 */
package ads.max.show

import ads.listener.AdCallback
import ads.tracking.AdUtils
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError

/** Passes a MAX interstitial's show events on: displayed = opened, hidden = closed. */
class MaxInterstitialShowListener(private val cb: AdCallback) : MaxAdListener {
    override fun onAdLoaded(maxAd: MaxAd) {}

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {}

    override fun onAdDisplayed(maxAd: MaxAd) = cb.onAdOpened()

    override fun onAdHidden(maxAd: MaxAd) = cb.onAdClosed()

    override fun onAdClicked(maxAd: MaxAd) = cb.onAdClicked()

    override fun onAdDisplayFailed(maxAd: MaxAd, error: MaxError) = cb.onAdFailedToShow(AdUtils.toAdError(error))
}
