/*
 * Reports one AdMob interstitial paid event to three places in turn: Adjust ad revenue, a Facebook
 * purchase, and a Firebase ad_inter_paid event with placement, adapter and ad unit parameters.
 * Revenue is converted from micros to currency units for both Adjust and Facebook.
 */
package ads.tracking

import ads.model.AdResult
import android.os.Bundle
import app.analytics.FacebookTracker
import app.analytics.FirebaseTracker
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.AdapterResponseInfo
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.ResponseInfo

/**
 * Reports one paid event to Firebase, Adjust and the Facebook tracker. ad must be
 * AdResult.AdMob.AdMobInterstitial or the cast throws ClassCastException.
 */
class InterstitialPaidEventListener(
    val ad: AdResult,
    val placement: String?,
    val adUnitName: String,
) : OnPaidEventListener {
    override fun onPaidEvent(value: AdValue) {
        val firebaseTracker = FirebaseTracker.instance
        // This check runs before anything is sent, so a missing FirebaseTracker stops the call
        // with nothing reported.
        if (firebaseTracker == null) {
            throw IllegalStateException("FirebaseTrackingManager is not initialized. Call initialize() first.")
        }

        // A null interstitialAd throws NullPointerException from !! before any reporting happens.
        val responseInfo: ResponseInfo = (ad as AdResult.AdMob.AdMobInterstitial).interstitialAd!!.responseInfo
        val loadedAdapterResponseInfo: AdapterResponseInfo? = responseInfo.loadedAdapterResponseInfo

        // Create adjustAdRevenue object with the source
        val adjustAdRevenue: AdjustAdRevenue
        adjustAdRevenue = AdjustAdRevenue("admob_sdk")
        // Set revenue and currency
        adjustAdRevenue.setRevenue(value.getValueMicros() / 1000000.0, value.getCurrencyCode())
        // The revenue set just above is micros / 1,000,000, so 1,250,000 micros becomes 1.25.
        // Facebook receives the same figure.
        adjustAdRevenue.setAdRevenuePlacement("Interstitial")

        // Without a loaded adapter, the network stays unset and ad_source below is null.
        if (loadedAdapterResponseInfo != null) {
            adjustAdRevenue.setAdRevenueNetwork(loadedAdapterResponseInfo.getAdSourceName())
        }

        // Track ad revenue
        Adjust.trackAdRevenue(adjustAdRevenue)

        val facebookTracker = FacebookTracker.instance
        // This check comes after Adjust.trackAdRevenue, so a missing FacebookTracker throws with
        // Adjust already reported and Firebase not.
        if (facebookTracker == null) {
            throw IllegalStateException("FirebaseTrackingManager is not initialized. Call initialize() first.")
        }
        facebookTracker.logPurchase(
            value.getValueMicros() / 1000000.0,
            value.getCurrencyCode(),
        )

        // The singleton is read a second time instead of reusing the first lookup.
        val paidTracker = FirebaseTracker.instance
        if (paidTracker == null) {
            throw IllegalStateException("FirebaseTrackingManager is not initialized. Call initialize() first.")
        }
        val bundle = Bundle().apply {
            putString("ad_platform", "ADMOB")
            putString("ad_placement", placement)
            // ad_source carries the adapter class name, whereas Adjust received the ad source
            // name.
            putString("ad_source", loadedAdapterResponseInfo?.getAdapterClassName())
            putString("ad_unit_name", adUnitName)
        }
        paidTracker.firebaseAnalytics?.logEvent("ad_inter_paid", bundle)
    }
}
