/*
 * Reacts to a full-screen ad's lifecycle for a SolviLixVideosFragment. Showing hides the
 * MainActivity banner, while closing or failing to show restores it and runs deleteSelected, so
 * the deletion waits until the ad is gone or has failed.
 */
package app.ads

import adcallback.AdCallback2
import app.injection.CallbackAdapter
import app.ads2.AdsIntervalGuard
import com.example.photorecovery.ui.MainActivity
import com.example.photorecovery.ui.component.removeLargeVideos.SolviLixVideosFragment
import com.google.android.gms.ads.AdError
import android.util.Log

/**
 * target must be set before any callback fires. The callbacks cast it to SolviLixVideosFragment
 * and throw if it is null or of another type.
 */
class AdCallback : AdCallback2 {

    @JvmField
    var target: Any? = null


    override fun onAdShow() {
        (target as SolviLixVideosFragment).apply {
            (activity as? MainActivity)?.setBannerVisibility(false)

        }
        Log.e("HomeFragment", "onInterstitialShow: ", )
    }



    override fun onAdClose() {
        // This is stamped only on close, so a failed show leaves lastShownMillis unchanged.
        AdsIntervalGuard.lastShownMillis = System.currentTimeMillis()
        (target as SolviLixVideosFragment).apply {
            (activity as? MainActivity)?.setBannerVisibility(true)

            deleteSelected()
        }
    }

    override fun onAdFailedToShow(error: AdError) {
        CallbackAdapter.logError("onAdFailedToShow: ", error.message, "HomeFragment")
        (target as SolviLixVideosFragment).apply {
            (activity as? MainActivity)?.setBannerVisibility(true)

            deleteSelected()
        }
    }

    /**
     * Impressions need no action here.
     */
    override fun onAdImpression() {

    }
}
