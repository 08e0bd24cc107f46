/*
 * Interstitial callback for the splash flow: every event is logged under the SplashActivity tag,
 * and both a close and a failed show end by calling navigateNext on the target, which must then be
 * a SplashActivity.
 */
package app.listeners

import android.util.Log
import adcallback.AdCallback2
import app.ads2.AdsIntervalGuard
import app.injection.CallbackAdapter
import com.example.photorecovery.ui.component.splash.view.SplashActivity
import com.google.android.gms.ads.AdError

class AdAndTaskCallback(
    var target: Any?,
    val kind: Int
) : AdCallback2 {

    constructor(kind: Int) : this(
        if (kind == 3) null else LinkedHashSet<Any>(),
        kind
    )

    override fun onAdShow() {
        Log.e(
            "SplashActivity",
            "onInterstitialShow: "
        )
    }

    override fun onNextAction() {
        Log.e(
            "SplashActivity",
            "onNextAction: "
        )
    }

    override fun onAdClose() {
        Log.e(
            "SplashActivity",
            "onAdClose: "
        )
        // Only a real close records the time in the shared AdsIntervalGuard; a failed show leaves
        // the previous timestamp in place.
        AdsIntervalGuard.lastShownMillis = System.currentTimeMillis()
        (target as SplashActivity).navigateNext()
    }


    override fun onAdFailedToShow(p0: AdError) {
        CallbackAdapter.logError(
            "onAdFailedToShow: ",
            p0.message,
            "SplashActivity"
        )

        (target as SplashActivity).navigateNext()

    }
}
