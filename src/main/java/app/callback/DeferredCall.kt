/*
 * Wraps one of several deferred calls as a Runnable so it can be posted and run later, and kind
 * chooses how owner, first and second are cast and what is called. Kind 0 builds a period list and
 * hands it to the owner's period queue. Kind 1 issues a reflective purchase-history query whose
 * reply arrives through a dynamic proxy, and kind 2 relays a task to the owner's executor. The
 * remaining kinds cast their arguments and forward them to static methods, and any kind above 6
 * takes the last branch.
 */
package app.callback

import android.graphics.Rect
import android.view.View
import com.applovin.impl.b1_2
import com.ironsource.dq
import com.ironsource.ta_2
import com.unity3d.ads.IUnityAdsInitializationListener
import com.unity3d.ads.UnityAds
import com.unity3d.mediation.LevelPlayInitListener
import com.unity3d.services.ads.operation.load.LoadOperationState
import com.unity3d.services.core.properties.SdkProperties
import java.lang.reflect.Proxy
import app.ads.AdCallback
import app.billing.BillingClientBridge
import app.billing.ReflectionCalls
import app.collect.FrozenList
import app.crash.CrashGuard
import app.executor.ExecutionQueue
import app.executor.ExecutorHolder
import app.source.MediaUnit
import app.tasks.TaskRelay

/**
 * A [Runnable] that replays one captured call, chosen by [kind], on [owner] with up to two arguments.
 */
class DeferredCall(
    val owner: Any?,
    val first: Any?,
    val second: Any?,
    val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val queueOwner = owner as PlaybackQueueOwner
                // The list is built from the builder here, when the call runs, and is passed to
                // update with the period id held in second.
                val periods = (first as FrozenList.Builder).build()
                queueOwner.periodQueue.update(periods, second as MediaUnit.PeriodId)
            }

            1 -> {
                val bridge = owner as BillingClientBridge
                val query = first as ReflectionCalls.Query
                val callback = second as Runnable
                // The whole query is skipped while CrashGuard reports the bridge class as blocked,
                // and any throwable inside is reported to CrashGuard against that class.
                if (!CrashGuard.isBlocked(BillingClientBridge::class.java)) {
                    try {
                        val listenerClass = bridge.historyListenerClass
                        // The proxy implements the history listener interface, and its handler is
                        // given the query and callback together as one array.
                        val proxy = Proxy.newProxyInstance(
                            listenerClass.classLoader,
                            arrayOf(listenerClass),
                            bridge.ListenerHandler(arrayOf<Any?>(query, callback))
                        )
                        val clientClass = bridge.clientClass
                        val queryMethod = bridge.queryHistoryMethod
                        // A blocked bridge instance, or a failure while reading client, leaves
                        // client null. Such a failure is reported to CrashGuard against the
                        // instance, and the query is still attempted.
                        val client: Any? = if (!CrashGuard.isBlocked(bridge)) {
                            try {
                                bridge.client
                            } catch (e: Throwable) {
                                CrashGuard.handle(bridge, e)
                                null
                            }
                        } else {
                            null
                        }
                        val builderClass = bridge.paramsBuilderClass
                        var params: Any? = null
                        if (!CrashGuard.isBlocked(bridge)) {
                            try {
                                // The builder comes from a static method, hence the null receiver,
                                // and it is then given query.type and built. If any of these steps
                                // throws, params stays null.
                                val builder = ReflectionCalls.invoke(bridge.paramsClass, bridge.newBuilderMethod, null)
                                val typedBuilder = ReflectionCalls.invoke(builderClass, bridge.setTypeMethod, builder, query.type)
                                params = ReflectionCalls.invoke(builderClass, bridge.buildMethod, typedBuilder)
                            } catch (e: Throwable) {
                                CrashGuard.handle(bridge, e)
                            }
                        }
                        // The query method is invoked on client with params and the proxy, and an
                        // exception thrown here falls to the outer catch.
                        ReflectionCalls.invoke(clientClass, queryMethod, client, params, proxy)
                    } catch (e: Throwable) {
                        CrashGuard.handle(BillingClientBridge::class.java, e)
                    }
                }
            }

            2 -> {
                val holder = owner as ExecutorHolder
                val handle = second as ExecutionQueue.Handle
                val task = first as Runnable
                // The task is not run directly: it is wrapped with the handle in a TaskRelay of
                // kind 2 and given to the holder's executor.
                holder.executor.execute(TaskRelay(2, task, handle))
            }

            3 -> {
                // This cast only checks owner's type, and the static call below does not receive
                // owner.
                owner as androidx.fragment.app.O_2
                androidx.fragment.app.O_2.j(second as Rect, first as View)
            }

            4 -> {
                val ad = first as com.applovin.impl.sdk.ad.b_2
                val callback = second as AdCallback
                b1_2.a(owner as b1_2, ad, callback)
            }

            5 -> {
                val config = first as ta_2
                val error = second as dq
                com.ironsource.nk.b.b(owner as LevelPlayInitListener, config, error)
            }

            6 -> {
                val error = first as UnityAds.UnityAdsLoadError
                val message = second as String
                LoadOperationState.b(owner as LoadOperationState, error, message)
            }

            else -> {
                // Every kind other than 0 to 6 lands here, so for those kinds owner must implement
                // the initialization listener.
                val error = first as UnityAds.UnityAdsInitializationError
                val message = second as String
                SdkProperties.a(owner as IUnityAdsInitializationListener, error, message)
            }
        }
    }
}
