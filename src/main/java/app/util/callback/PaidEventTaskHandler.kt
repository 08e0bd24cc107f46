/*
 * Reports one paid event of an app-open ad to three places: Adjust revenue with placement
 * "AppOpen", a purchase through FacebookTracker, and an "ad_open_paid" Firebase Analytics event.
 * The same micros-to-units value is sent to Adjust and to the purchase log. Both trackers must be
 * initialized before an event arrives. Otherwise an IllegalStateException is thrown after Adjust
 * has already recorded the revenue.
 */
package app.util.callback

import app.ads3.AppOpenAdHolder
import app.analytics.FacebookTracker
import app.analytics.FirebaseTracker
import android.os.Bundle
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.appopen.AppOpenAd

/**
 * Reports the revenue of an AdMob app-open ad: owner is the AppOpenAd, argument its AppOpenAdHolder.
 */
class PaidEventTaskHandler(val owner: Any?, val argument: Any?) :
    OnPaidEventListener {

    override fun onPaidEvent(adValue: AdValue) {
        val owner = this.owner as AppOpenAd
        val argument = this.argument as AppOpenAdHolder
        // The loaded adapter info may be null. In that case no network is set and ad_source is
        // stored as null.
        val adapterResponseInfo = owner.responseInfo.loadedAdapterResponseInfo
        val adjustAdRevenue = AdjustAdRevenue("admob_sdk")
        adjustAdRevenue.setRevenue(adValue.valueMicros / 1000000.0, adValue.currencyCode)
        adjustAdRevenue.setAdRevenuePlacement("AppOpen")
        if (adapterResponseInfo != null) {
            adjustAdRevenue.setAdRevenueNetwork(adapterResponseInfo.adSourceName)
        }
        Adjust.trackAdRevenue(adjustAdRevenue)
        val trackingManager = FacebookTracker.instance
            ?: throw IllegalStateException("FirebaseTrackingManager is not initialized. Call initialize() first.")
        trackingManager.logPurchase(adValue.valueMicros / 1000000.0, adValue.currencyCode)
        val instance = FirebaseTracker.instance
            ?: throw IllegalStateException("FirebaseTrackingManager is not initialized. Call initialize() first.")
        val bundle = Bundle(0)
        bundle.putString("ad_platform", "ADMOB")
        // This is null when the holder has no config.
        bundle.putString("ad_placement", argument.config?.placement)
        bundle.putString(
            "ad_source",
            if (adapterResponseInfo != null) adapterResponseInfo.adapterClassName else null
        )
        bundle.putString("ad_unit_name", argument.id)
        val analytics = instance.firebaseAnalytics
        // The event is silently dropped when firebaseAnalytics is null.
        analytics?.logEvent("ad_open_paid", bundle)
    }
}
