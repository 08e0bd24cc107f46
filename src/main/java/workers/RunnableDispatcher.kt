/*
 * Runs one deferred action chosen by kind, casting target and argument to the types that kind
 * expects, so a mismatched pair fails with ClassCastException inside run(). Kinds 0, 1 and 10 work
 * on shared state under a lock or a semaphore; the rest forward to SDK calls. Any kind outside 0
 * to 10 takes the else branch and treats target as an AdRequestHolder.
 */
package workers

import com.applovin.impl.l2_2
import com.applovin.impl.w7
import com.applovin.sdk.AppLovinPostbackListener
import com.facebook.appevents.w_2
import com.unity3d.ads.core.domain.CommonInitAwaitingGetHeaderBiddingToken
import core.ResourceReleaser
import crashguard.ErrorReporter
import app.dispatch.AdResult
import executors.BoundedTaskRunner
import futures.ResultFuture
import futures.ResultFutureImpl
import jobs.AdRequestHolder
import jobs.ListenerRegistry
import loading.ActionHolder
import loading.ImageRequest
import loading.LoadTask
import tokens.TokenFuture
import java.lang.ref.WeakReference

/**
 * Runnable, выполняющий одну из отложенных задач; задача выбирается по kind,
 * target и argument — её данные.
 */
class RunnableDispatcher (@JvmField val kind: Int, @JvmField val target: Any?, @JvmField val argument: Any?) : Runnable {



    override fun run() {

        when(kind){


            0 -> {
                val collector = target as TokenCollector
                val future = argument as TokenFuture
                // The null check and the add both happen under the collector's monitor; while
                // values is null the future is queued in pendingFutures, otherwise its result is
                // read with get() and appended.
                synchronized(collector) {
                    // Пока значения не собраны, откладываем future
                    if (collector.values == null) {
                        collector.pendingFutures.add(future)
                    } else {
                        collector.values.add(future.get())
                    }
                }
            }
            1 -> {
                val task = argument as Runnable
                val runner = target as BoundedTaskRunner
                val semaphore = runner.semaphore
                // The finally block frees the semaphore permit and schedules the next task even
                // when the task throws; the exception then still propagates out of run().
                try {
                    task.run()
                } finally {
                    semaphore.release()
                    runner.scheduleNext()
                }
            }
            2 -> {
                l2_2.k(target as AppLovinPostbackListener, argument as String)
            }
            3 -> {
                com.applovin.impl.sdk.q_2.c(target as com.applovin.impl.sdk.q_2, argument as String)
            }
            4 -> {
                val reference = argument as WeakReference<*>
                w7.a(target as w7, reference)
            }
            5 -> {
                val accessTokenAppId = target as com.facebook.appevents.a_2
                val appEvents = argument as w_2
                // The call is skipped while ErrorReporter reports h_2 as crashing, and any
                // Throwable it raises goes to handleThrowable instead of escaping run().
                if (!ErrorReporter.isCrashing(com.facebook.appevents.h_2::class.java)) {
                    try {
                        com.facebook.appevents.i_2.a(accessTokenAppId, appEvents)
                    } catch (e: Throwable) {
                        ErrorReporter.handleThrowable(com.facebook.appevents.h_2::class.java, e)
                    }
                }
            }
            6 -> {
                CommonInitAwaitingGetHeaderBiddingToken.a(target as CommonInitAwaitingGetHeaderBiddingToken, argument as String)
            }
            7 -> {
                com.vungle.ads.internal.util.g_2.b(target as String, argument as Function2<*, *, *>)
            }
            8 -> {
                // The request's resource is released before the holder's action runs.
                ResourceReleaser.release((target as ImageRequest).resource)
                (argument as ActionHolder).perform()
            }
            9 -> {
                val loadTask = target as LoadTask
                val callback = loadTask.callback
                val exception = argument as Exception
                // The error reaches the listener of the callback's owner on whichever thread runs
                // this Runnable.
                callback.owner.listener.onError(exception)
            }
            10 -> {
                val registry = target as ListenerRegistry
                val result = argument as AdResult
                // Every registered listener receives the same result with false, all while
                // registry.lock is held.
                synchronized(registry.lock) {
                    for (listener in registry.listeners) {
                        listener.onResult(result, false)
                    }
                }

            }else ->
            {
                // Nothing happens unless the holder's result is already Cancelled; then the given
                // future is cancelled with interruption allowed.
                val holder = target as AdRequestHolder
                val future = argument as ResultFutureImpl
                // Отменяем future, если запрос уже отменён
                if (holder.resultFuture.value is ResultFuture.Cancelled) {
                    future.cancel(true)
                }
            }
        }


    }
}
