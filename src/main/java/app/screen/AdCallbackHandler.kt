package app.screen

import adcallback.AdCallback2 as InterstitialCallback
import app.adstate.AdState
import app.adstate.AdStateLoading
import app.adstate.AdStateDone
import app.adstate.AdStateIdle
import app.adstate.AdStateFailed
import app.state.MutableStateHolder
import app.util.AppUtils
import app.ads2.AdsIntervalGuard
import app.injection.CallbackAdapter as LogHelper
import app.bridge.ListenerAdapter
import com.example.photorecovery.ui.MainActivity
import com.example.photorecovery.ui.component.quaroTra.QuaroTraFragment
import com.google.android.gms.ads.AdError

import android.app.Activity
import android.util.Log

/**
 * host is the state holder for getState and updateState, but the fragment for the ad callbacks.
 */
class AdCallbackHandler : InterstitialCallback {
  @JvmField
  var host: Any? = null

  constructor(host: Any?) {
    this.host = host
  }

  constructor(activity: Activity) {
    host = activity
    AppUtils.unsafeLazy(DeferredAction(this, 0))
  }

  constructor(name: String) {
    // host becomes "UnityScar" followed by name.
    host = ListenerAdapter.concat("UnityScar", name)
  }

  constructor()

  fun getState(): AdState = (host as MutableStateHolder<*>).value as AdState

  // Loading and idle states are always replaced, a done state only by a higher priority, a failed state is kept.
  fun updateState(newState: AdState) {
    var state: MutableStateHolder<Any?>
    var expected: Any?
    var next: AdState
    // Retries until the value read is still current when the new one is set.
    do {
      @Suppress("UNCHECKED_CAST")
      state = host as MutableStateHolder<Any?>
      expected = state.value
      next = expected as AdState
      if (if (next is AdStateLoading) false else next != AdStateIdle) {
        if (next !is AdStateDone) {
          if (next !is AdStateFailed) {
            // Any state outside the four known kinds throws.
            throw NoWhenBranchMatchedException()
          }
          // continue jumps to the loop condition with next equal to the current value, so
          // compareAndSet writes it back unchanged and exits unless another thread changed it
          // meanwhile.
          continue
        }
        // Equal priority does not replace a done state.
        if (newState.priority <= next.priority) continue
      }
      next = newState
    } while (!state.compareAndSet(expected, next))
  }

  override fun onAdClose() {
    // Close time is recorded before the banner returns.
    AdsIntervalGuard.lastShownMillis = System.currentTimeMillis()

    val fragment = host as QuaroTraFragment
    (fragment.activity as? MainActivity)?.setBannerVisibility(true)
    fragment.finishScreenshotRemoval()

  }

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

  override fun onAdReady() {
  }
}
