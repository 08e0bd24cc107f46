/*
 * Runs a full-screen screen that applies a stored language before creation, counts and logs its
 * opens, and manages a resume interstitial ad. attachBaseContext reads a JSON-encoded language
 * code from shared preferences, while onResume reapplies the code held in localStorage.
 * onTrimMemory sets showInterOnResume when the UI is hidden, and onResume clears it only after
 * showing the ad, so each show needs a fresh trip to the background. loadInterstitialAd runs from
 * onCreate, so the placement is configured before onResume can show it.
 */
package com.example.photorecovery.ui.component.splash.view

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowInsets
import android.view.WindowInsetsController
import adconfig.AdRequestConfig
import app.ads2.AdsIntervalGuard
import app.analytics2.FirebaseAnalyticsHolder
import app.data.RemoteConfigHelper
import app.data.storage.AppPreferences
import ads.tracking.AdManager
import app.listeners.AdCloseCallback
import app.listeners.ResultMapper
import app.databinding.SingleViewBaseBinding
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import io.reactivex.disposables.CompositeDisposable
import app.util3.AppUtils
import app.util3.NetworkUtil
import app.viewmodel.AdViewModel
import com.example.photorecovery.App
import com.example.photorecovery.R
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.Locale
import ui.base.DisposeOnDestroyObserver

class AskLanguageActivity : Hilt_AskLanguageActivity<SingleViewBaseBinding, AdViewModel>() {
    enum class Language {
        NONE,
        ENGLISH,
        JAPAN,
        KOREAN,
        HINDI,
        CHINA,
        VIETNAM,
        SPANISH,
        PORTUGUESE,
        GERMAN,
        RUSSIAN,
        UKRAIAN,
        ABRIC,
        TURKEY
    }

    /**
     * Must be assigned before onCreate reads it; touching it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var localStorage: AppPreferences

    lateinit var firebaseAnalytics: FirebaseAnalytics

    val lifecycleObserver = DisposeOnDestroyObserver()
    /**
     * Nullable, but only compared with == true, so null behaves like false.
     */
    var showInterOnResume: Boolean? = false

    override fun attachBaseContext(newBase: Context?) {
        println("AskLanguageActivity attachBaseContext")
        if (newBase != null) {
            val json = newBase.getSharedPreferences(
                "sharedPreferences",
                MODE_PRIVATE
            ).getString("LANG_CODE", null)

            // The stored language code is JSON-encoded; unreadable values fall back to ""
            var langCode: String? = null
            if (json != null) {
                try {
                    langCode = Gson().fromJson(json, String::class.java)
                } catch (e: Exception) {
                }
            }

            val context = AppUtils.setAppLocale(newBase, langCode.orEmpty())
            super.attachBaseContext(context)
        } else
            super.attachBaseContext(null)
    }

    override fun getLayoutId(): Int {
        return R.layout.single_view_base
    }

    override fun initViews() {

    }

    override fun onBackPressed() {
        super.onBackPressed()
        // After the normal back handling, this also finishes every activity below it in the same
        // task.
        finishAffinity()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        println("AskLanguageActivity onCreate")
        super.onCreate(savedInstanceState)
        firebaseAnalytics = FirebaseAnalyticsHolder.getAnalytics()
        // The count is stored before it is read, so the first open reads 1 and logs the first-open
        // event; every later open, such as 2 or 3, logs the second event.
        localStorage.setAsklangOpenCount(localStorage.getAsklangOpenCount() + 1)
        if (localStorage.getAsklangOpenCount() == 1) {
            logEvent("ASKLANG_OPEN_1ST")
        } else {
            logEvent("ASKLANG_OPEN_2ND")
        }

        lifecycle.addObserver(lifecycleObserver)
        lifecycleObserver.compositeDisposable = CompositeDisposable()
        loadInterstitialAd()
    }

