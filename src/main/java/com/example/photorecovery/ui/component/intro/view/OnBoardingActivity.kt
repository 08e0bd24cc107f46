/*
 * Runs a four-page onboarding pager that leads to the main screen, and manages interstitial and
 * app-open ad state around it. onCreate builds the pager through initView, then gets the analytics
 * instance, then configures the onboarding and resume interstitials and may load them. Each page
 * selection switches the bottom-bar buttons and logs a first or repeat visit event, based on
 * per-page flags in AppPreferences. onTrimMemory arms showResumeAd, and onResume reads it to
 * decide whether to show the resume interstitial. navigateToMain logs a counted event and replaces
 * the task with MainActivity.
 */
package com.example.photorecovery.ui.component.intro.view

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import adconfig.AdRequestConfig
import ads.AdCallbackDispatcher
import ads.tracking.AdManager
import ads.tracking.ErrorReporter
import androidx.viewpager2.widget.ViewPager2
import app.ads2.AdsIntervalGuard
import app.analytics2.FirebaseAnalyticsHolder
import app.data.RemoteConfigHelper
import app.data.storage.AppPreferences
import app.databinding.DotsPagerBinding
import app.feedback.upload.ClickDispatcher
import app.listeners.FragmentClickListener
import app.listeners.IntroductionAdapter
import app.listeners.IntroductionItem
import app.util3.AppUtils
import app.util3.NetworkUtil
import android.annotation.SuppressLint
import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowInsets
import android.view.WindowInsetsController
import com.example.photorecovery.App
import com.example.photorecovery.R
import com.example.photorecovery.ui.MainActivity
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator
import ui.base.BaseViewModel
import javax.inject.Inject

class OnBoardingActivity : Hilt_OnBoardingActivity<DotsPagerBinding, BaseViewModel>() {
    @Inject
    lateinit var localStorage: AppPreferences

    lateinit var viewPager: ViewPager2
    // The dispatchers name the pager mViewPager.
    val mViewPager: ViewPager2 get() = viewPager
    lateinit var firebaseAnalytics: FirebaseAnalytics
    /**
     * Set to true only by onTrimMemory, and set back to false in onResume after the resume
     * interstitial is shown.
     */
    var showResumeAd: Boolean? = false

    override fun getLayoutId() = R.layout.dots_pager

    /**
     * The stored LANG_CODE value is parsed as a JSON string with Gson. A missing value or a parse
     * failure both fall back to "" rather than null before the context is wrapped with that
     * locale.
     */
    override fun attachBaseContext(context: Context?) {
        if (context != null) {
            val sharedPreferences = context.getSharedPreferences("sharedPreferences", Context.MODE_PRIVATE)
            val json = sharedPreferences.getString("LANG_CODE", null)
            val lang = if (json != null) {
                try {
                    Gson().fromJson(json, String::class.java)
                } catch (e: Exception) {
                    null
                }
            } else {
                null
            }
            val langCode = lang ?: "" // Fallback to an empty string if lang is null
            super.attachBaseContext(AppUtils.setAppLocale(context, langCode))
        } else {
            super.attachBaseContext(null)
        }
    }

