package app.anr

import app.instrument.AnrReport
import app.errorhandling.ErrorReporter

class AnrReportComparator : Comparator<AnrReport> {
    override fun compare(o1: AnrReport, o2: AnrReport): Int {
        // While flagged, all reports compare equal, so sortedWith keeps the input order.
        if (ErrorReporter.isObjectCrashing(AnrReportSender::class.java)) {
            return 0
        }
        try {
            val timestamp1 = o1.timestamp
            val timestamp2 = o2.timestamp

            // Null timestamps sort first, then newest first. For example, 200 comes before 100.
            return when {
                timestamp1 == null && timestamp2 == null -> 0
                timestamp1 == null -> -1 // report1 with null timestamp should be less
                timestamp2 == null -> 1  // report2 with null timestamp should be less
                else -> timestamp2.compareTo(timestamp1) // Compare longs directly (descending order)
            }
        } catch (t: Throwable) {
            ErrorReporter.handleThrowable(AnrReportSender::class.java, t)
            // A failed comparison counts as equal.
            return 0
        }
    }
}
