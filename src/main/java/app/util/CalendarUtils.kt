package app.util

import java.util.Calendar

object CalendarUtils {
    /** Sets two fields of [calendar] and returns its time in milliseconds. */
    fun adjust(calendar: Calendar, field1: Int, value1: Int, field2: Int, value2: Int): Long {
        calendar.set(field1, value1)
        calendar.set(field2, value2)
        return calendar.timeInMillis
    }
}

// The large-videos screen calls the same helper on the calendar.
fun Calendar.setFieldsToMillis(field1: Int, value1: Int, field2: Int, value2: Int): Long =
    CalendarUtils.adjust(this, field1, value1, field2, value2)
