/*
 * Turns one AdMob interstitial load into AdCallback calls. The loaded ad is wrapped as
 * AdMobInterstitial, and a load error is passed on unchanged.
 */
package ads.admob.interstitial

import ads.listener.AdCallback
import ads.model.AdResult
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

/** Hands a loaded AdMob interstitial on as an AdResult. */
class AdMobInterstitialLoadCallback(private val tracker: AdCallback) : InterstitialAdLoadCallback() {
    override fun onAdLoaded(ad: InterstitialAd) = tracker.onAdLoaded(AdResult.AdMob.AdMobInterstitial(ad))

    override fun onAdFailedToLoad(loadAdError: LoadAdError) = tracker.onAdFailedToLoad(loadAdError)
}
