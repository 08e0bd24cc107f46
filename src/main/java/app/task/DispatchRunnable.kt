/*
 * Runs one action, chosen by type, on a target whose expected class differs for each type. Most
 * types pass the cast target to a single method of its class. Type 9 focuses an EditText and posts
 * a follow-up ViewTask. Type 22 clears a fragment's pending toast. Type 0 applies an
 * AnimationHolder's hidden state to its overlay, panel and animated views. Any unlisted type
 * refreshes a SearchViewHolder. A target of the wrong class for the chosen type fails at the cast
 * with ClassCastException.
 */
package app.task

import android.view.View
import android.view.ViewGroup
import android.widget.EditText

import androidx.media3.ui.b_2
import app.view.ViewTask
import com.applovin.impl.b4_2
import com.applovin.impl.k2_2
import com.applovin.impl.t1_2
import com.applovin.impl.t5_2
import com.applovin.impl.w5_2
import com.applovin.impl.z3_2
import com.example.photorecovery.R
import com.example.photorecovery.ui.component.solviLixVideos.SolviLixVideosFragment
import com.ironsource.ck
import com.ironsource.lt
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.oc
import com.ironsource.ph
import com.ironsource.pq
import com.ironsource.zj
import com.ironsource.zo
import com.unity3d.ads.core.domain.CommonInitAwaitingGetHeaderBiddingToken
import com.unity3d.services.ads.operation.load.LoadModuleDecoratorTimeout
import com.unity3d.services.ads.operation.load.LoadOperationState
import com.vungle.ads.Z_2
import com.vungle.ads.internal.m_2
import player.MediaItemInfo
import search.SearchViewHolder
import video.FrameReleaser
import video.FrameRenderer

/**
 * Runnable that performs one of several actions on [target], chosen by [type].
 */
class DispatchRunnable(
    val target: Any?,
    val type: Int
) : Runnable {

    /**
     * Builds a type 21 runnable with only the renderer as target.
     */
    constructor(widget: FrameRenderer, callback: FrameReleaser.Listener, mediaInfo: MediaItemInfo) : this(widget, 21)

    override fun run() {
        when (type) {
            21 -> (target as FrameRenderer).javaClass
            20 -> m_2.d(target as m_2)
            19 -> Z_2.b.a(target as Z_2)
            18 -> LoadModuleDecoratorTimeout.a(target as LoadOperationState)
            17 -> CommonInitAwaitingGetHeaderBiddingToken.b(target as CommonInitAwaitingGetHeaderBiddingToken)
            16 -> zo.k(target as zo)
            15 -> zj.f(target as zj)
            14 -> pq.j(target as IronSourceError)
            13 -> ph.g(target as ph)
            12 -> oc.M(target as oc)
            11 -> lt.i(target as lt)
            10 -> ck.u(target as ck)
            9 -> {
                val editText = target as EditText
                editText.requestFocus()
                // The ViewTask (type 19) is posted rather than run directly, so it runs on a later
                // pass of the message loop, after the focus request.
                editText.post(ViewTask(editText, 19))
            }
            8 -> (target as com.facebook.internal.k_2.a_2).a()
            7 -> z3_2.a(target as z3_2)
            6 -> w5_2.e(target as w5_2)
            5 -> t5_2.f(target as t5_2)
            4 -> t1_2.G(target as t1_2)
            3 -> (target as k2_2).notifyDataSetChanged()
            2 -> b4_2.t(target as b4_2)
            1 -> com.applovin.impl.adview.a_2.l(target as com.applovin.impl.adview.a_2)
            22 -> (target as SolviLixVideosFragment).pendingToast = null
            0 -> {
                // Type 0 follows holder.hidden. When hidden, it shows the overlay, sets the
                // panel's bottom margin to 0 and hides the animated views that shouldHide accepts.
                // Otherwise it restores the control_bottom_margin dimension and shows everything
                // except the overlay.
                val holder = target as AnimationHolder
                holder.overlay?.apply {
                    visibility = if (holder.hidden) View.VISIBLE else View.INVISIBLE
                }
                holder.panel?.apply {
                    val bottomMargin = holder.context.resources.getDimensionPixelSize(R.dimen.control_bottom_margin)
                    // Null layout params skip the margin step, while non-null params that are not
                    // MarginLayoutParams make the cast throw. Reassigning layoutParams applies the
                    // change, because the setter requests a new layout.
                    val margin = (layoutParams as ViewGroup.MarginLayoutParams?)
                    if (margin != null) {
                        margin.bottomMargin = if (holder.hidden) 0 else bottomMargin
                        layoutParams = margin
                    }

                    // The fields are adjusted only when the panel is a b_2. Each changing path
                    // cancels E if it has started, sets G and F, then calls invalidate with a.
                    if (this is b_2) {
                        if (holder.hidden) {
                            if (this.E.isStarted) {
                                this.E.cancel()
                            }
                            this.G = true
                            this.F = 0F
                            invalidate(this.a)
                        } else when (holder.mode) {
                            1 -> {
                                if (this.E.isStarted) {
                                    this.E.cancel()
                                }
                                this.G = false
                                this.F = 0F
                                invalidate(this.a)
                            }
                            // mode 3 leaves the bar unchanged
                            3 -> {
                            }
                            else -> {
                                if (this.E.isStarted) {
                                    this.E.cancel()
                                }
                                this.G = false
                                this.F = 1F
                                invalidate(this.a)
                            }
                        }
                    }

                }
                // Each animated view is shown unless the holder is hidden and shouldHide accepts
                // that view.
                holder.animatedViews.forEach {
                    it.visibility = if (holder.hidden && AnimationHolder.shouldHide(it)) {
                        View.INVISIBLE
                    } else {
                        View.VISIBLE
                    }
                }
            }
            else -> (target as SearchViewHolder).refresh(true)
        }
    }
}
