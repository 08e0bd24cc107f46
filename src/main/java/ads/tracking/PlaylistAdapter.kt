/*
 * Declares what an ad facade offers: start the SDKs from an AdConfig, load interstitial, banner
 * and native ads that report through an AdCallback, then show a loaded AdResult. Loading and
 * showing are separate calls, so the caller keeps the AdResult its load produced and hands it to a
 * show method later.
 */
package ads.tracking

import ads.config.AdConfig
import ads.interstitial.InterstitialManager.InterstitialAdLoader2
import ads.listener.AdCallback
import android.app.Activity
import android.app.Application
import android.content.Context
import android.widget.FrameLayout
import ads.model.AdResult
import com.example.photorecovery.ui.MainActivity
import com.facebook.shimmer.ShimmerFrameLayout

/** What the ad facade (AdManager) offers: SDK start-up, then loading and showing each format. */
interface PlaylistAdapter {
    /**
     * True while the interstitial cooldown is running; callers check it before asking for a show.
     */
    fun isInterstitialAdCoolDownMode(): Boolean

    fun initialize(context: Application, builder: AdConfig)

    fun loadInterstitialAd(context: Context, adId: String, placement: String?, listener: AdCallback)

    fun loadBanner(context: MainActivity, adId: String, placement: String?, bannerSize: Int, adaptive: Boolean, adCallback: AdCallback)

    fun loadNativeAd(context: Activity, adId: String, placement: String?, listener: AdCallback)

    /**
     * The listener carries the placement's callback and manager, which AdMobInterstitialCallback
     * uses when the show ends.
     */
    fun showInterstitial(context: Context, result: AdResult, listener: InterstitialAdLoader2)

    fun showNativeAd(
        context: Activity,
        nativeAd: AdResult,
        layoutId: Int,
        adPlaceHolder: FrameLayout,
        shimmerFrameLayout: ShimmerFrameLayout?,
        adCallback: AdCallback
    )
}
