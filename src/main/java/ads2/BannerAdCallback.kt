/*
 * Reacts to a loaded AdMob banner by possibly swapping it into one of two frames of MainActivity,
 * then attaches a listener that keeps banner and screen ads from showing at once. The class reads
 * and writes shared fields on the activity: isFirstLaunch, lastResumeTime, isBannerEnabled and
 * isAdShowing. An impression turns isBannerEnabled off and hides the current screen's own ad
 * container. A close turns it back on and restores that container when the remote flags and the
 * network allow. A refresh swap happens only after the remote "collaps_interval" has passed since
 * lastResumeTime.
 */
package ads2

import android.util.Log
import android.view.View
import ads.listener.AdCallback
import ads.model.AdResult
import com.example.photorecovery.App
import com.example.photorecovery.R
import com.example.photorecovery.ui.MainActivity
import com.example.photorecovery.ui.component.findAudio.fragment.FindAudioFragment
import com.example.photorecovery.ui.component.findImage.fragment.FindDocumentFragment
import com.example.photorecovery.ui.component.findImage.fragment.FindImageFragment
import com.example.photorecovery.ui.component.findSuccess.FindSuccessFragment
import com.example.photorecovery.ui.component.findVideo.fragment.FindVideoFragment
import com.example.photorecovery.ui.component.removeLargeVideos.SolviLixVideosFragment
import com.example.photorecovery.ui.component.quaroTra.QuaroTraFragment
import com.example.photorecovery.ui.component.scan.fragment.ScanFragment
import com.example.photorecovery.ui.component.setting.view.SettingFragment
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import app.data.RemoteConfigHelper
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.util3.NetworkUtil

/**
 * Keeps no state of its own; every flag it uses is stored on the activity, so other code that
 * touches those flags changes how this callback behaves.
 */
class BannerAdCallback(private val activity: MainActivity) : AdCallback {
    /**
     * Load failures are ignored at this level; the per-view listener set below only prints them.
     */
    override fun onAdFailedToLoad(error: LoadAdError) {
        // No-op
    }

