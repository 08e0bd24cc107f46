/*
 * Looks among the processes the ActivityManager lists in an error state for this app's own process
 * marked not responding. It then captures the main thread's current stack as a JSON array of
 * strings and builds and sends an AnrReport from it. lastStack holds the last reported stack so
 * the same stack is not sent twice in a row, and errors go to ErrorReporter.
 */
package app.anr

import app.tasks.RateLimiter
import android.app.ActivityManager
import android.os.Looper
import app.instrument.AnrReport
import app.instrument.AnrStorage
import app.errorhandling.ErrorReporter
import org.json.JSONArray
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

object AnrReporter {
    val appUid = android.os.Process.myUid()
    val scheduler: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()
    val reportLimiter = RateLimiter(4)
    var lastStack = ""

    fun reportAnr(manager: ActivityManager) {
        if (ErrorReporter.isObjectCrashing(AnrReporter::class.java)) {
            return
        }
        try {
            // A null list from processesInErrorState skips the loop entirely.
            manager.processesInErrorState?.forEach { process ->
                if (process.condition == ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING &&
                    process.uid == appUid) {
                    val retrievedMainThread = Looper.getMainLooper().thread
                    val stackTraceElements = retrievedMainThread.stackTrace
                    val currentStackTrace = JSONArray().apply {
                        stackTraceElements.forEach { put(it.toString()) }
                    }.toString()

                    // If the current stack is identical to the last reported, don't report again.
                    if (currentStackTrace == lastStack) {
                        return@forEach // Continue to next process in list
                    }

                    // lastStack changes only when this check passes, so a stack rejected here is
                    // compared again on the next call.
                    if (AnrStorage.isValidThread(retrievedMainThread)) {
                        lastStack = currentStackTrace
                        val anrReport = AnrReport.Factory.create(process.shortMsg, currentStackTrace)
                        anrReport.send()
                    }
                }
            }
        } catch (t: Throwable) {
            ErrorReporter.handleThrowable(AnrReporter::class.java, t)
        }
    }
}
