/*
 * Applies a tap on one entry of the filter options panel. For DATE index 4 it only starts the
 * two-dialog custom range pick and leaves the state alone. Otherwise it marks the tapped entry
 * selected, derives the grid column count and rebuilds the shown duplicate groups for the active
 * filter type. It then stores the chosen labels in one state update and calls resetState.
 */
package callbacks

import android.app.DatePickerDialog
import app.scan.duplicate.FilterType
import app.ui.adapter.OptionItem
import com.example.photorecovery.R
import com.example.photorecovery.ui.component.findDuplicateImage.fragment.FindDuplicateImageFragment
import kotlinx.coroutines.flow.update
import java.util.Calendar

class OptionItemSelectListener(private val fragment: FindDuplicateImageFragment) :
    (OptionItem, Int) -> Unit {

    override fun invoke(optionItem: OptionItem, index: Int) {
        // Index 4 of the DATE options lets the user pick a custom range
        if (fragment.viewModel.state.value.currentOptionType == FilterType.DATE && index == 4) {
            // The start dialog's initial date comes from this one current-time calendar, and so
            // does the end dialog's initial date, through StartDatePickedListener.
            val startCalendarStart = Calendar.getInstance()

            val startDatePickerDialog = DatePickerDialog(
                fragment.requireContext(), StartDatePickedListener(
                    fragment, startCalendarStart
                ),
                startCalendarStart[Calendar.YEAR],
                startCalendarStart[Calendar.MONTH],
                startCalendarStart[Calendar.DAY_OF_MONTH]
            )
            startDatePickerDialog.show()
            return
        }

        val viewModel = fragment.viewModel

        // Clone and update list
        val updatedOptions = viewModel._state.value.currentOptions.mapIndexed { currentIndex, item ->
            OptionItem(item.text, isSelected = currentIndex == index)
        }

        // Extract the selected option *from the updated list*
        val selectedOption = updatedOptions[index]

        val state = viewModel._state.value

        // Update grid column count
        val newColumnCount = when {
            state.currentOptionType == FilterType.LAYOUT -> when (index) {
                0 -> 2
                1 -> 3
                2 -> 4
                else -> 3
            }

            else -> state.gridColumnCount
        }

        // Update filter results
        val baseList = when (state.currentOptionType) {
            // DATE and SIZE always start from originalDuplicateList, so a new choice replaces the
            // previous filter rather than narrowing it. Other types, such as LAYOUT, regroup the
            // list already shown and keep the current filter.
            FilterType.DATE -> {
                val range = when (index) {
                    // Indexes 1 to 3 ask monthsAgoRange for 1, 6 or 24 months and pass its first
                    // and second values as the lower and upper bounds. Index 0 and any other index
                    // regroup the full list unfiltered.
                    1 -> viewModel.monthsAgoRange(1)
                    2 -> viewModel.monthsAgoRange(6)
                    3 -> viewModel.monthsAgoRange(24)
                    else -> null
                }

                if (range != null) {
                    viewModel.filterByModifiedDate(
                        state.originalDuplicateList,
                        range.first,
                        range.second
                    )
                } else {
                    viewModel.numberGroups(state.originalDuplicateList)
                }
            }

            FilterType.SIZE -> {
                when (index) {
                    // Size bounds are in bytes: 1024 * 1024 is 1,048,576. The three ranges are 0
                    // to 1,048,576, 1,048,576 to 5,242,880, and 5,242,880 up to Long.MAX_VALUE.
                    1 -> viewModel.filterBySizeRange(state.originalDuplicateList, 0L, 1024 * 1024L)
                    2 -> viewModel.filterBySizeRange(state.originalDuplicateList, 1024 * 1024L, 5 * 1024 * 1024L)
                    3 -> viewModel.filterBySizeRange(state.originalDuplicateList, 5 * 1024 * 1024L, Long.MAX_VALUE)
                    else -> viewModel.numberGroups(state.originalDuplicateList)
                }
            }

            else -> viewModel.numberGroups(state.hashMapListItemDuplicate)
        }

        viewModel._state.update { current ->
            current.copy(
                hashMapListItemDuplicate = baseList,
                currentOptions = updatedOptions,

                // Remember the chosen option of the active filter type
                selectedDateOption = if (state.currentOptionType == FilterType.DATE) {
                    // Index 0 stores a plain date label rather than the tapped option's text.
                    if (index == 0) OptionItem(
                        viewModel.context.getString(R.string.date), isSelected = true
                    ) else selectedOption
                } else state.selectedDateOption,

                selectedSizeOption = if (state.currentOptionType == FilterType.SIZE && index == 0) {
                    OptionItem(viewModel.context.getString(R.string.size), isSelected = true)
                } else if (state.currentOptionType == FilterType.SIZE) {
                    selectedOption
                } else {
                    state.selectedSizeOption
                },

                selectedLayoutOption = if (current.currentOptionType == FilterType.LAYOUT) {
                    selectedOption
                } else current.selectedLayoutOption,
                gridColumnCount = newColumnCount
            )
        }

        // Reset unless a custom date range is being picked
        if (state.currentOptionType != FilterType.DATE || index != 4) {
            viewModel.resetState()
        }
    }
}
