/*
 * Runs one banner slot. init collects the state flow into BannerVisibilityUpdater, finishRequest
 * starts a load through AdManager, and the load callbacks write the outcome back into state. The
 * first ad loaded becomes currentAd and is shown at once. A later ad is held as pendingAd until
 * done promotes it. finish clears currentRequest and requesting after every load result, and when
 * ads may not be shown, so that a new request can start.
 */
package ads

import ads.banner.BannerRequest
import ads.banner.BannerState
import ads.listener.AdCallback
import ads.model.AdResult
import ads.tracking.AdManager
import android.content.Context
import android.util.Log
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.config.BannerConfig
import app.data.RemoteConfigHelper
import com.example.photorecovery.ui.MainActivity
import com.facebook.shimmer.ShimmerFrameLayout
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The banner of MainActivity. loadBanner names the container, requestBanner loads an ad through
 * AdManager. The first banner is placed by BannerVisibilityUpdater; a later one waits as the
 * pending ad until a listener (BannerAdCallback) swaps it in and calls done.
 */
class BannerAdController(
    val activity: MainActivity,
    private val lifecycleOwner: LifecycleOwner,
    val config: BannerConfig,
) : AdCallback {
    val tag = "BannerAdController"
    val context: Context get() = activity
    val listeners = CopyOnWriteArrayList<AdCallback>()
    val requesting = AtomicBoolean(false)
    var currentRequest: BannerRequest? = null
    val state = MutableStateFlow<BannerState>(BannerState.AdIdleState)
    var container: FrameLayout? = null
    var shimmer: ShimmerFrameLayout? = null
    var currentAd: AdResult? = null
    private var pendingAd: AdResult? = null
    private var started = false

    /** Starts showing the state in the container and listening to this controller's loads. */
    fun init() {
        // The started flag keeps repeated loadBanner calls from adding a second state collector,
        // and addIfAbsent keeps this controller in listeners only once.
        if (started) return
        started = true
        listeners.addIfAbsent(this)
        val updater = BannerVisibilityUpdater(this)
        // The collector runs in the owner's lifecycleScope, so it stops when that owner is
        // destroyed.
        lifecycleOwner.lifecycleScope.launch { state.collect { updater.update(it) } }
    }

    fun loadBanner(container: FrameLayout) {
        this.container = container
        shimmer = activity.binding.shimmerLayout
        init()
    }

    fun requestBanner(request: BannerRequest) {
        lifecycleOwner.lifecycleScope.launch { BannerRequestCoroutine(request, this@BannerAdController).execute() }
    }

    /**
     * Both the config and the remote QC flag must allow ads, and finishRequest checks this before
     * anything else.
     */
    fun canShowBanner(): Boolean = config.canShowAds() && RemoteConfigHelper.isQcEnabled()

    fun notifyListeners(event: (Any?) -> Any?) {
        listeners.forEach { event(it) }
    }

    fun log(message: String) {
        Log.d(tag, message)
    }

    /** The pending banner now stands in container. */
    fun done(container: ViewGroup) {
        // A container that is not a FrameLayout leaves the stored one in place, and with no
        // pending ad, currentAd stays as it was.
        this.container = container as? FrameLayout ?: this.container
        currentAd = pendingAd ?: currentAd
        pendingAd = null
    }

    override fun onAdLoaded(result: AdResult) {
        finish()
        if (currentAd == null) {
            currentAd = result
            // An AdMob banner is wrapped as AdViewResult so it is placed at the fixed banner
            // height. Other results pass through as they are.
            val shown = if (result is AdResult.AdMob.BannerAd) AdResult.AdViewResult(result.adView) else result
            state.value = BannerState.Loaded(shown)
        } else {
            // A later load does not replace the banner on screen. It waits here until done is
            // called.
            pendingAd = result
        }
    }

    override fun onAdFailedToLoad(error: com.google.android.gms.ads.LoadAdError) {
        finish()
        // A failure hides the slot only when no banner is showing yet.
        if (currentAd == null) state.value = BannerState.Hidden
    }

    private fun finish() {
        currentRequest = null
        requesting.set(false)
    }

    companion object {
        /** Sends the request to AdManager: the priority unit first (AlternateAdListener), else the normal one. */
        suspend fun finishRequest(h: BannerAdController) {
            if (!h.canShowBanner()) {
                h.state.emit(BannerState.Hidden)
                h.finish()
                return
            }
            // While a request is in flight, later calls return without loading again.
            if (h.currentRequest != null) return
            h.currentRequest = BannerRequest.Default
            val forwarder = AdListenerForwarder(h)
            val priority = h.config.idAdsPriority
            val normal = (h.config as? BannerAdConfig)?.idAds ?: return
            val listener = if (priority != null) AlternateAdListener(h, forwarder, h.activity)
            else AlternateAdListener.NormalAdListener(h, forwarder)
            AdManager.instance.loadBanner(
                h.activity, priority ?: normal, h.config.adLabel,
                h.config.bannerInlineStyle, h.config.useInlineAdaptive, listener
            )
        }
    }
}
