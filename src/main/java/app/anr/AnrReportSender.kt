/*
 * Collects stored ANR report files, keeps the valid ones, orders them with AnrReportComparator and
 * saves at most five under the key "anr_reports". Any Throwable goes to ErrorReporter, and once
 * ErrorReporter flags this object as crashing the method does nothing.
 */
package app.anr

import app.filters.AnrFileFilter
import com.facebook.internal.y
import com.facebook.login.d_2
import app.instrument.AnrReport
import app.instrument.AnrStorage
import app.errorhandling.ErrorReporter
import org.json.JSONArray
import java.util.concurrent.atomic.AtomicBoolean

object AnrReportSender {
    val sending = AtomicBoolean(false)

    fun sendReports() {
        if (ErrorReporter.isObjectCrashing(AnrReportSender::class.java)) {
            return
        }
        try {
            if (y.x()) {
                return
            }

            val reportDirectory = AnrStorage.reportDirectory()
            // A missing directory or a failed listing gives an empty array, so the rest runs on no
            // reports.
            val crashFiles = reportDirectory?.listFiles(AnrFileFilter(1)) ?: emptyArray()

            val crashReports = crashFiles.map { AnrReport.Factory.fromFile(it) }
            val report = crashReports.filter { it.isValid() }
                .sortedWith(AnrReportComparator())
            val reportsToSend = JSONArray()

            // Reports without a timestamp sort first, then newest first, so with 8 valid reports
            // only indices 0 to 4 are sent.
            val numReportsToSend = minOf(report.size, 5)
            repeat(numReportsToSend) { i ->
                reportsToSend.put(report[i])
            }
            AnrStorage.save(
                "anr_reports",
                reportsToSend,
                d_2(report, 2),
            )
        } catch (t: Throwable) {
            ErrorReporter.handleThrowable(AnrReportSender::class.java, t)
        }
    }
}
