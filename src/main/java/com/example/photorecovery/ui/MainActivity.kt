/*
 * Hosts the app's screens in a full-screen activity that applies the stored language, hides the
 * keyboard on outside taps and keeps the system bars hidden. It also loads and shows interstitial
 * ads for several placements through AdManager, all gated on remote-config switches and network
 * availability. The resume interstitial follows a fixed order: onCreate loads it, onTrimMemory
 * arms showInterResumeAd when the UI is hidden, and the next onResume shows it once and disarms
 * the flag. When open-ads-on-resume mode is on, that interstitial is skipped and
 * App.appOpenAdManager is marked pending instead.
 */
package com.example.photorecovery.ui

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.ComponentCallbacks2
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.core.view.isVisible
import ads.BannerAdController
import ads.AdCallbackDispatcher
import ads2.AdEventListener
import ads2.AppBaseFragment
import ads2.BannerAdCallback
import app.ads2.AdsIntervalGuard
import app.ads2.OpenAdsOnStartManager
import app.analytics2.FirebaseAnalyticsHolder
import app.data.RemoteConfigHelper
import app.data.storage.AppPreferences
import app.databinding.ShimmerFrameBaseBinding
import app.util3.AppUtils
import app.util3.NetworkUtil
import com.example.photorecovery.App
import com.example.photorecovery.service.AppExitService
import com.google.android.gms.ads.LoadAdError
import com.google.gson.Gson
import io.reactivex.disposables.CompositeDisposable
import adconfig.AdRequestConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.github.angads25.filepicker.view.FilePickerDialog
import ads.tracking.AdManager
import ads.model.AdResult
import ads.listener.AdCallback
import ui.base.DisposeOnDestroyObserver

class MainActivity : Hilt_MainActivity<ShimmerFrameBaseBinding, AppBaseFragment>() {
    var isAdShowing = false

    var adEventHandler: BannerAdController? = null
    var adLoadCallback: BannerAdCallback? = null

    lateinit var localStorage: AppPreferences


