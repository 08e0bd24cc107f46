package app.click

import android.content.Context
import android.util.Pair
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.T_2
import androidx.fragment.app.e_2
import app.callback.MessageTarget
import app.callback.PlaybackException
import app.callback.PlayerMessage
import app.callback.RenderRequest
import app.constants.AppConstants
import app.constants.AppLog
import app.network.RequestQueue
import app.player.PlayerHolder
import app.request.Request
import com.applovin.impl.b8_2
import com.applovin.impl.h2_2
import com.applovin.impl.j4_2
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl
import com.applovin.impl.w2_2
import com.applovin.impl.sdk.m_2
import com.example.photorecovery.R
import com.ironsource.lt
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.p6_2
import com.ironsource.`p6_2$a`
import com.ironsource.rh
import com.ironsource.xn
import com.unity3d.services.ads.gmascar.managers.BiddingBaseManager
import com.vungle.ads.Z_2
import com.vungle.ads.`Z_2$b`
import com.vungle.ads.internal.load.d_2
import com.vungle.ads.internal.load.`d_2$a`
import com.vungle.ads.x0_2

// Runs one of several deferred tasks; the selector picks which one.
class TaskRunnable(val selector: Int, val target: Any?, val argument: Any?) : Runnable {
    /**
     * The selector decides how target and argument are cast. A value that does not match its
     * selector throws ClassCastException at the cast, before any work is done.
     */
    override fun run() {
        when (selector) {
            0 -> {
                val fragment = target as com.example.photorecovery.ui.component.setting.view.SettingFragment
                val data = argument as List<app.data.AppInfo>
                val binding = fragment.dataBinding as app.databinding.NativeAdSmallBaseBinding
                // The rating layout is shown even when the list is empty, which leaves it visible
                // with no rows.
                binding.starRatingLayout.visibility = View.VISIBLE
                val binding2 = fragment.dataBinding as app.databinding.NativeAdSmallBaseBinding
                // Old rows are cleared first so running this again does not stack duplicate
                // feature rows.
                binding2.priceLayout.removeAllViews()
                for (app in data) {
                    // The view is inflated with a null parent, so the XML root's layout params are
                    // dropped. That is why params are built and set by hand below.
                    val view = fragment.layoutInflater.inflate(R.layout.item_premium_feature, null)

                    val params =
                        LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        )
                    // These margins are raw pixels, not dp, so the gap changes with screen
                    // density.
                    params.setMargins(0, 16, 0, 16)
                    view.layoutParams = params

                    val icon: AppCompatImageView = view.findViewById(R.id.featureIcon)
                    val title: TextView = view.findViewById(R.id.featureTitle)
                    val description: TextView = view.findViewById(R.id.featureDescription)
                    val btnSubscribe: TextView = view.findViewById(R.id.btnSubscribe)

                    // iconUrl must hold a drawable resource id, because setImageResource takes an
                    // id, not a URL.
                    icon.setImageResource(app.iconUrl)
                    title.text = app.name
                    // description is a string resource id, resolved through the fragment's current
                    // resources.
                    val descriptionShort = fragment.resources.getString(app.description)
                    btnSubscribe.text = descriptionShort
                    view.setOnClickListener(
                        FragmentClickListener2(
                            fragment,
                            app,
                            0
                        )
                    )
                    val binding2 = fragment.dataBinding as app.databinding.NativeAdSmallBaseBinding
                    binding2.priceLayout.addView(view)
                }
            }
            1 -> {
                val batch = target as java.util.ArrayList<Pair<*, *>>
                val query = argument as com.facebook.i_2
                // Every pair is delivered before any listener is told, so listeners see the whole
                // batch applied.
                for (pair in batch) {
                    (pair.first as com.facebook.f_2.b_2).b(pair.second as com.facebook.j_2)
                }
                val listeners = query.d as java.util.ArrayList<com.facebook.i_2.a_2>
                for (listener in listeners) {
                    listener.a(query)
                }
            }
            2 -> {
                val message = argument as PlayerMessage
                target as MessageTarget
                try {
                    // Entering and leaving the message's monitor makes writes made under that lock
                    // visible to this thread before the message is read.
                    synchronized(message) {}
                    try {
                        message.target.handleMessage(message.type, message.payload)
                    } finally {
                        // This runs in finally, so the message is marked processed even when the
                        // handler throws.
                        message.markAsProcessed(true)
                    }
                } catch (e: PlaybackException) {
                    AppLog.d(
                        "ExoPlayerImplInternal",
                        "Unexpected error delivering message on external thread.",
                        e
                    )
                    // The checked failure is rethrown unchecked, so it still surfaces on the
                    // thread running this task.
                    throw RuntimeException(e)
                }
            }
            3 -> {
                val holder = target as PlayerHolder
                val request = argument as RenderRequest
                // The empty block makes writes made under the request's lock visible to this
                // thread.
                synchronized(request) {}
                val listener = holder.listener
                val apiLevel = AppConstants.apiLevel
                listener.`this$0`.eventCollector.onRenderRequest(request)
            }
            4 -> {
                val queue = target as RequestQueue
                val request = argument as Request
                queue.add(request)
            }
            5 -> {
                val operation = target as T_2.c_2
                val maybeSeekController = argument as e_2.g_2
                // The check avoids building the log string when verbose logging is off.
                if (android.util.Log.isLoggable(
                        "FragmentManager",
                        android.util.Log.VERBOSE
                    )
                ) {
                    android.util.Log.v(
                        "FragmentManager",
                        "Transition for operation $operation has completed"
                    )
                }
                operation.c(maybeSeekController)
            }
            6 -> {
                val manager = target as T_2
                val effectInfo = argument as T_2.b_2
                // The effect info is dropped from both collections, so neither keeps a stale
                // entry.
                manager.b.remove(effectInfo)
                manager.c.remove(effectInfo)
            }
            7 -> {
                // Null target or argument passes the nullable casts and is handed on unchanged.
                b8_2.c(target as b8_2?, argument as String?)
            }
            8 -> {
                h2_2.a(target as h2_2?, argument as Context?)
            }
            9 -> {
                j4_2.c(target as j4_2?, argument as j4_2.b_2?)
            }
            10 -> {
                MaxFullscreenAdImpl.b_2.b(target as MaxFullscreenAdImpl.b_2?, argument as w2_2?)
            }

            11 -> {
                m_2.a(target as m_2?, argument as Long?)
            }
            12 -> {
                lt.h(target as lt?, argument as Array<xn>?)
            }
            13 -> {
                `p6_2$a`.b(target as View?, argument as p6_2?)
            }
            14 -> {
                rh.b(target as rh?, argument as IronSourceError?)
            }
            15 -> {
                BiddingBaseManager.b(target as BiddingBaseManager?, argument as String?)
            }
            16 -> {
                `Z_2$b`.c(target as Z_2?, argument as x0_2?)
            }

            else -> {
                // Every selector outside 0 to 16, negatives included, ends up here.
                `d_2$a`.a(target as d_2?, argument as Throwable?)
            }
        }
    }
}
