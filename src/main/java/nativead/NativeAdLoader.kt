package nativead

import adformat.NativeAdFormat
import ads.listener.AdCallback
import ads.model.AdResult
import ads.tracking.AdManager
import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.adstate.AdVisibility
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.LoadAdError
import java.util.concurrent.CopyOnWriteArrayList

/**
 * A screen's native ad: loadAd shows the shimmer, loads the config's ad unit through AdManager and
 * renders it in the container with the config's layout; listeners hear each event. Without an ad
 * the container stands as visibility says.
 */
class NativeAdLoader(
    private val activity: Activity,
    private val lifecycleOwner: LifecycleOwner,
    val config: NativeAdConfig,
) : AdCallback {
    var visibility: AdVisibility = AdVisibility.GONE
    val listeners = CopyOnWriteArrayList<AdCallback>()
    private var container: FrameLayout? = null
    private var shimmer: ShimmerFrameLayout? = null

    fun setContainer(container: FrameLayout) {
        this.container = container
    }

    fun setShimmerLayout(shimmer: ShimmerFrameLayout) {
        this.shimmer = shimmer
    }

    fun loadAd(format: NativeAdFormat) {
        shimmer?.visibility = View.VISIBLE
        AdManager.instance.loadNativeAd(activity, config.adUnitId, config.screenName, this)
    }

    private fun hide() {
        shimmer?.visibility = View.GONE
        container?.visibility = if (visibility == AdVisibility.GONE) View.GONE else View.INVISIBLE
    }

    override fun onAdLoaded(result: AdResult) {
        val container = container
        // A screen that has gone away gets no ad.
        if (container == null || lifecycleOwner.lifecycle.currentState == Lifecycle.State.DESTROYED) return
        AdManager.instance.showNativeAd(activity, result, config.layoutId, container, shimmer, this)
        listeners.forEach { it.onAdLoaded(result) }
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        hide()
        listeners.forEach { it.onAdFailedToLoad(error) }
    }

    override fun onAdFailedToShow(error: AdError) {
        hide()
        listeners.forEach { it.onAdFailedToShow(error) }
    }

    override fun onAdClicked() = listeners.forEach { it.onAdClicked() }

    override fun onAdImpression() = listeners.forEach { it.onAdImpression() }
}
