/*
 * Relays one MAX native load. On success it records the MaxAd in the shared MaxNativeLoadState
 * before it tells the listener, so the state already holds the ad when the listener runs.
 */
package ads.max.nativead

import ads.listener.AdCallback
import ads.model.AdResult
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.google.android.gms.ads.LoadAdError

/** Hands a loaded MAX native ad on, with its loader, for AdManager.showNativeAd to render. */
class MaxNativeLoadListener(
    private val state: MaxNativeLoadState,
    private val listener: AdCallback,
    private val loader: MaxNativeAdLoader,
) : MaxNativeAdListener() {
    /**
     * The view argument is not used. Only the loader and the ad go on to the listener.
     */
    override fun onNativeAdLoaded(view: MaxNativeAdView?, ad: MaxAd) {
        state.ad = ad
        listener.onAdLoaded(AdResult.Max.MaxNativeLoaded(loader, ad))
    }

    override fun onNativeAdLoadFailed(adUnitId: String, error: MaxError) =
        listener.onAdFailedToLoad(LoadAdError(error.code, error.message, "com.applovin.mediation", null, null))

    override fun onNativeAdClicked(ad: MaxAd) = listener.onAdClicked()
}
