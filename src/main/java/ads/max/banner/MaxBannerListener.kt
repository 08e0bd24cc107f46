/*
 * Maps MAX banner callbacks onto AdCallback, turning MAX errors into the AdMob error types the
 * rest of the ad code takes. The MaxAd arguments are dropped.
 */
package ads.max.banner

import ads.listener.AdCallback
import ads.model.AdResult
import ads.tracking.AdUtils
import android.view.View
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView
import com.google.android.gms.ads.LoadAdError

/** Passes a MAX banner's events on; a load hands on toResult(the banner view). */
class MaxBannerListener(
    private val toResult: (View) -> AdResult,
    private val forwarder: AdCallback,
    private val view: MaxAdView,
) : MaxAdViewAdListener {
    /**
     * The result is built from the view given at construction, not from the MaxAd, so the caller's
     * toResult decides how the banner is placed.
     */
    override fun onAdLoaded(ad: MaxAd) = forwarder.onAdLoaded(toResult(view))

    /**
     * The domain string marks the error as coming from AppLovin mediation, and the last two
     * arguments are left null.
     */
    override fun onAdLoadFailed(adUnitId: String, error: MaxError) =
        forwarder.onAdFailedToLoad(LoadAdError(error.code, error.message, "com.applovin.mediation", null, null))

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) = forwarder.onAdFailedToShow(AdUtils.toAdError(error))

    override fun onAdClicked(ad: MaxAd) = forwarder.onAdClicked()

    override fun onAdDisplayed(ad: MaxAd) = forwarder.onAdImpression()

    override fun onAdHidden(ad: MaxAd) {}

    /**
     * Expanding the banner counts as opening it, and collapsing it counts as closing it.
     */
    override fun onAdExpanded(ad: MaxAd) = forwarder.onAdOpened()

    override fun onAdCollapsed(ad: MaxAd) = forwarder.onAdClosed()
}