    override fun onResume() {
        println("AskLanguageActivity onResume")

        super.onResume()
        hideSystemUi()

        RemoteConfigHelper.fetchRemoteConfig(ResultMapper(0))

        // A blank code leaves the current configuration alone; otherwise the default locale and
        // this activity's resources both switch to it.
        if (!localStorage.getLangCode().isBlank()) {
            val resources = resources
            val locale = Locale(localStorage.getLangCode())
            Locale.setDefault(locale)
            val config = Configuration()
            config.locale = locale
            resources.updateConfiguration(config, resources.getDisplayMetrics())
        }

        if (localStorage.isFirstOpenLanguage()) {/* 1st time = true */
            logEvent("GO_TO_LANGUAGE_FIRST")
            localStorage.setFirstOpenLanguage()
        } else {
            logEvent("GO_TO_LANGUAGE_AGAIN")
        }

        val langCode = localStorage.getLangCode()
        AppUtils.setAppLocale(this, langCode)

        // All seven conditions must hold, including the remote flag, the passed interval and a
        // prior trip to the background. This block needs isShowOpenAdsResume false and the next
        // needs it true, so one resume never triggers both ad paths.
        if (RemoteConfigHelper.isQcEnabled() && NetworkUtil.isNetworkAvailable() &&
            RemoteConfigHelper.isResumeAdsEnabled()
            && FirebaseRemoteConfig.getInstance().getBoolean("is_show_inter_resume") && !RemoteConfigHelper.isShowOpenAdsResume() && showInterOnResume == true
            && AdsIntervalGuard.isAdIntervalPassed()
        ) {
            AdManager["inter_resume"].show(this, this, AdCloseCallback(this, 0))
            // Reset only when the ad was requested; if any condition fails, the flag stays true
            // for the next resume.
            showInterOnResume = false
        }

        if (RemoteConfigHelper.isQcEnabled() && NetworkUtil.isNetworkAvailable()
            && RemoteConfigHelper.isResumeAdsEnabled()
            && RemoteConfigHelper.isShowOpenAdsResume()
        ) {
            // Leaves the app-open ad to the shared manager instead of showing an interstitial
            // here.
            App.appOpenAdManager?.isPendingShow = true
        }

        // Runs on every resume whatever the branches above decided, re-enabling the manager and
        // marking no ad as showing.
        App.appOpenAdManager?.isEnabled = true
        App.appOpenAdManager?.isAdShowing = false
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)

        // The UI went to the background; allow the resume interstitial on return
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            showInterOnResume = true
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Regaining focus, for example after a dialog or swipe-revealed bars, can bring the bars
        // back, so they are hidden again.
        hideSystemUi()
    }

    fun hideSystemUi() {
        // API 30 and above use the insets controller; older versions fall back to the deprecated
        // visibility flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.insetsController?.let { controller ->
                controller.hide(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
                controller.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        } else {
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility = (
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            or View.SYSTEM_UI_FLAG_FULLSCREEN
                            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    )
        }
    }

    fun loadInterstitialAd() {
        // The config is set on every call, even when no load follows, so the placement is always
        // configured.
        AdManager["inter_resume"].config = AdRequestConfig(
            adUnitId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
            autoReloadOnShow = false,
            placementId = "inter_resume"
        )
        // Loads under the same gates as the show in onResume, minus the background flag and
        // interval check.
        if (RemoteConfigHelper.isQcEnabled() && RemoteConfigHelper.isResumeAdsEnabled() && !RemoteConfigHelper.isShowOpenAdsResume() && NetworkUtil.isNetworkAvailable()) {
            AdManager["inter_resume"].load(this)
        }
    }

    /**
     * Each event carries the same fixed tracking parameter; any exception is printed and
     * swallowed, so analytics failures never stop the flow.
     */
    fun logEvent(event: String) {
        try {
            val params = Bundle()
            params.putString("KEY_ANALYTICS_TRACKING", "tracking_flow")
            firebaseAnalytics.logEvent(event, params)
            params.clear()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
