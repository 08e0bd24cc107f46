package app.util

import java.util.Calendar

object DateUtils {
    /** A calendar at [timeMillis] with [field] set to [value]. */
    fun calendarAt(timeMillis: Long, field: Int, value: Int): Calendar =
        Calendar.getInstance().apply {
            this.timeInMillis = timeMillis
            set(field, value)
        }

    // The image scan names the same helper so.
    fun createCalendar(timeMillis: Long, field: Int, value: Int): Calendar = calendarAt(timeMillis, field, value)
}