    fun initView() {
        // This language check reads AppPreferences, not the shared-preferences key read in
        // attachBaseContext.
        if(localStorage.getLangCode() == "ar") {
            binding.btnStart.rotation = 180f
            binding.btnNext.rotation = 180f
        }
        viewPager = binding.pager


        // Four items whose third argument runs 1 to 4, while the pager positions they fill run 0
        // to 3.
        val data = listOf(
            IntroductionItem(
                getString(R.string.get_started1),
                "",
                1
            ),
            IntroductionItem(
                getString(R.string.get_started2),
                "",
                2
            ),
                    IntroductionItem(
            getString(R.string.get_started3),
            "",
            3
        ),
                IntroductionItem(
            getString(R.string.get_started4),
            "",
            4
        )
        )


        viewPager.adapter = IntroductionAdapter(this, data)
        // Keeps one page built on each side of the visible page.
        viewPager.offscreenPageLimit = 1
        val dotsIndicator: DotsIndicator = binding.indicator
        dotsIndicator.setViewPager2(viewPager)

        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(page: Int) {


                // Position 2 hides the whole bottom bar only when the show_native_fullscreen flag,
                // the QC check and the network check are all true; if any is false it shows Next.
                // Position 3 shows Start with the startt text and makes Next INVISIBLE, so Next
                // still takes up its layout space. Positions 0 and 1 show Next and hide Start.
                when (page) {
                    2 -> {
                        if (FirebaseRemoteConfig.getInstance().getBoolean("show_native_fullscreen") && RemoteConfigHelper.isQcEnabled() && NetworkUtil.isNetworkAvailable()) {
                            binding.bottomBar.visibility = View.GONE
                        } else {
                            binding.bottomBar.visibility = View.VISIBLE
                            binding.btnNext.visibility = View.VISIBLE
                            binding.btnNext.isClickable = true
                            binding.btnStart.visibility = View.GONE
                        }
                    }

                    3 -> {
                        binding.bottomBar.visibility = View.VISIBLE
                        binding.btnStart.visibility = View.VISIBLE
                        binding.btnNext.visibility = View.INVISIBLE
                        binding.btnNext.isClickable = false
                        val btnStartText = resources.getString(R.string.startt)
                        binding.btnStart.text = btnStartText

                    }

                    else -> {
                        binding.bottomBar.visibility = View.VISIBLE
                        binding.btnNext.visibility = View.VISIBLE
                        binding.btnNext.isClickable = true
                        binding.btnStart.visibility = View.GONE
                    }
                }
                // Reads currentItem rather than the page argument. The first visit to a page logs
                // the _1ST event and sets that page's flag, so every later visit logs _2ND.
                if (viewPager.currentItem == 0) {
                    if (localStorage.isFirstOpenIntro1()) {
                        logTrackingEvent("INTROFR_INTRO1_OPEN_1ST")
                        localStorage.setFirstOpenIntro1()
                    } else {
                        logTrackingEvent("INTROFR_INTRO1_OPEN_2ND")
                    }
                }
                if (viewPager.currentItem == 1) {
                    if (localStorage.isFirstOpenIntro2()) {
                        logTrackingEvent("INTROFR_INTRO2_OPEN_1ST")
                        localStorage.setFirstOpenIntro2()
                    } else {
                        logTrackingEvent("INTROFR_INTRO2_OPEN_2ND")
                    }
                }
                if (viewPager.currentItem == 2) {
                    if (localStorage.isFirstOpenIntro3()) {
                        logTrackingEvent("INTROFR_INTRO3_OPEN_1ST")
                        localStorage.setFirstOpenIntro3()
                    } else {
                        logTrackingEvent("INTROFR_INTRO3_OPEN_2ND")
                    }
                }
                if (viewPager.currentItem == 3) {
                    if (localStorage.isFirstOpenIntro4()) {
                        logTrackingEvent("INTROFR_INTRO4_OPEN_1ST")
                        localStorage.setFirstOpenIntro4()
                    } else {
                        logTrackingEvent("INTROFR_INTRO4_OPEN_2ND")
                    }
                }
            }

            override fun onPageScrolled(page: Int, positionOffset: Float, positionOffsetPx: Int) {
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })

        binding.btnNext.setOnClickListener(
            FragmentClickListener(
                this,
                5
            )
        )

