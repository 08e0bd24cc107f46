/*
 * Maps a BannerState onto the helper's ad container and shimmer views. The container is hidden for
 * Hidden, or whenever the helper refuses banners; the shimmer shows only in AdIdleState. On
 * Loaded, it clears the container and inserts the result's view, or reports an error to every
 * listener when the result type is neither view kind.
 */
package ads

import ads.banner.BannerState
import ads.model.AdResult
import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import com.example.photorecovery.R
import com.google.android.gms.ads.AdError

class BannerVisibilityUpdater(
    private val helper: BannerAdController,
) {

    suspend fun update(state: BannerState) {
        helper.log("dsadsadr24")
        helper.container?.apply {
            visibility = if (state is BannerState.Hidden || !helper.canShowBanner()) {
                View.GONE
            } else View.VISIBLE
        }
        helper.shimmer?.apply {
            visibility = if (state is BannerState.AdIdleState) {
                View.VISIBLE
            } else View.GONE
        }
        if (state is BannerState.Loaded) {
            val flAdContainer = helper.container
            val shimmer = helper.shimmer
            // Visibility has already been applied above; without both views, the Loaded content is
            // simply skipped.
            if (flAdContainer == null || shimmer == null) return
            flAdContainer.setBackgroundColor(Color.WHITE)
            val spaceSize = View(flAdContainer.context)
            // Read before removeAllViews so that the spacer reserves the container's height from
            // before the swap.
            val currentHeight = flAdContainer.height
            flAdContainer.removeAllViews()
            when (state.result) {
                is AdResult.ViewResult -> {
                    // zero-width spacer keeps the container's previous height
                    if (!helper.config.useInlineAdaptive && helper.config.bannerInlineStyle == 0) {
                        flAdContainer.addView(spaceSize, 0, currentHeight)
                    }
                    val view = state.result.view
                    flAdContainer.addView(view)
                }

                is AdResult.AdViewResult -> {
                    // A fixed resource height replaces any layout params the ad view carried,
                    // while its width matches the container.
                    val adHeight =
                        helper.context.resources.getDimensionPixelSize(R.dimen.banner_ad_height)
                    val frameLayout = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        adHeight
                    )
                    val view = state.result.view
                    view.layoutParams = frameLayout
                    flAdContainer.addView(view)
                }

                else -> {

                    helper.listeners.forEach {
                        val message = "Ad not support"
                        // The same locally built error goes to each listener, since this result
                        // type has no view to add.
                        val error = AdError(1999, message, "")
                        it.onAdFailedToShow(error)
                    }
                }
            }
        }
    }


}
