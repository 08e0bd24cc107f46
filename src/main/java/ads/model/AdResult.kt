package ads.model

import android.view.View
import com.applovin.mediation.MaxAd
import com.applovin.mediation.ads.MaxAppOpenAd
import com.applovin.mediation.ads.MaxInterstitialAd
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd

/**
 * A loaded ad, as every loader hands it to its listeners: the network's own ad object, or the view
 * that shows it.
 */
sealed class AdResult {
    sealed class AdMob : AdResult() {
        data class AdMobInterstitial(val interstitialAd: InterstitialAd?) : AdMob()
        data class AdLoadedEvent(val nativeAd: NativeAd) : AdMob()
        data class BannerAd(val adView: AdView) : AdMob()
        data class ApAppOpenAd(val appOpenAd: AppOpenAd) : AdMob()
    }

    sealed class Max : AdResult() {
        data class MaxInterstitial(val interstitialAd: MaxInterstitialAd) : Max()
        data class MaxNativeLoaded(val loader: MaxNativeAdLoader, val maxAd: MaxAd) : Max()
        data class ApAppOpenAd(val appOpenAd: MaxAppOpenAd) : Max()
    }

    /** A banner view of any network, placed as it is. */
    data class ViewResult(val view: View) : AdResult()

    /** A banner view placed at the banner's fixed height. */
    data class AdViewResult(val view: View) : AdResult()
}
