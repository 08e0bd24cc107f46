package ads2

import app.ads2.OpenAdsOnStartManager
import android.os.CountDownTimer
import android.util.Log
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import ads.BannerAdController
import com.example.photorecovery.R
import com.example.photorecovery.ui.MainActivity
import app.data.RemoteConfigHelper
import databinding.ActivityMainBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import listutil.ArrayUtils
import app.util3.NetworkUtil
import remote.RemoteConfig

/**
 * A duration of Long.MAX_VALUE means onTick repeats every checkIntervalMillis until the timer is
 * cancelled.
 */
class BannerCollapseTimer(
    @JvmField val activity: MainActivity,
    @JvmField val bannerAdManager: BannerAdController,
    checkIntervalMillis: Long
) : CountDownTimer(Long.MAX_VALUE, checkIntervalMillis) {

    override fun onTick(millisUntilFinished: Long) {
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.main)
        val navFragment = navHost?.childFragmentManager?.fragments?.get(0)

        // Экраны, на которых баннер не показывается
        val excluded = ArrayUtils.mutableListOf(
            "FindImageFragment",
            "FindVideoFragment",
            "FindDocumentFragment",
            "QuaroTraFragment",
            "SolviLixVideosFragment",
            "SettingFragment",
            "FindSuccessFragment",
            "FindAudioFragment"
        ).apply {
            // ScanFragment is excluded unless both remote flags allow the collapsible banner
            // there.
            if (!RemoteConfigHelper.isShowCollapScan() || !RemoteConfig.getInstance()
                    .getBoolean("show_collap_ad")
            ) {
                add("ScanFragment")
            }
        }

        val currentFragmentName = navFragment?.javaClass?.simpleName
        // Matching is by simple class name. If no fragment is found, the name is null and the
        // banner check continues.
        val shouldShowAd = currentFragmentName !in excluded

        if (!shouldShowAd) {
            (activity.getBinding() as ActivityMainBinding).bannerAdView.isVisible = false
            return
        }

        val now = System.currentTimeMillis()
        val cooldown = RemoteConfig.getInstance().getLong(
            "collaps_interval"
        )

        // The interval is in milliseconds. For example, with 30000 and lastResumeTime 10 s ago,
        // this tick is skipped.
        if (now - activity.lastResumeTime < cooldown) {
            Log.d("AdControl", "Skip banner: cooldown not met")
            return
        }

        if (!OpenAdsOnStartManager.enabled) {
            (activity.getBinding() as ActivityMainBinding).bannerAdView.isVisible = true
            bannerAdManager.loadBanner(
                (activity.getBinding() as ActivityMainBinding).bannerAdView
            )
            (activity.getBinding() as ActivityMainBinding).bannerAdView.isVisible = true
            (activity.getBinding() as ActivityMainBinding).shimmerLayout.b()

            if (RemoteConfigHelper.isQcEnabled() && NetworkUtil.isNetworkAvailable()) {
                // showBannerAds runs on the Default dispatcher, off the main thread.
                activity.lifecycleScope.launch(Dispatchers.Default) {
                    showBannerAds(bannerAdManager, activity)
                }
            } else {
                (activity.getBinding() as ActivityMainBinding).bannerAdView.isVisible = false
            }
        } else {
            (activity.getBinding() as ActivityMainBinding).bannerAdView.isVisible = false
        }

        // This is reached only past the exclusion and interval checks, so the interval counts from
        // the last handled tick.
        activity.lastResumeTime = now
    }

    override fun onFinish() {
    }
}
