/*
 * Makes one attempt to show the stored app-open ad on the splash screen. The first tick checks
 * that an ad exists, is fresh and ads are enabled, then shows it with AppOpenFullScreenCallback or
 * posts SHOW_FAILED.
 */
package app.ads2

import ads.AdStatus
import android.os.CountDownTimer
import com.example.photorecovery.ui.component.splash.view.SplashActivity

class SplashCountDownTimer(
    private val activity: SplashActivity
) : CountDownTimer(4000, 1000) {

    override fun onTick(millisUntilFinished: Long) {

        // A loaded ad is only shown within 4 hours after it was loaded
        if (OpenAdsOnStartManager.loadedAd != null &&
            System.currentTimeMillis() - OpenAdsOnStartManager.lastLoadedMillis < 14400000L &&
            OpenAdsOnStartManager.enabled
        ) {
            OpenAdsOnStartManager.currentPlacement = "OpenSplash"
            val ad = OpenAdsOnStartManager.loadedAd
            if (ad != null) {
                // Skips the show while another ad is on screen, and posts no event in that case.
                if (!OpenAdsOnStartManager.isShowing) {
                    ad.fullScreenContentCallback = AppOpenFullScreenCallback()
                    ad.show(activity)
                }
            } else {
                OpenAdsOnStartManager.isShowing = false
                OpenAdsOnStartManager.postData(AdEvent(AdType.OPEN, AdStatus.SHOW_FAILED, OpenAdsOnStartManager.currentPlacement))
            }
        } else {
            OpenAdsOnStartManager.isShowing = false
            OpenAdsOnStartManager.postData(AdEvent(AdType.OPEN, AdStatus.SHOW_FAILED, OpenAdsOnStartManager.currentPlacement))
        }

        // Cancelling on the first tick means each timer makes at most one show attempt; onFinish
        // runs only if the timer is not cancelled.
        cancel()
    }

    override fun onFinish() {
        OpenAdsOnStartManager.postData(AdEvent(AdType.OPEN, AdStatus.SHOW_FAILED, OpenAdsOnStartManager.currentPlacement))
    }

}
