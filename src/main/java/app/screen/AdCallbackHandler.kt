/*
 * Reacts to interstitial ad events for a QuaroTraFragment host. It hides the MainActivity banner
 * while the ad shows, and when the ad closes or fails it brings the banner back and finishes
 * screenshot removal. On close it also records the time in AdsIntervalGuard. Every callback except
 * onAdReady casts host, so host must be a QuaroTraFragment before any ad event arrives.
 */
package app.screen

import adcallback.AdCallback2 as InterstitialCallback
import app.ads2.AdsIntervalGuard
import app.injection.CallbackAdapter as LogHelper
import com.example.photorecovery.ui.MainActivity
import com.example.photorecovery.ui.component.quaroTra.QuaroTraFragment
import com.google.android.gms.ads.AdError

import android.app.Activity
import android.util.Log

/**
 * host is the fragment for the ad callbacks.
 */
class AdCallbackHandler : InterstitialCallback {
  @JvmField
  var host: Any? = null

  constructor(host: Any?) {
    this.host = host
  }

  constructor(activity: Activity) {
    host = activity
    lazy(LazyThreadSafetyMode.NONE) { DeferredAction(this, 0).invoke() }
  }

  constructor()

  override fun onAdClose() {
    // Stored before the cast, so the close time is kept even if the cast of host fails.
    AdsIntervalGuard.lastShownMillis = System.currentTimeMillis()

    val fragment = host as QuaroTraFragment
    (fragment.activity as? MainActivity)?.setBannerVisibility(true)
    fragment.finishScreenshotRemoval()

  }

  /**
   * Same recovery as close, except lastShownMillis is not updated.
   */
  override fun onAdFailedToShow(adError: AdError) {
    LogHelper.logError("onAdFailedToShow: ", adError.message, "HomeFragment")
    val fragment = host as QuaroTraFragment
    (fragment.activity as? MainActivity)?.setBannerVisibility(true)
    fragment.finishScreenshotRemoval()

  }

  override fun onAdShow() {
    ((host as QuaroTraFragment).activity as? MainActivity)?.setBannerVisibility(false)
    Log.e("HomeFragment", "onInterstitialShow: ")

  }

  /**
   * Readiness needs no action here.
   */
  override fun onAdReady() {
  }
}
