package ads.interstitial

import adcallback.AdCallback2
import adconfig.AdRequestConfig
import ads.listener.AdCallback
import ads.model.AdResult
import ads.tracking.AdManager
import ads.tracking.InterstitialState
import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.LoadAdError
import java.lang.ref.WeakReference

/**
 * One interstitial placement ("inter_start", "inter_resume" ...), reached as AdManager[placement]:
 * its config, the ad it has loaded, and showing that ad once.
 */
class InterstitialManager(val placement: String) {
    var config: AdRequestConfig? = null
    var ad: AdResult? = null
        private set
    private var loading = false
    private val waiting = mutableListOf<AdCallback>()
    private var lastActivity = WeakReference<Activity>(null)

    /** Loads the config's ad unit unless an ad is loaded or loading; callback hears the outcome. */
    fun load(activity: Activity, callback: AdCallback? = null) {
        val config = config ?: return
        lastActivity = WeakReference(activity)
        ad?.let { loaded ->
            callback?.onAdLoaded(loaded)
            return
        }
        callback?.let { waiting.add(it) }
        if (loading) return
        loading = true
        AdManager.instance.loadInterstitialAd(activity, config.adUnitId, config.placementId, object : AdCallback {
            override fun onAdLoaded(result: AdResult) {
                loading = false
                ad = result
                drain().forEach { it.onAdLoaded(result) }
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                loading = false
                drain().forEach { it.onAdFailedToLoad(error) }
            }
        })
    }

    private fun drain(): List<AdCallback> = waiting.toList().also { waiting.clear() }

    /** Shows the loaded ad over activity; without one, callback hears onAdFailedToShow at once. */
    fun show(activity: Activity, owner: LifecycleOwner, callback: AdCallback2) {
        val loaded = ad
        if (loaded == null || InterstitialState.isShowing) {
            callback.onAdFailedToShow(AdError(1999, if (loaded == null) "Ad not loaded" else "Another ad is showing", placement))
            return
        }
        InterstitialState.isShowing = true
        AdManager.instance.showInterstitial(activity, loaded, InterstitialAdLoader2(this, ShowCallback(callback)))
    }

    /** The same, where the caller only goes on once the ad is closed or could not show. */
    fun show(activity: Activity, owner: LifecycleOwner, onDone: () -> Unit) =
        show(activity, owner, object : AdCallback2 {
            override fun onAdClose() = onDone()

            override fun onAdFailedToShow(adError: AdError) = onDone()
        })

    fun clearAd() {
        ad = null
    }

    /** After a show, loads again when the config asks for it. */
    fun reloadAd() {
        val activity = lastActivity.get()
        if (config?.autoReloadOnShow == true && activity != null) load(activity)
    }

    /** The listener of one show of this placement's ad. */
    class InterstitialAdLoader2(val manager: InterstitialManager, val callback: AdCallback) {
        fun onShowFailed(error: AdError) {
            InterstitialState.isShowing = false
            manager.clearAd()
            callback.onAdFailedToShow(error)
        }
    }

    /** Turns the show's ad events into the screen's AdCallback2 events. */
    private class ShowCallback(private val screen: AdCallback2) : AdCallback {
        override fun onAdOpened() = screen.onAdShow()

        override fun onAdImpression() = screen.onAdImpression()

        override fun onAdClicked() = screen.onAdClicked()

        override fun onAdClosed() {
            screen.onAdClose()
            screen.onAdDismissed()
        }

        override fun onAdFailedToShow(error: AdError) = screen.onAdFailedToShow(error)
    }
}
