/*
 * Listens to the load of one MAX interstitial. On success it hands on the MaxInterstitialAd given
 * at construction, wrapped as MaxInterstitial, rather than the MaxAd the callback receives.
 */
package ads.max.interstitial

import ads.listener.AdCallback
import ads.model.AdResult
import android.util.Log
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd
import com.google.android.gms.ads.LoadAdError

/** Hands a loaded MAX interstitial on as an AdResult; its show events come to the show listener. */
class MaxInterstitialLoadListener(
    private val adId: String,
    private val forwarder: AdCallback,
    private val ad: MaxInterstitialAd,
) : MaxAdListener {
    override fun onAdLoaded(maxAd: MaxAd) = forwarder.onAdLoaded(AdResult.Max.MaxInterstitial(ad))

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        // The failure is logged with this listener's ad unit id before it is passed on. The MAX
        // error code and message become a LoadAdError with the AppLovin mediation domain.
        Log.d("MaxInterstitialAd", "load failed: id $adId ${error.message}")
        forwarder.onAdFailedToLoad(LoadAdError(error.code, error.message, "com.applovin.mediation", null, null))
    }

    override fun onAdDisplayed(maxAd: MaxAd) {}

    override fun onAdHidden(maxAd: MaxAd) {}

    override fun onAdClicked(maxAd: MaxAd) {}

    override fun onAdDisplayFailed(maxAd: MaxAd, error: MaxError) {}
}
