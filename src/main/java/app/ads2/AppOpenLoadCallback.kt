/*
 * Receives the result of OpenAdsOnStartManager.loadAd. A loaded ad is stored with its load time
 * and handed to a SplashCountDownTimer, which shows it; a load failure is reported as SHOW_FAILED.
 */
package app.ads2

import ads.AdStatus
import com.example.photorecovery.ui.component.splash.view.SplashActivity
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

class AppOpenLoadCallback(private val activity: SplashActivity) : AppOpenAd.AppOpenAdLoadCallback() {
    override fun onAdLoaded(ad: AppOpenAd) {
        OpenAdsOnStartManager.loadedAd = ad
        // SplashCountDownTimer reads this to refuse ads older than four hours.
        OpenAdsOnStartManager.lastLoadedMillis = System.currentTimeMillis()
        SplashCountDownTimer(activity).start()
    }

    override fun onAdFailedToLoad(err: LoadAdError) {
        OpenAdsOnStartManager.postData(
            AdEvent(
                AdType.OPEN,
                AdStatus.SHOW_FAILED,
                OpenAdsOnStartManager.currentPlacement
            )
        )
    }
}
