package adcallback

import com.google.android.gms.ads.AdError

/**
 * What a screen hears from one interstitial show: the ad is up, then it is closed (onAdClose, then
 * onAdDismissed) or it could not be shown. Each screen overrides the events it acts on.
 */
interface AdCallback2 {
    fun onAdShow() {}

    fun onAdImpression() {}

    fun onAdClicked() {}

    fun onAdClose() {}

    fun onAdDismissed() {}

    fun onAdFailedToShow(adError: AdError) {}

    fun onAdReady() {}

    fun onNextAction() {}
}
