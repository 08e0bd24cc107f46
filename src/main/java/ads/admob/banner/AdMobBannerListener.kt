/*
 * Forwards each AdMob banner event to the forwarder one for one and keeps nothing between calls.
 * The only change is on load, where the AdView given at construction is wrapped as an AdMob
 * BannerAd.
 */
package ads.admob.banner

import ads.listener.AdCallback
import ads.model.AdResult
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError

/** Passes an AdMob banner's events on; a load hands on the banner itself. */
class AdMobBannerListener(
    private val forwarder: AdCallback,
    private val adView: AdView,
) : AdListener() {
    override fun onAdLoaded() = forwarder.onAdLoaded(AdResult.AdMob.BannerAd(adView))

    override fun onAdFailedToLoad(error: LoadAdError) = forwarder.onAdFailedToLoad(error)

    override fun onAdClicked() = forwarder.onAdClicked()

    override fun onAdImpression() = forwarder.onAdImpression()

    override fun onAdOpened() = forwarder.onAdOpened()

    override fun onAdClosed() = forwarder.onAdClosed()
}