        binding.btnStart.setOnClickListener(
            ClickDispatcher(
                this,
                9
            )
        )
    }


    fun initData() {
    }
    /**
     * initView runs before firebaseAnalytics is assigned. Any logTrackingEvent call made in
     * between would throw on the uninitialized property, and that method would catch it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        firebaseAnalytics = FirebaseAnalyticsHolder.getAnalytics()
        loadResumeAd()
        // The config is assigned before any load call, so load always has this ad's request
        // settings.
        AdManager["inter_onboarding"].config = AdRequestConfig("YOUR_INTER_ONBOARDING_AD_UNIT_ID", false, "inter_onboarding")
        // The onboarding interstitial is loaded only on the first install, and only when QC, the
        // show_inters_oboard flag and the network check all pass.
        if (RemoteConfigHelper.isQcEnabled() && FirebaseRemoteConfig.getInstance().getBoolean("show_inters_oboard") && localStorage.isFirstInstall() && NetworkUtil.isNetworkAvailable()) {
            AdManager["inter_onboarding"].load(this)
        }
    }

    override fun onResume() {
        super.onResume()
        
        // Called on every resume because the system bars may have been shown while the activity
        // was away.
        hideSystemUi()

            // Remote config is fetched again on every resume, so the flags read below may change
            // between visits.
            RemoteConfigHelper.fetchRemoteConfig(AdCallbackDispatcher(5))
        try {
            val navHost = supportFragmentManager.findFragmentById(R.id.nav_intro)
            val navHostFragment = navHost?.childFragmentManager
            // If the nav host fragment is missing, this becomes null. If it exists with no child
            // fragments, get(0) throws and the catch below runs, which skips the visibility
            // update.
            val currentFragment = navHostFragment?.fragments?.get(0)

                // The ad frame is hidden in both branches; only the no-internet view depends on
                // the network check.
                if(!NetworkUtil.isNetworkAvailable()){
                    binding.adFrame.visibility = View.GONE
                    binding.noInternetView.visibility = View.VISIBLE
                }else{
                    binding.adFrame.visibility = View.GONE
                    binding.noInternetView.visibility = View.GONE
                }


        } catch (ire: Exception) {
            // Join the log arguments with " ; "
            val args = arrayOf<Any?>(ire.message)
            // With one argument the message is just ire.message, or the text "null" when the
            // message is null.
            var message = ""
            for ((index, arg) in args.withIndex()) {
                message = if (index > 0) "$message ; $arg" else arg.toString()
            }
            Log.e("[Base_Project]", message)

            ErrorReporter.getInstance().recordException(ire)
        }

        AppUtils.setAppLocale(this, localStorage.getLangCode())
        // The resume interstitial is used only when open ads on resume are off, so this branch and
        // the one below never both run.
        if (RemoteConfigHelper.isQcEnabled() && NetworkUtil.isNetworkAvailable() && RemoteConfigHelper.isResumeAdsEnabled() && FirebaseRemoteConfig.getInstance().getBoolean("is_show_inter_resume") && !RemoteConfigHelper.isShowOpenAdsResume()) {
            if (showResumeAd == true) {
                // showResumeAd is cleared only when the interval has passed. Otherwise it stays
                // true and the next resume tries again.
                if(AdsIntervalGuard.isAdIntervalPassed()){
                    AdManager["inter_resume"].show(this, this) {
                        // The close callback records the show time for the interval guard, then
                        // queues the next resume ad.
                        AdsIntervalGuard.lastShownMillis = System.currentTimeMillis()
                        loadResumeAd()
                    }
                    showResumeAd = false
                }
            }

        }
        // When open ads on resume are chosen instead, the app-level manager is only marked pending
        // here and is not shown by this activity.
        if (RemoteConfigHelper.isQcEnabled() && NetworkUtil.isNetworkAvailable() && RemoteConfigHelper.isResumeAdsEnabled() && RemoteConfigHelper.isShowOpenAdsResume()) {
            App.appOpenAdManager?.isPendingShow = true
        }
        // On every resume, the app open ad manager is enabled and its showing flag is reset,
        // whatever the checks above decided.
        val appOpenAdManager = App.appOpenAdManager
        appOpenAdManager?.isEnabled = true
        appOpenAdManager?.isAdShowing = false
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        // TRIM_MEMORY_UI_HIDDEN arrives when the app's UI goes to the background, so the next
        // onResume counts as a return to the app.
        if (level === TRIM_MEMORY_UI_HIDDEN) {
            showResumeAd = true
        }
    }
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        hideSystemUi()
    }

    @SuppressLint("ClickableViewAccessibility")
    fun initListeners() {

    }


    /**
     * The count is incremented before it is compared. For example, the first call stores 1 and
     * logs _1ST, while a stored 1 becomes 2 and logs _2ND.
     */
    fun navigateToMain() {
        System.out.println("has 2 permissions")
        val numberGoMain = localStorage.getIntro3GoMainCount()
        localStorage.setIntro3GoMainCount(numberGoMain + 1)
        if (localStorage.getIntro3GoMainCount() == 1) {
            logTrackingEvent("INTRO3_GO_MAIN_1ST")
        } else {
            logTrackingEvent("INTRO3_GO_MAIN_2ND")
        }

        // CLEAR_TASK together with NEW_TASK removes onboarding from the back stack, and finish
        // covers this instance as well.
        startActivity(Intent(
            this@OnBoardingActivity,
            MainActivity::class.java
        ).also { it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK) },
            ActivityOptions.makeCustomAnimation(this, R.anim.fade_in, R.anim.fade_out).toBundle())
        finish()
    }


    fun hideSystemUi() {
        // API 30 and above use the insets controller, where swiping shows the bars only briefly.
        // Older versions use the immersive-sticky UI flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val controller = window.insetsController
            if (controller != null) {
                controller.hide(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
                controller.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        } else {
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_FULLSCREEN)
        }

    }
    /**
     * The config is reassigned on every call. The load uses the same checks as the show path in
     * onResume, except for the is_show_inter_resume flag.
     */
    fun loadResumeAd() {
        AdManager["inter_resume"].config = AdRequestConfig("YOUR_INTER_RESUME_AD_UNIT_ID", false, "inter_resume")

        if (RemoteConfigHelper.isQcEnabled() && RemoteConfigHelper.isResumeAdsEnabled() && !RemoteConfigHelper.isShowOpenAdsResume() && NetworkUtil.isNetworkAvailable() ){
            AdManager["inter_resume"].load(this)
        }




    }
    /**
     * Each event carries a single tracking parameter. Any failure, including analytics not yet
     * being assigned, is printed and swallowed.
     */
    fun logTrackingEvent(event: String) {
        try {
            val bundle = Bundle().apply {
                putString(
                    "KEY_ANALYTICS_TRACKING",
                    "tracking_flow"
                )
            }
            firebaseAnalytics.logEvent(event, bundle)
            bundle.clear()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        const val START_PAGE = 0
    }



}
