/*
 * Handles the second step of the custom date range. It turns the picked end day into that day's
 * last millisecond and rejects a range that ends before the start chosen in
 * StartDatePickedListener. Otherwise it filters the full duplicate list by the two bounds and
 * writes the result and a selected date label into the view model's state.
 */
package callbacks

import android.app.DatePickerDialog
import android.widget.DatePicker
import android.widget.Toast
import app.ui.adapter.OptionItem
import com.example.photorecovery.R
import com.example.photorecovery.ui.component.findDuplicateImage.fragment.FindDuplicateImageFragment
import kotlinx.coroutines.flow.update
import java.util.Calendar

class EndDatePickedListener(
    private val fragment: FindDuplicateImageFragment, private val startCalendar: Calendar
) : DatePickerDialog.OnDateSetListener {

    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        val endCalendar = Calendar.getInstance()
        endCalendar.set(Calendar.YEAR, year)
        endCalendar.set(Calendar.MONTH, month)
        endCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
        // The end is pushed to 23:59:59.999 so the whole picked day counts. Picking the same day
        // as the start, which is set to 00:00:00.000, gives a span of one day, not an empty one.
        endCalendar.set(Calendar.HOUR_OF_DAY, 23)
        endCalendar.set(Calendar.MINUTE, 59)
        endCalendar.set(Calendar.SECOND, 59)
        endCalendar.set(Calendar.MILLISECOND, 999)

        if (endCalendar.timeInMillis < startCalendar.timeInMillis) {
            Toast.makeText(
                fragment.requireContext(),
                fragment.getString(R.string.invalidDateRange),
                Toast.LENGTH_SHORT
            ).show()
            return
        }

        val viewModel = fragment.viewModel
        val filtered = viewModel.filterByModifiedDate(
            viewModel._state.value.originalDuplicateList,
            startCalendar.timeInMillis,
            endCalendar.timeInMillis
        )

        val currentTime = viewModel.context.resources.getString(R.string.currentTime)

        viewModel._state.update { current ->
            current.copy(
                hashMapListItemDuplicate = filtered,
                selectedDateOption = OptionItem(currentTime, isSelected = true)
            )
        }
    }
}
