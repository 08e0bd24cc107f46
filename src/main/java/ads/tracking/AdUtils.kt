package ads.tracking

import android.content.Context
import android.os.Bundle
import com.applovin.mediation.MaxError
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize

/** The small helpers AdManager's loaders share. */
object AdUtils {
    private val MAX_UNIT_ID = Regex("[0-9a-f]{16}")

    /** 1 for an AppLovin MAX ad unit (16 hex digits), else 0: AdMob, the app's own network. */
    fun networkOf(adId: String): Int = if (MAX_UNIT_ID.matches(adId)) 1 else 0

    fun defaultAdRequest(): AdRequest = AdRequest.Builder().build()

    /** A banner placement such as "bottom" asks for a collapsible banner anchored there. */
    fun adRequestFor(placement: String): AdRequest =
        AdRequest.Builder()
            .addNetworkExtrasBundle(AdMobAdapter::class.java, Bundle().apply { putString("collapsible", placement) })
            .build()

    /** An adaptive banner spans the screen's width; otherwise the standard 320x50 banner. */
    fun adSize(context: Context, adaptive: Boolean, bannerSize: Int): AdSize {
        if (!adaptive) return AdSize.BANNER
        val metrics = context.resources.displayMetrics
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, (metrics.widthPixels / metrics.density).toInt())
    }

    fun toAdError(error: MaxError): AdError = AdError(error.code, error.message, "com.applovin.mediation")
}
