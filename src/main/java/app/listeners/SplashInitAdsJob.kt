/*
 * Decides, after a short delay, whether the splash screen loads a small native ad or moves
 * straight on. When the ad is allowed, the activity's loading dialog gets the container, the
 * shimmer layout and a SplashAdListener before loading starts; otherwise navigateNext runs at
 * once. Whatever the ad outcome, the listener sets isAdLoading and routes away from the splash one
 * second later.
 */
package app.listeners

import adformat.NativeAdFormat
import ads.listener.AdCallback
import ads.model.AdResult
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.data.RemoteConfigHelper
import app.injection.CallbackAdapter
import app.util3.NetworkUtil
import androidx.lifecycle.lifecycleScope
import com.example.photorecovery.App
import com.example.photorecovery.ui.component.splash.view.SplashActivity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.LoadAdError
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SplashInitAdsJob(
    private val activity: SplashActivity
) {

    suspend fun run() {
        delay(200)
        // All three must hold: the QC switch, the show_native_splash flag and a live network. If
        // any is false, the user moves on without an ad.
        if (RemoteConfigHelper.isQcEnabled() &&
            FirebaseRemoteConfig.getInstance().getBoolean("show_native_splash") &&
            NetworkUtil.isNetworkAvailable()
        ) {
            if (FirebaseRemoteConfig.getInstance().getBoolean("show_native_splash")) {

                // binding.container must be non-null here or the !! throws; each call is skipped
                // when loadingDialog.value is null.
                activity.loadingDialog.value
                    ?.setContainer(activity.binding.container!!)
                activity.loadingDialog.value
                    ?.setShimmerLayout(activity.binding.contentBinding.shimmerContainer)
                // The listener is added before loadAd so that it receives the load result.
                activity.loadingDialog.value
                    ?.listeners?.add(SplashAdListener(activity))
                activity.loadingDialog.value
                    ?.loadAd(NativeAdFormat.Small)
            } else {
                SplashActivity.routeFromSplash(activity)
            }
        } else {
            activity.navigateNext()
        }
    }

    class SplashAdListener(
        private val activity: SplashActivity
    ) : AdCallback {

        override fun onAdLoaded(result: AdResult) {
            // Setting isAdLoading also keeps ProgressCountDownTimer.onFinish from calling
            // navigateNext.
            activity.isAdLoading = true
            // lifecycleScope cancels this routing if the activity is destroyed during the
            // one-second wait.
            activity.lifecycleScope.launch {
                delay(1000)
                SplashActivity.routeFromSplash(activity)
            }
        }

        override fun onAdFailedToLoad(error: LoadAdError) {
            CallbackAdapter.logError(
                "onAdFailedToLoad: ",
                error.message,
                "SplashActivity"
            )
            activity.isAdLoading = true
            activity.lifecycleScope.launch {
                delay(1000)
                SplashActivity.routeFromSplash(activity)
            }
        }

        override fun onAdImpression() {}
        override fun onAdClicked() {
            // The ?. calls do nothing when App.appOpenAdManager is null.
            App.appOpenAdManager?.isEnabled = false
            App.appOpenAdManager?.isAdShowing = true
        }

        override fun onAdFailedToShow(error: AdError) {
            CallbackAdapter.logError(
                "onAdFailedToShow: ",
                error.message,
                "SplashActivity"
            )
            activity.isAdLoading = true
            activity.lifecycleScope.launch {
                delay(1000)
                SplashActivity.routeFromSplash(activity)
            }
        }
    }
}