    /**
     * The locale has to be applied to the context passed to super, because the activity's
     * resources come from that context. LANG_CODE is stored as JSON, so a stored "\"vi\"" decodes
     * to vi. A missing key or an unparsable value leaves storedLangCode null, and an empty code is
     * then passed to setAppLocale.
     */
    override fun attachBaseContext(newBase: Context?) {
        if (newBase != null) {
            val sharedPreferences = newBase.getSharedPreferences("sharedPreferences", Context.MODE_PRIVATE)
            val storedJson = sharedPreferences.getString("LANG_CODE", null)
            var storedLangCode: String? = null
            if (storedJson != null) {
                try {
                    storedLangCode = Gson().fromJson(storedJson, String::class.java)
                } catch (e: Exception) {
                    // an unreadable stored value falls back to the default language
                }
            }
            val langCode = storedLangCode ?: ""
            val context = AppUtils.setAppLocale(newBase, langCode)
            super.attachBaseContext(context)
        } else {
            super.attachBaseContext(newBase)
        }
    }
    @SuppressLint("ServiceCast")
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Only a fresh press is checked. Raw coordinates are screen-based like
        // getGlobalVisibleRect, so for a field at (0,100)-(1080,250), a tap at y=400 falls outside
        // and closes the keyboard. The event still goes to super, so the tap also reaches its
        // target.
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            if (v is EditText) {
                val outRect = Rect()
                v.getGlobalVisibleRect(outRect)
                if (!outRect.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
                    v.clearFocus()
                    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(v.windowToken, 0)
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun getLayoutId(): Int {
        return 2131558429
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    /** The last save-as folder picker; it asks for storage read access itself (request 112). */
    var folderPicker: Dialog? = null

    /** Once the picker's read access is granted, the picker shows without a second Save as. */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // firstOrNull treats an empty grantResults, as from a cancelled request, as not granted,
        // so the picker stays hidden.
        if (requestCode == FilePickerDialog.EXTERNAL_READ_PERMISSION_GRANT && grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) {
            folderPicker?.show()
        }
    }
    /**
     * localStorage.setFirstInstall() clears the flag onboarding reads. Starting AppExitService here
     * is what lets onTaskRemoved run when the task is swiped away.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FirebaseAnalyticsHolder.getAnalytics()
        // localStorage is lateinit and is read only after super.onCreate; reading it before it is
        // assigned throws UninitializedPropertyAccessException.
        localStorage.setFirstInstall()

        AppUtils.setAppLocale(this, localStorage.langCode)

        lifecycle.addObserver(lifecycleObserver)
        // The disposable container is assigned right after the observer is registered, which is
        // before any later step could add work to it.
        lifecycleObserver.compositeDisposable = CompositeDisposable()

        // Join the log parts with " ; "
        val logParts = arrayOf<Any?>("initialize MainActivity")
        var logMessage = ""
        // With the single part here, the loop produces just "initialize MainActivity" with no
        // separator.
        for ((index, part) in logParts.withIndex()) {
            logMessage = if (index > 0) "$logMessage ; $part" else part.toString()
        }
        Log.d("[Base_Project]", logMessage)

        // Within this activity this is the only load of the resume placement, so it gets one load
        // per activity creation.
        loadInterResumeAd()

        // Start the AppExitService immediately in the background
        val serviceIntent = Intent(this, AppExitService::class.java)
        startService(serviceIntent)

    }
    /**
     * Initialised during construction, so it already exists when onCreate registers it.
     */
    val lifecycleObserver = DisposeOnDestroyObserver()

    override fun onResume() {
        Log.d("LanguageMain", localStorage.langCode)
        super.onResume()
        hideSystemUi()
        RemoteConfigHelper.fetchRemoteConfig(AdCallbackDispatcher(1))
        AppUtils.setAppLocale(this, localStorage.langCode)
        // All of these must hold: QC enabled, network up, resume ads on, the remote flag
        // is_show_inter_resume on, open-ads-resume mode off, the flag armed by onTrimMemory, and
        // the ad interval passed. Clearing the flag afterwards limits the interstitial to one show
        // per return from the background.
        if(RemoteConfigHelper.isQcEnabled() && NetworkUtil.isNetworkAvailable()&& RemoteConfigHelper.isResumeAdsEnabled()){
            if(FirebaseRemoteConfig.getInstance().getBoolean("is_show_inter_resume")){
                if(!RemoteConfigHelper.isShowOpenAdsResume() && showInterResumeAd?:false && AdsIntervalGuard.isAdIntervalPassed()){
                    AdManager["inter_resume"].show(
                        this,
                        this,
                        AdEventListener(this, 0)
                    )
                    showInterResumeAd = false
                }
            }
        }
        if(RemoteConfigHelper.isQcEnabled() && NetworkUtil.isNetworkAvailable()){
            if(RemoteConfigHelper.isResumeAdsEnabled()){
                // This is the other branch of isShowOpenAdsResume, so a resume either can show the
                // interstitial above or marks the open ad pending, never both.
                if(RemoteConfigHelper.isShowOpenAdsResume()){
                    App.appOpenAdManager?.isPendingShow = true
                }
            }
        }
        // The app-open manager is re-enabled and its showing state reset on every resume, whatever
        // the branches above did.
        App.appOpenAdManager?.isEnabled = true
        App.appOpenAdManager?.isAdShowing = false

    }
    /**
     * Nullable, but every read treats null as false.
     */
    var showInterResumeAd: Boolean?=false
    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        // TRIM_MEMORY_UI_HIDDEN arrives when all of the app's UI has gone out of view, so this
        // arms the interstitial for the next onResume.
        if(level == ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN){
            showInterResumeAd = true
        }
    }
    var isFirstLaunch = true
    var isBannerEnabled = true
    var lastResumeTime: Long = 0

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Re-applied whenever focus changes, together with onResume, so the bars are hidden again
        // after another window took focus.
        hideSystemUi()
    }

