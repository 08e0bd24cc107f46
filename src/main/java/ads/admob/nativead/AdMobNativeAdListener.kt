package ads.admob.nativead

import ads.listener.AdCallback
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

/** A native load's other events (the ad itself arrives through OnNativeAdLoadedListener). */
class AdMobNativeAdListener(private val listener: AdCallback) : AdListener() {
    override fun onAdFailedToLoad(error: LoadAdError) = listener.onAdFailedToLoad(error)

    override fun onAdClicked() = listener.onAdClicked()

    override fun onAdImpression() = listener.onAdImpression()
}
