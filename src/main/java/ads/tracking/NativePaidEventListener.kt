/*
 * Reports a native-ad paid event in the same three ways as the interstitial listener, logging
 * ad_native_paid to Firebase. No FirebaseTracker check comes before the work here, so Adjust and
 * Facebook are reported before an uninitialized FirebaseTracker throws at the end.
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
 * Does the same reporting as InterstitialPaidEventListener for a native ad
 * (AdResult.AdMob.AdLoadedEvent). responseInfo may be null, which leaves the network unset and ad_source
 * null.
 */
class NativePaidEventListener(
    val ad: AdResult,
    val placement: String?,
    val adUnitName: String,
) : OnPaidEventListener {
    override fun onPaidEvent(value: AdValue) {
        // The cast throws ClassCastException for any other AdResult. A null responseInfo carries
        // through as null adapter info.
        val responseInfo: ResponseInfo? = (ad as AdResult.AdMob.AdLoadedEvent).nativeAd.responseInfo
        val loadedAdapterResponseInfo: AdapterResponseInfo? = responseInfo?.loadedAdapterResponseInfo

        // Create adjustAdRevenue object with the source
        val adjustAdRevenue: AdjustAdRevenue
        adjustAdRevenue = AdjustAdRevenue("admob_sdk")
        // Set revenue and currency
        adjustAdRevenue.setRevenue(value.getValueMicros() / 1000000.0, value.getCurrencyCode())
        // The revenue set above is micros / 1,000,000, so 500,000 micros is reported as 0.5.
        adjustAdRevenue.setAdRevenuePlacement("Native")

        if (loadedAdapterResponseInfo != null) {
            adjustAdRevenue.setAdRevenueNetwork(loadedAdapterResponseInfo.getAdSourceName())
        }

        // Track ad revenue
        Adjust.trackAdRevenue(adjustAdRevenue)

        val facebookTracker = FacebookTracker.instance
        // A missing FacebookTracker throws here with Adjust already tracked.
        if (facebookTracker == null) {
            throw IllegalStateException("FirebaseTrackingManager is not initialized. Call initialize() first.")
        }
        facebookTracker.logPurchase(
            value.getValueMicros() / 1000000.0,
            value.getCurrencyCode(),
        )

        val firebaseTracker = FirebaseTracker.instance
        // Failing here leaves Adjust and Facebook reported but no Firebase event sent.
        if (firebaseTracker == null) {
            throw IllegalStateException("FirebaseTrackingManager is not initialized. Call initialize() first.")
        }
        val bundle = Bundle().apply {
            putString("ad_platform", "ADMOB")
            putString("ad_placement", placement)
            // This is null when no adapter info was found. Adjust received the ad source name,
            // while this gets the adapter class name.
            putString("ad_source", loadedAdapterResponseInfo?.getAdapterClassName())
            putString("ad_unit_name", adUnitName)
        }
        firebaseTracker.firebaseAnalytics?.logEvent("ad_native_paid", bundle)
    }
}
