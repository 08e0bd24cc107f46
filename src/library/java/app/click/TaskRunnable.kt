// Left out of the build: the parts of TaskRunnable.kt that call the internals of Facebook Graph requests, Media3, androidx.fragment, AppLovin, ironSource, Unity Ads and Vungle,
// which the build does not have. The first commit's lines, in their order; the rest of the class is in src/main/java.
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
                val batch = target as java.util.ArrayList<Pair<*, *>>
                val query = argument as com.facebook.i_2
                // Every pair is delivered before any listener is told, so listeners see the whole
                // batch applied.
                for (pair in batch) {
                    (pair.first as com.facebook.f_2.b_2).b(pair.second as com.facebook.j_2)
                val listeners = query.d as java.util.ArrayList<com.facebook.i_2.a_2>
                for (listener in listeners) {
                    listener.a(query)
                val message = argument as PlayerMessage
                target as MessageTarget
                    // Entering and leaving the message's monitor makes writes made under that lock
                    // visible to this thread before the message is read.
                    synchronized(message) {}
                        message.target.handleMessage(message.type, message.payload)
                        // This runs in finally, so the message is marked processed even when the
                        // handler throws.
                        message.markAsProcessed(true)
                } catch (e: PlaybackException) {
                    AppLog.d(
                        "ExoPlayerImplInternal",
                        "Unexpected error delivering message on external thread.",
                        e
                    // The checked failure is rethrown unchecked, so it still surfaces on the
                    // thread running this task.
                    throw RuntimeException(e)
                val holder = target as PlayerHolder
                val request = argument as RenderRequest
                // The empty block makes writes made under the request's lock visible to this
                synchronized(request) {}
                val listener = holder.listener
                val apiLevel = AppConstants.apiLevel
                listener.`this$0`.eventCollector.onRenderRequest(request)
                val queue = target as RequestQueue
                val request = argument as Request
                queue.add(request)
                val operation = target as T_2.c_2
                val maybeSeekController = argument as e_2.g_2
                // The check avoids building the log string when verbose logging is off.
                if (android.util.Log.isLoggable(
                        "FragmentManager",
                        android.util.Log.VERBOSE
                    android.util.Log.v(
                        "FragmentManager",
                        "Transition for operation $operation has completed"
                operation.c(maybeSeekController)
                val manager = target as T_2
                val effectInfo = argument as T_2.b_2
                // The effect info is dropped from both collections, so neither keeps a stale
                // entry.
                manager.b.remove(effectInfo)
                manager.c.remove(effectInfo)
                // Null target or argument passes the nullable casts and is handed on unchanged.
                b8_2.c(target as b8_2?, argument as String?)
                h2_2.a(target as h2_2?, argument as Context?)
                j4_2.c(target as j4_2?, argument as j4_2.b_2?)
                MaxFullscreenAdImpl.b_2.b(target as MaxFullscreenAdImpl.b_2?, argument as w2_2?)
                m_2.a(target as m_2?, argument as Long?)
            12 -> {
                lt.h(target as lt?, argument as Array<xn>?)
                `p6_2$a`.b(target as View?, argument as p6_2?)
                rh.b(target as rh?, argument as IronSourceError?)
                BiddingBaseManager.b(target as BiddingBaseManager?, argument as String?)
                `Z_2$b`.c(target as Z_2?, argument as x0_2?)
                // Every selector outside 0 to 16, negatives included, ends up here.
                `d_2$a`.a(target as d_2?, argument as Throwable?)