    // Phương thức được gọi khi quảng cáo đã được tải thành công
    override fun onAdLoaded(result: AdResult) {
        // Any other result type is ignored completely, and isFirstLaunch is not cleared in that
        // case.
        if (result is AdResult.AdMob.BannerAd) {
            if (!activity.isFirstLaunch) {
                val isBannerAd =
                    activity.adEventHandler?.currentAd is AdResult.AdMob.BannerAd
                var isCollap = false
                // If currentAd is null or not a banner, the cast throws and is caught, so isCollap
                // stays false and no swap happens.
                try {
                    isCollap =
                        (activity.adEventHandler?.currentAd as AdResult.AdMob.BannerAd).adView.isCollapsible
                } catch (e: Exception) {
                }
                // Compared with lastResumeTime, which onAdClosed and onAdOpened reset to the
                // current time.
                val curTime = System.currentTimeMillis()

                // Nếu đang hiển thị Banner AD dạng Collapsible thì làm mới banner sau x giây nếu được bật
                if (isBannerAd && isCollap) {
                    // With lastResumeTime 10000, curTime 40000 and collaps_interval 30000, the
                    // elapsed 30000 is not below the interval, so the banner is refreshed. The
                    // value is compared against a difference in milliseconds.
                    if (activity.isBannerEnabled && (curTime - activity.lastResumeTime) >= FirebaseRemoteConfig.getInstance().getLong(
                            "collaps_interval"
                        )
                    ) {
                        // Clearing the frame first leaves the new view as its only child, and done
                        // then gets that frame.
                        activity.binding.leftFrame.removeAllViews()
                        activity.binding.leftFrame.addView(result.adView)
                        activity.adEventHandler?.done(activity.binding.leftFrame)
                    } else if (curTime - activity.lastResumeTime >= FirebaseRemoteConfig.getInstance()
                            .getLong("collaps_interval")
                    ) {
                        // This branch runs when banners are disabled, as onAdImpression sets, but
                        // the interval has passed. The new view goes into rightFrame, which is
                        // made visible, and the current ad's view is hidden rather than removed.
                        activity.binding.rightFrame.removeAllViews()
                        activity.binding.rightFrame.addView(result.adView)
                        activity.binding.rightFrame.visibility = View.VISIBLE
                        (activity.adEventHandler?.currentAd as AdResult.AdMob.BannerAd).adView.visibility =
                            View.GONE
                        // The handler is told the ad went into rightFrame instead of leftFrame.
                        activity.adEventHandler?.done(activity.binding.rightFrame)
                    }
                }
            }
            // Cleared for every banner result, whether a swap happened or not.
            activity.isFirstLaunch = false
            Log.d("SplashActivity", "onAdLoaded w data is $result")
            // Assigning adListener replaces any listener already on this view, so each loaded
            // banner gets exactly these handlers.
            result.adView.adListener =
                object : AdListener() {
                    override fun onAdLoaded() {
                        // Code to be executed when an ad finishes loading.
                    }

                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        val mess = "onAdFailedToLoad w ${adError.message}"
                        println(mess)
                        // Code to be executed when the ad request fails.
                    }

                    // A click turns off the app-wide open-ad manager and marks it as showing. This
                    // listener never turns either flag back.
                    override fun onAdClicked() {
                        // Code to be executed when the user clicks on an ad.
                        App.appOpenAdManager?.isEnabled = false
                        App.appOpenAdManager?.isAdShowing = true
                        println("onAdClicked")
                    }

                    override fun onAdClosed() {
                        // Code to be executed when the user has completed the ad click
                        // and is returning to your app.
                        activity.lastResumeTime = System.currentTimeMillis()
                        // Re-enabling banners sends the next refreshed banner to leftFrame again
                        // in onAdLoaded.
                        activity.isBannerEnabled = true
                        // The current screen is taken as the first child fragment of the nav host.
                        // It is null when the host, its manager or its list is missing, or when
                        // the list is empty.
                        val navHostFragment =
                            activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main)
                        val childFragmentManager = navHostFragment?.childFragmentManager
                        val fragments = childFragmentManager?.fragments
                        val currentFragment = if (navHostFragment != null
                            && childFragmentManager != null
                            && fragments != null
                        ) fragments.firstOrNull() else null
                        // These screens hide the activity banner. They are matched by simple class
                        // name, so renaming one of these fragment classes requires changing its
                        // string here and in onAdImpression.
                        val listFragment = arrayListOf(
                            "FindImageFragment",
                            "FindVideoFragment",
                            "FindDocumentFragment",
                            "QuaroTraFragment",
                            "SolviLixVideosFragment",
                            "SettingFragment",
                            "FindSuccessFragment",
                            "FindAudioFragment"
                        )

                        // The then-branch is empty on purpose: ScanFragment hides the banner
                        // unless both collapse flags are true.
                        if (RemoteConfigHelper.isShowCollapScan() && FirebaseRemoteConfig.getInstance()
                                .getBoolean(
                                    "show_collap_ad"
                                )
                        ) {
                        } else {
                            listFragment.add("ScanFragment")
                        }

                        // With no current fragment, the banner visibility is left as it was.
                        if (currentFragment != null) {
                            if (currentFragment.javaClass.simpleName in listFragment) {
                                activity.setBannerVisibility(false)
                            } else {
                                activity.setBannerVisibility(true)
                            }
                        }

                        // A null currentFragment matches no branch, so no container is touched.
                        when (currentFragment) {
                            is ScanFragment -> {
                                // For ScanFragment the container shows only when the collapse-scan
                                // flag is off, the opposite of the per-screen "show_native_*"
                                // flags used by the other screens.
                                val checkShowBanner1 = RemoteConfigHelper.isQcEnabled() &&
                                        NetworkUtil.isNetworkAvailable() &&
                                        !RemoteConfigHelper.isShowCollapScan()

                                if (checkShowBanner1) {
                                    currentFragment.binding.container.visibility =
                                        View.VISIBLE
                                } else currentFragment.binding.container.visibility =
                                    View.GONE
                            }

                            is FindImageFragment -> {
                                // Every other screen needs the global ad switch, a network
                                // connection and its own remote key to be true; if any one is
                                // false, the container is hidden.
                                val checkShowBanner1 = RemoteConfigHelper.isQcEnabled() &&
                                        NetworkUtil.isNetworkAvailable() &&
                                        FirebaseRemoteConfig.getInstance()
                                            .getBoolean("show_native_find_image")

                                if (checkShowBanner1) {
                                    currentFragment.binding.wrapperLayout.visibility =
                                        View.VISIBLE
                                } else currentFragment.binding.wrapperLayout.visibility =
                                    View.GONE
                            }

                            is FindVideoFragment -> {
                                val checkShowBanner1 = RemoteConfigHelper.isQcEnabled() &&
                                        NetworkUtil.isNetworkAvailable() &&
                                        FirebaseRemoteConfig.getInstance()
                                            .getBoolean("show_native_find_video")
                                if (checkShowBanner1) {
                                    // FindVideoFragment and FindDocumentFragment expose
                                    // dataBinding rather than binding, so each branch must use
                                    // that screen's own binding field and view id.
                                    currentFragment.dataBinding.wrapperLayout.visibility =
                                        View.VISIBLE
                                } else currentFragment.dataBinding.wrapperLayout.visibility =
                                    View.GONE
                            }

                            is FindDocumentFragment -> {
                                val checkShowBanner1 = RemoteConfigHelper.isQcEnabled() &&
                                        NetworkUtil.isNetworkAvailable() &&
                                        FirebaseRemoteConfig.getInstance()
                                            .getBoolean("show_native_find_document")
                                if (checkShowBanner1) {
                                    currentFragment.dataBinding.containerFrame.visibility =
                                        View.VISIBLE
                                } else currentFragment.dataBinding.containerFrame.visibility =
                                    View.GONE
                            }

                            is QuaroTraFragment -> {
                                val checkShowBanner1 = RemoteConfigHelper.isQcEnabled() &&
                                        NetworkUtil.isNetworkAvailable() &&
                                        FirebaseRemoteConfig.getInstance()
                                            .getBoolean("show_native_remove_screenshot")
                                if (checkShowBanner1) {
                                    currentFragment.dataBinding.container.visibility =
                                        View.VISIBLE
                                } else currentFragment.dataBinding.container.visibility =
                                    View.GONE
                            }

                            is SolviLixVideosFragment -> {
                                val checkShowBanner1 = RemoteConfigHelper.isQcEnabled() &&
                                        NetworkUtil.isNetworkAvailable() &&
                                        FirebaseRemoteConfig.getInstance()
                                            .getBoolean("show_native_remove_large_video")
                                if (checkShowBanner1) {
                                    currentFragment.binding.container.visibility =
                                        View.VISIBLE
                                } else currentFragment.binding.container.visibility =
                                    View.GONE
                            }

                            is SettingFragment -> {
                                val checkShowBanner1 = RemoteConfigHelper.isQcEnabled() &&
                                        NetworkUtil.isNetworkAvailable() &&
                                        FirebaseRemoteConfig.getInstance()
                                            .getBoolean("show_native_setting")
                                if (checkShowBanner1) {
                                    currentFragment.binding.adContainer.visibility =
                                        View.VISIBLE
                                } else currentFragment.binding.adContainer.visibility =
                                    View.GONE
                            }

                            is FindSuccessFragment -> {
                                val checkShowBanner1 = RemoteConfigHelper.isQcEnabled() &&
                                        NetworkUtil.isNetworkAvailable() &&
                                        FirebaseRemoteConfig.getInstance()
                                            .getBoolean("show_native_scan_success")
                                if (checkShowBanner1) {
                                    currentFragment.binding.adContainer.visibility =
                                        View.VISIBLE
                                } else currentFragment.binding.adContainer.visibility =
                                    View.GONE
                            }

                            is FindAudioFragment -> {
                                val checkShowBanner1 = RemoteConfigHelper.isQcEnabled() &&
                                        NetworkUtil.isNetworkAvailable() &&
                                        FirebaseRemoteConfig.getInstance()
                                            .getBoolean("show_native_find_audio")
                                if (checkShowBanner1) {
                                    currentFragment.dataBinding.containerFrame.visibility =
                                        View.VISIBLE
                                } else currentFragment.dataBinding.containerFrame.visibility =
                                    View.GONE
                            }
                        }
                        println("onAdClosed")
                    }

                    // An impression disables banner refresh into leftFrame until onAdClosed, and
                    // marks an ad as showing on the activity.
                    override fun onAdImpression() {
                        // Code to be executed when an impression is recorded
                        // for an ad.
                        activity.isAdShowing = true
                        activity.isBannerEnabled = false
                        val navHostFragment =
                            activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main)
                        val childFragmentManager = navHostFragment?.childFragmentManager
                        val fragments = childFragmentManager?.fragments
                        val currentFragment = if (navHostFragment != null
                            && childFragmentManager != null
                            && fragments != null
                        ) fragments.firstOrNull() else null
                        // Must match the list in onAdClosed, or the two handlers will disagree on
                        // which screens hide the banner.
                        val listFragment = arrayListOf(
                            "FindImageFragment",
                            "FindVideoFragment",
                            "FindDocumentFragment",
                            "QuaroTraFragment",
                            "SolviLixVideosFragment",
                            "SettingFragment",
                            "FindSuccessFragment",
                            "FindAudioFragment",
                        )

                        if (RemoteConfigHelper.isShowCollapScan() && FirebaseRemoteConfig.getInstance()
                                .getBoolean(
                                    "show_collap_ad"
                                )
                        ) {
                        } else {
                            listFragment.add("ScanFragment")
                        }
                        // The container is hidden on every listed screen with no flag checks, so a
                        // screen ad never shows beside a banner that has just been seen;
                        // onAdClosed is what can bring it back.
                        if (currentFragment != null) {
                            if (currentFragment.javaClass.simpleName in listFragment) {
                                activity.setBannerVisibility(false)
                            } else {
                                activity.setBannerVisibility(true)
                            }
                            when (currentFragment) {
                                is ScanFragment -> {
                                    currentFragment.binding.container.visibility =
                                        View.GONE
                                }

                                is FindImageFragment -> {
                                    currentFragment.binding.wrapperLayout.visibility =
                                        View.GONE
                                }

                                is FindVideoFragment -> {
                                    currentFragment.dataBinding.wrapperLayout.visibility =
                                        View.GONE
                                }

                                is FindDocumentFragment -> {
                                    currentFragment.dataBinding.containerFrame.visibility =
                                        View.GONE
                                }

                                is QuaroTraFragment -> {
                                    currentFragment.dataBinding.container.visibility =
                                        View.GONE
                                }

                                is SolviLixVideosFragment -> {
                                    currentFragment.binding.container.visibility =
                                        View.GONE
                                }

                                is SettingFragment -> {
                                    currentFragment.binding.adContainer.visibility =
                                        View.GONE
                                }

                                is FindSuccessFragment -> {
                                    currentFragment.binding.adContainer.visibility =
                                        View.GONE
                                }

                                is FindAudioFragment -> {
                                    currentFragment.dataBinding.containerFrame.visibility =
                                        View.GONE
                                }
                            }
                        }
                    }

                    override fun onAdOpened() {
                        // Opening the overlay also restarts the refresh timer, so the interval
                        // counts from when the ad was opened.
                        activity.lastResumeTime = System.currentTimeMillis()
                        // Code to be executed when an ad opens an overlay that
                        // covers the screen.
                        println("onAdOpened")
                    }
                }
        }
    }

    /**
     * Show failures, impressions and clicks reported through AdCallback are ignored; the
     * AdListener attached to each banner view handles impressions and clicks.
     */
    override fun onAdFailedToShow(adError: AdError) {
        // No-op

    }

    override fun onAdImpression() {
        // No-op

    }

    override fun onAdClicked() {
        // No-op

    }
}
