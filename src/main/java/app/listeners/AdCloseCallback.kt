/*
 * Routes interstitial ad events to one of three screens chosen by kind. After a close, kind 0
 * loads the next ad on the language screen. Kind 3 hides the MainActivity banner while the ad
 * shows, then restores it and saves the fragment's selection on close or failure. Other kinds send
 * onboarding on to the main screen. Each close path stamps AdsIntervalGuard.lastShownMillis before
 * handing control back, while the failure paths leave that stamp alone.
 */
package app.listeners

import android.util.Log
import adcallback.AdCallback2
import app.ads2.AdsIntervalGuard
import app.injection.CallbackAdapter
import com.example.photorecovery.ui.MainActivity
import com.example.photorecovery.ui.component.findImage.fragment.FindImageFragment
import com.example.photorecovery.ui.component.intro.view.OnBoardingActivity
import com.example.photorecovery.ui.component.splash.view.AskLanguageActivity
import com.google.android.gms.ads.AdError

/**
 * Kind 0 needs an AskLanguageActivity target, kind 3 a FindImageFragment, and any other kind an
 * OnBoardingActivity.
 */
class AdCloseCallback(
    var target: Any?,
    val kind: Int
) : AdCallback2 {




    /**
     * Leaves target null, so it must be assigned through the var before any event arrives whose
     * branch casts it.
     */
    constructor(kind: Int) : this(null, kind)

    /**
     * The no-argument form uses kind 1, which falls into the onboarding branches.
     */
    constructor() : this(
        HashMap<Any?, Any?>(),
        1
    ) {
        HashMap<Any?, Any?>()

    }

    private fun resetState() {

    }

    private fun clearState() {

    }

    override fun onAdShow() {
        when (kind) {
            0 -> {
                Log.e(
                    "SplashActivity",
                    "onInterstitialShow: "
                )
            }

            // The host activity is reached through the fragment; if the fragment is detached or
            // its host is not a MainActivity, the banner step is skipped and only the log runs.
            3 -> {
                (target as FindImageFragment).activity
                    ?.let { it as? MainActivity }
                    ?.let { mainActivity->
                        mainActivity.setBannerVisibility(false)
                    }
                Log.e(
                    "HomeFragment",
                    "onInterstitialShow: "
                )
            }

            else -> {
                Log.e(
                    "OnBoardingActivity",
                    "onInterstitialShow: "
                )
            }
        }
    }


    override fun onNextAction() {
        when (kind) {
            // Only the onboarding branch reacts to this event; kinds 0 and 3 do nothing.
            0, 3 -> Unit
            else -> {
                Log.e(
                    "OnBoardingActivity",
                    "onNextAction: "
                )
            }
        }
    }

    override fun onAdClose() {
        when (kind) {
            0 -> {
                // The timestamp is set before reloading, so the interval guard counts from this
                // close.
                AdsIntervalGuard.lastShownMillis = System.currentTimeMillis()
                (target as AskLanguageActivity).loadInterstitialAd()
            }

            // Same sequence as the kind 3 failure branch plus the timestamp: banner back on, then
            // saveSelected, so the save runs after the ad whether or not the activity lookup
            // succeeds.
            3 -> {
                AdsIntervalGuard.lastShownMillis = System.currentTimeMillis()
                (target as FindImageFragment).activity
                    ?.let { it as? MainActivity }
                    ?.let { mainActivity->
                        mainActivity.setBannerVisibility(true)
                    }
                (target as FindImageFragment)
                    .saveSelected()
            }

            else -> {
                Log.e(
                    "OnBoardingActivity",
                    "onAdClose: "
                )
                AdsIntervalGuard.lastShownMillis = System.currentTimeMillis()
                (target as OnBoardingActivity).navigateToMain()
            }
        }
    }

    override fun onAdFailedToShow(p0: AdError) {
        when (kind) {
            // Kind 0 only logs on failure; unlike the close path, no new ad is loaded.
            0 -> {
                CallbackAdapter.logError(
                    "onAdFailedToShow:  ",
                    p0.message,
                    "SplashActivity"
                )
            }

            3 -> {
                CallbackAdapter.logError(
                    "onAdFailedToShow: ",
                    p0.message,
                    "HomeFragment"
                )
                (target as FindImageFragment).activity
                    ?.let { it as? MainActivity }
                    ?.let { mainActivity->
                        mainActivity.setBannerVisibility(true)
                    }
                (target as FindImageFragment)
                    .saveSelected()
            }

            else -> {
                // A failed show still reaches navigateToMain, so onboarding moves on after an ad
                // error too.
                CallbackAdapter.logError(
                    "onAdFailedToShow: ",
                    p0.message,
                    "OnBoardingActivity"
                )


                (target as OnBoardingActivity).navigateToMain()
            }
        }
    }


}
