/*
 * Keeps at most one pending runnable per token, in a map guarded by lock. Each runnable is posted
 * through runnableScheduler for 90 minutes (5,400,000 ms).
 */
package app.scheduling

import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit
import app.tasks.RunnableScheduler
import app.tasks.TimeoutCallback
import app.tasks.Token

/**
 * Schedules callbacks for token wait timeouts and allows explicit cancellation.
 */
class DelayedTaskScheduler(
    private val runnableScheduler: RunnableScheduler,
    private val callback: TimeoutCallback,
) {
    private val lock = Any()
    private val pendingTasks = LinkedHashMap<Token, Runnable>()

    val timeoutMillis: Long = TimeUnit.MINUTES.toMillis(90)

    fun schedule(token: Token) {
        val runnable = object : Runnable {
            override fun run() {
                // The two-argument remove succeeds only while this runnable is still the mapped
                // one. A replaced or cancelled runnable that still runs therefore skips the
                // callback.
                val current = synchronized(lock) { pendingTasks.remove(token, this) }
                if (current) {
                    callback(token)
                }
            }
        }
        val previous = synchronized(lock) {
            pendingTasks.put(token, runnable)
        }
        // Rescheduling a token removes the earlier runnable from runnableScheduler, which restarts
        // the timeout.
        if (previous != null) {
            runnableScheduler.remove(previous)
        }
        runnableScheduler.postDelayed(runnable, timeoutMillis)
    }

    fun cancel(token: Token) {
        val runnable = synchronized(lock) { pendingTasks.remove(token) }
        if (runnable != null) {
            runnableScheduler.remove(runnable)
        }
    }
}
