/*
 * Handles the first step of the custom date range. It fixes the start at midnight of the picked
 * day and opens a second picker whose result goes to EndDatePickedListener along with that start.
 */
package callbacks

import android.app.DatePickerDialog
import android.widget.DatePicker
import com.example.photorecovery.ui.component.findDuplicateImage.fragment.FindDuplicateImageFragment
import java.util.Calendar

class StartDatePickedListener(
    private val fragment: FindDuplicateImageFragment, private val startCalendarStart: Calendar
) : DatePickerDialog.OnDateSetListener {

    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        val startCalendar = Calendar.getInstance()
        startCalendar.set(Calendar.YEAR, year)
        startCalendar.set(Calendar.MONTH, month)
        startCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
        startCalendar.set(Calendar.HOUR_OF_DAY, 0)
        startCalendar.set(Calendar.MINUTE, 0)
        startCalendar.set(Calendar.SECOND, 0)
        startCalendar.set(Calendar.MILLISECOND, 0)
        val endCalendar = startCalendarStart // reuse the same instance

        // The end picker opens on the date held by the calendar created when the DATE option was
        // tapped, not on the start just picked.
        val endDatePickerDialog = DatePickerDialog(
            fragment.requireContext(), EndDatePickedListener(
                fragment, startCalendar = startCalendar
            ), endCalendar[Calendar.YEAR], endCalendar[Calendar.MONTH], endCalendar[Calendar.DAY_OF_MONTH]
        )
        endDatePickerDialog.show()
    }

}
