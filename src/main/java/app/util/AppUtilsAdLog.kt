package app.util

import ads.listener.AdCallback
import ads.model.AdResult
import android.util.Log
import app.injection.CallbackAdapter
import com.google.android.gms.ads.LoadAdError

// The app's part of app/util/AppUtils.kt, whose other members are library code kept out of the
// build: the splash screen's "inter_start" load is logged through it.
open class AppUtils(val startedMode: Int) : AdCallback {
  override fun onAdLoaded(adResult: AdResult) {
    Log.e("SplashActivity", "onAdLoaded: inter_start")
  }

  override fun onAdFailedToLoad(loadAdError: LoadAdError) {
    CallbackAdapter.logError("onAdFailedToLoad: ", loadAdError.message, "SplashActivity")
  }
}
