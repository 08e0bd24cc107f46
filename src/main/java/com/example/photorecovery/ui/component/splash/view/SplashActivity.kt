/*
 * Runs the splash screen: it shows a progress bar, applies the saved language, counts launches for
 * analytics, and then opens either the language picker or the main screen. initViews starts the
 * progress timer and installs ads, either at once or by queuing a callback on App until it is
 * initialized. onCreate turns on OpenAdsOnStartManager and collects its event flow, where a CLOSED
 * or SHOW_FAILED event leads to navigateNext. routeFromSplash picks between the open ad, the
 * "inter_start" interstitial and direct navigation. navigateNext turns the open-ad manager back
 * off and finishes this activity, so the flags and counters in localStorage are the state these
 * paths share.
 */
package com.example.photorecovery.ui.component.splash.view

import ads.AccountIdManager
import ads.AdStatus
import ads.AdsInitializer
import app.ads2.AdsIntervalGuard
import app.ads2.ConsentManager
import app.ads2.OpenAdsOnStartManager
import ads.tracking.AdManager
import app.analytics2.FirebaseAnalyticsHolder
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowInsets
import android.view.WindowInsetsController
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.listeners.ProgressCountDownTimer
import com.example.photorecovery.App
import com.example.photorecovery.R
import com.example.photorecovery.ui.MainActivity
import com.google.firebase.analytics.FirebaseAnalytics
import app.data.RemoteConfigHelper
import ads.tracking.ErrorReporter
import app.databinding.ProgressFrameBinding
import ads.splash.SplashAdController
import nativead.NativeAdLoader
import java.util.Locale
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.data.storage.AppPreferences
import app.util3.AppUtils
import app.util3.NetworkUtil
import app.click.ThunkDispatcher
import app.viewmodel.MainViewModel

class SplashActivity : Hilt_SplashActivity<ProgressFrameBinding, MainViewModel>() {
    lateinit var accountIdManager: AccountIdManager

    private lateinit var firebaseAnalytics: FirebaseAnalytics
    lateinit var localStorage: AppPreferences

    var adShown = false
    var isNavigating = false
    var isAdLoading = false

    val googleMobileAdsConsentManager by lazy(LazyThreadSafetyMode.NONE) { ConsentManager(this) }

    private val adsInstaller by lazy(LazyThreadSafetyMode.NONE) {
        AdsInitializer(this)
    }
    override fun getLayoutId(): Int {
        return R.layout.progress_frame
    }

    override fun initViews() {

        binding.let {
            val progress = it.progressBar
            progress.progressTintList = ColorStateList.valueOf(Color.WHITE)

            // The timer is given the progress bar and this activity, so the bar's progress is
            // driven from the timer rather than from ad loading.
            val countDownTimer = ProgressCountDownTimer(progress, this)
            countDownTimer.start()
        }

        val application = this@SplashActivity.application
        if (application is com.example.photorecovery.App) {
            val onAppReady: () -> Unit = {
                adsInstaller.install(this)
            }
            // Run now if the app has finished initializing, otherwise queue until it has
            if (application.isInitialized) {
                onAppReady()
            } else {
                // When App is not ready yet, the closure is added to App.initCallbacks, so ad
                // installation runs only if App later runs the callbacks in that list.
                application.initCallbacks.add(onAppReady)
            }
        }

    }

    /**
     * This is a Lazy, not the controller itself, so the SplashAdController is built on first
     * .value access; that can happen in routeFromSplash or in the event collector.
     */
    private val adDialog = lazy<SplashAdController?>(LazyThreadSafetyMode.NONE) {
        SplashAdController(this)
    }

    // The native splash ad that SplashInitAdsJob loads into the splash container.
    val loadingDialog = lazy(LazyThreadSafetyMode.NONE) { ThunkDispatcher(this, 1).invoke() as NativeAdLoader? }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This flag is set back to false in navigateNext, so open-ad events are handled only while
        // the splash is deciding where to go.
        OpenAdsOnStartManager.enabled = true