    fun hideSystemUi() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // insetsController can be null before the decor view exists; the let then skips hiding
            // without error.
            window.insetsController?.let { controller ->
                controller.hide(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
                controller.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        } else {
            // Before API 30 the deprecated visibility flags do the same work: IMMERSIVE_STICKY
            // matches the swipe-to-reveal behaviour set above.
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_FULLSCREEN)
        }
    }
    fun loadInterResumeAd() {
        // 1. Cấu hình Inter-Resume
        AdManager["inter_resume"].config = AdRequestConfig(
            adUnitId = "YOUR_INTER_RESUME_AD_UNIT_ID",
            autoReloadOnShow = false,
            placementId = "inter_resume"
        )
        // The config is set before this gate, so the placement is configured even when no load
        // follows. The gate matches onResume, so no interstitial is loaded while open-ads-resume
        // mode would suppress it.
        if (!RemoteConfigHelper.isQcEnabled() || !RemoteConfigHelper.isResumeAdsEnabled() || RemoteConfigHelper.isShowOpenAdsResume() || !NetworkUtil.isNetworkAvailable()) {
            return
        }

        AdManager["inter_resume"].load(
            this, object : AdCallback {
                override fun onAdLoaded(result: AdResult) {
                    Log.e("SplashActivity", "onAdLoaded: inter_resume")
                }
                override fun onAdFailedToLoad(error: LoadAdError) {
                    Log.e("SplashActivity", "onAdFailedToLoad: ${error.message}")
                }
            })
    }
    /**
     * Same pattern as loadInterResumeAd, but gated only on QC and network, not on the resume-ad
     * switches.
     */
    fun loadInterBackAd() {
        // 1. Cấu hình Inter-Back
        AdManager["inter_back"].config = AdRequestConfig(
            adUnitId = "YOUR_INTER_BACK_AD_UNIT_ID",
            autoReloadOnShow = false,
            placementId = "inter_back"
        )
        if (!RemoteConfigHelper.isQcEnabled() || !NetworkUtil.isNetworkAvailable()) { return }

        AdManager["inter_back"].load(
            this, object : AdCallback {
                override fun onAdLoaded(result: AdResult) {
                    Log.e("SplashActivity", "onAdLoaded: inter_back")
                }
                override fun onAdFailedToLoad(error: LoadAdError) {
                    Log.e("SplashActivity", "onAdFailedToLoad: ${error.message}")
                }
            })
    }
    /**
     * Same gating as loadInterBackAd: the placement is configured, and it is loaded only when QC
     * is enabled and the network is up.
     */
    fun loadInterRecoveryAd() {
        // 1. Cấu hình Inter-Recovery
        AdManager["inter_recovery"].config = AdRequestConfig(
            adUnitId = "YOUR_INTER_RECOVERY_AD_UNIT_ID",
            autoReloadOnShow = false,
            placementId = "inter_recovery"
        )
        if (!RemoteConfigHelper.isQcEnabled() || !NetworkUtil.isNetworkAvailable()) { return }

        AdManager["inter_recovery"].load(
            this, object : AdCallback {
                override fun onAdLoaded(result: AdResult) {
                    Log.e("SplashActivity", "onAdLoaded: inter_recovery")
                }
                override fun onAdFailedToLoad(error: LoadAdError) {
                    Log.e("SplashActivity", "onAdFailedToLoad: ${error.message}")
                }
            })
    }
    /**
     * Configures and loads the inter_remove_large_file placement under the same QC and network
     * gate as the other non-resume placements.
     */
    fun loadInterSolviLixFileAd() {
        AdManager["inter_remove_large_file"].config = AdRequestConfig(
            adUnitId = "YOUR_INTER_REMOVE_LARGE_FILE_AD_UNIT_ID",
            autoReloadOnShow = false,
            placementId = "inter_remove_large_file"
        )
        if (!RemoteConfigHelper.isQcEnabled() || !NetworkUtil.isNetworkAvailable()) { return }

        AdManager["inter_remove_large_file"].load(
                this, object : AdCallback {
                    override fun onAdLoaded(result: AdResult) {
                        Log.e("SplashActivity", "onAdLoaded: inter_remove_large_file")
                    }
                    override fun onAdFailedToLoad(error: LoadAdError) {
                        Log.e("SplashActivity", "onAdFailedToLoad: ${error.message}")
                    }
                })
    }

    fun setBannerVisibility(visible: Boolean) {
        // visible=true is only a request: an active open-ads-on-start, QC off or no network hides
        // leftFrame anyway, and visible=false always hides it.
        if(visible && !OpenAdsOnStartManager.enabled && RemoteConfigHelper.isQcEnabled() && NetworkUtil.isNetworkAvailable()){
            binding.leftFrame.isVisible = true
        }else{
            binding.leftFrame.isVisible = false
        }
    }
}
