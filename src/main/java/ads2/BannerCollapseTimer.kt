/*
 * On each tick, finds the fragment shown in the main nav host and hides the banner frame on
 * excluded screens. Elsewhere, once the remote-config cooldown since activity.lastResumeTime has
 * passed, it loads a banner into leftFrame. If QC is enabled and the network is up, it then shows
 * the banner via showBannerAdsSuspend. Ticks that get past the cooldown write the current time
 * back to lastResumeTime.
 */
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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.util3.NetworkUtil
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * A duration of Long.MAX_VALUE means onTick repeats every checkIntervalMillis until the timer is
 * cancelled. An unset interval (0) would make CountDownTimer spin on the main thread, so it ticks
 * at most once a second.
 */
class BannerCollapseTimer(
    @JvmField val activity: MainActivity,
    @JvmField val bannerAdManager: BannerAdController,
    checkIntervalMillis: Long
) : CountDownTimer(Long.MAX_VALUE, checkIntervalMillis.coerceAtLeast(1000L)) {

    override fun onTick(millisUntilFinished: Long) {
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main)
        val navFragment = navHost?.childFragmentManager?.fragments?.firstOrNull()

        // Экраны, на которых баннер не показывается
        val excluded = mutableListOf(
            "FindImageFragment",
            "FindVideoFragment",
            "FindDocumentFragment",
            "QuaroTraFragment",
            "SolviLixVideosFragment",
            "SettingFragment",
            "FindSuccessFragment",
            "FindAudioFragment"
        ).apply {
            // ScanFragment is shown only when both the helper flag and the show_collap_ad key are
            // true; either one false excludes it.
            if (!RemoteConfigHelper.isShowCollapScan() || !FirebaseRemoteConfig.getInstance()
                    .getBoolean("show_collap_ad")
            ) {
                add("ScanFragment")
            }
        }

        val currentFragmentName = navFragment?.javaClass?.simpleName
        // A null name, when there is no nav host or it has no child fragment, is not in the list,
        // so the banner path is taken.
        val shouldShowAd = currentFragmentName !in excluded

        if (!shouldShowAd) {
            activity.binding.leftFrame.isVisible = false
            return
        }

        val now = System.currentTimeMillis()
        val cooldown = FirebaseRemoteConfig.getInstance().getLong(
            "collaps_interval"
        )

        // Example: with collaps_interval 30000 and lastResumeTime 10 s ago, 10000 < 30000 skips
        // the tick without updating lastResumeTime; an unset key reads as 0, which never skips.
        if (now - activity.lastResumeTime < cooldown) {
            Log.d("AdControl", "Skip banner: cooldown not met")
            return
        }

        if (!OpenAdsOnStartManager.enabled) {
            activity.binding.leftFrame.isVisible = true
            bannerAdManager.loadBanner(
                activity.binding.leftFrame
            )
            activity.binding.leftFrame.isVisible = true
            activity.binding.shimmerLayout.startShimmer()

            if (RemoteConfigHelper.isQcEnabled() && NetworkUtil.isNetworkAvailable()) {
                // showBannerAdsSuspend touches the banner views, so it runs on the main thread.
                activity.lifecycleScope.launch(Dispatchers.Main) {
                    showBannerAdsSuspend(bannerAdManager, activity)
                }
            } else {
                activity.binding.leftFrame.isVisible = false
            }
        } else {
            // While OpenAdsOnStartManager.enabled is true the banner stays hidden, yet
            // lastResumeTime is still updated below.
            activity.binding.leftFrame.isVisible = false
        }

        activity.lastResumeTime = now
    }

    override fun onFinish() {
    }
}