        // A blank code leaves the system locale unchanged; otherwise the saved language is pushed
        // into this activity's resources and the default Locale.
        if (!localStorage.langCode.isBlank()) {
            val resources = resources
            val locale = Locale(localStorage.langCode.toString())
            Locale.setDefault(locale)
            val config = Configuration().apply {
                this.locale = locale
            }

            resources.updateConfiguration(config, resources.displayMetrics)
        }

        firebaseAnalytics = FirebaseAnalyticsHolder.getAnalytics()
        // The count is incremented before it is compared, so a stored 0 becomes 1 and logs
        // SPLASH_OPEN_1ST, and any later launch logs SPLASH_OPEN_2ND.
        localStorage.setSplashOpenCount(localStorage.splashOpenCount + 1)
        if (localStorage.splashOpenCount == 1) {
            trackEvent("SPLASH_OPEN_1ST")
        } else {
            trackEvent("SPLASH_OPEN_2ND")
        }

        if (localStorage.langCode!!.isNotEmpty()) {
            val locale = Locale(localStorage.langCode.toString())
            val configuration = Configuration(this.resources.configuration)
            configuration.setLocale(locale)
            // The title is read from a context built for the saved locale, so it shows in that
            // language whatever the current resources use.
            val localizedContext = this.createConfigurationContext(configuration)
            val newTitle = localizedContext.getString(R.string.app_name)
            binding.titleText.text = newTitle

        }

        lifecycleScope.launch {
            // Collection restarts whenever the lifecycle reaches CREATED and stops when the
            // activity is destroyed; collectLatest cancels the handling of an older event when a
            // newer one arrives.
            repeatOnLifecycle(Lifecycle.State.CREATED) {

                OpenAdsOnStartManager.events.asSharedFlow().collectLatest { adFlow ->
                    Log.d("[Base_Project]", "SplashActivity OpenAdManager adFlow: $adFlow")
                    try {
                        // The loading dialog is dismissed on every event before the status is
                        // checked; errors are only printed, so a failed dismiss cannot block
                        // navigation.
                        adDialog.value?.dismiss()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    when (adFlow.status) {
                        // SHOW_FAILED has no body and shares the CLOSED branch, so a failed ad
                        // also makes the container visible again and moves on.
                        AdStatus.SHOW_FAILED,

                        AdStatus.CLOSED -> {
                            binding.container.visibility = View.VISIBLE
                            navigateNext()
                        }

                        AdStatus.OPENED -> {
                            adShown = true
                            // INVISIBLE hides the splash content behind the ad but keeps its
                            // layout space, so making it VISIBLE again causes no relayout jump.
                            binding.container.visibility = View.INVISIBLE
                        }

                        else -> {
                            // no-op
                        }
                    }
                }

            }
        }

    }

    override fun onResume() {
        Log.d("SplashLang", localStorage.langCode.toString())
        hideSystemUi()

        AppUtils.setAppLocale(this, localStorage.langCode.toString())

        // Safe calls make both resets do nothing when App has no open-ad manager.
        com.example.photorecovery.App.appOpenAdManager?.isEnabled = true
        com.example.photorecovery.App.appOpenAdManager?.isAdShowing = false

        super.onResume()

        // The fetch is started with an empty callback, so nothing here waits on its result.
        RemoteConfigHelper.fetchRemoteConfig { }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Immersive mode is applied again when focus returns, since a swipe may have brought the
        // bars back.
        hideSystemUi()
    }

    fun navigateNext() {
        OpenAdsOnStartManager.enabled = false

        // When the language flag is set, the saved code is cleared and the picker opens; otherwise
        // MainActivity opens. Each branch keeps its own 1ST/2ND counter, using the same
        // increment-then-compare rule as the open counter.
        if (localStorage.isFirstOpenLanguage) {
            try {
                localStorage.setSplashGolanguageCount(localStorage.splashGolanguageCount + 1)
                if (localStorage.splashGolanguageCount == 1) {
                    trackEvent("SPLASH_GOLANGUAGE_1ST")
                } else {
                    trackEvent("SPLASH_GOLANGUAGE_2ND")
                }

                localStorage.setLangCode("")
                val intent = Intent(this, AskLanguageActivity::class.java)
                startActivity(intent)
                finish()

            } catch (e: Throwable) {
                val data = arrayOf(e.message)
                val message = data.joinToString(" ; ")
                Log.e("[Base_Project]", message)
                ErrorReporter.getInstance().recordException(e)
            }
        } else {
            try {
                localStorage.setSplashGohomeCount(localStorage.splashGohomeCount + 1)
                if (localStorage.splashGohomeCount == 1) {
                    trackEvent("SPLASH_GOHOME_1ST")
                } else {
                    trackEvent("SPLASH_GOHOME_2ND")
                }

                val intent = Intent(this, MainActivity::class.java)
                startActivity(intent)
                finish()

            } catch (e: Throwable) {
                val data = arrayOf(e.message)
                val message = data.joinToString(" ; ")
                Log.e("[Base_Project]", message)
                ErrorReporter.getInstance().recordException(e)
            }
        }

    }

    fun hideSystemUi() {
        // API 30 and above use WindowInsetsController; older versions fall back to the deprecated
        // systemUiVisibility flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val controller = window.insetsController
            if (controller != null) {
                controller.hide(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
                // Swiping reveals the bars only for a short time, after which they hide again.
                controller.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        } else {
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        }
    }



    companion object {
        const val DEFAULT_VALUE = 0

        /**
         * Thống nhất chỗ quyết định “ra khỏi splash” cho cold-start: nếu có ads resume -> show trước; nếu không -> next.
         */
        @JvmStatic
        fun routeFromSplash(activity: SplashActivity) {
            try {
                // All three checks must pass; for example, with no network the activity navigates
                // at once and never builds the ad dialog.
                val canShowAds = RemoteConfigHelper.isQcEnabled() &&
                        RemoteConfigHelper.isResumeAdsEnabled() &&
                        NetworkUtil.isNetworkAvailable()

                if (!canShowAds) {
                    activity.navigateNext();
                    return
                }

                // On this path nothing navigates here; leaving the splash depends on the event
                // collector in onCreate receiving CLOSED or SHOW_FAILED.
                if (RemoteConfigHelper.isShowOpenAdsResume()) {
                    val adDialog = activity.adDialog.value
                    adDialog?.show()
                    OpenAdsOnStartManager.loadAd(activity)
                } else {
                    // Resume-ads was already checked above, so this branch repeats the QC and
                    // network checks and adds the interval guard.
                    if (RemoteConfigHelper.isQcEnabled()
                        && NetworkUtil.isNetworkAvailable()
                        && AdsIntervalGuard.isAdIntervalPassed()
                    ) {
                        val ad = AdManager["inter_start"]
                        // The lambda passed to show calls navigateNext; in the shown code it is
                        // the only route off the splash on this path.
                        ad.show(activity, activity) { activity.navigateNext() }
                    } else {
                        activity.navigateNext()
                    }
                }
            } catch (e: Exception) {
                // Any exception thrown during routing falls back to plain navigation, so the
                // splash cannot get stuck here.
                Log.e(SplashActivity::class.java.simpleName, e.message.toString())
                activity.navigateNext()
            }
        }
    }


    /**
     * Every event carries the same fixed parameter pair. Exceptions are swallowed, which includes
     * reading firebaseAnalytics before onCreate has assigned it.
     */
    fun trackEvent(eventName: String) {
        try {
            var bundle = Bundle()
            bundle.putString(
                "KEY_ANALYTICS_TRACKING",
                "tracking_flow"
            )

            firebaseAnalytics.logEvent(eventName, bundle)
            bundle.clear()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


}
