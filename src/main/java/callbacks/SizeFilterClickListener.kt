/*
 * Handles two buttons by mode. Mode 0 toggles the size options panel the same way the layout
 * button toggles its own. Any other mode clears every selection and flag and puts all three filter
 * labels back to their defaults before refreshing the views.
 */
package callbacks

import android.view.View
import app.media.FileItem
import app.scan.duplicate.FilterType
import app.ui.adapter.OptionItem
import com.example.photorecovery.R
import com.example.photorecovery.ui.component.findDuplicateImage.fragment.FindDuplicateImageFragment
import kotlinx.coroutines.flow.update

class SizeFilterClickListener(
    private val fragment: FindDuplicateImageFragment,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(p0: View?) {
        when (mode) {
            0 -> {
                if (fragment.viewModel.state.value.isOptionLayoutVisible && fragment.viewModel.state.value.currentOptionType == FilterType.SIZE) {
                    fragment.viewModel.resetState()
                } else {
                    fragment.viewModel.updateFilterOptions(FilterType.SIZE)
                }
            }

            else -> {
                // Unmark every file item and restore the default filter options
                val viewModel = fragment.viewModel
                // toMutableList copies only the list, so setting deleted below changes the same
                // item objects the current state already holds.
                val groups = viewModel._state.value.hashMapListItemDuplicate.toMutableList()
                for (group in groups) {
                    for (item in group.listItem) {
                        // type 1 marks a file item
                        if (item.type == 1) {
                            (item as FileItem).deleted = false
                        }
                    }
                }

                // Auto-selection is turned off as well, so the next select-all tap starts by
                // selecting again.
                viewModel._state.update { current ->
                    val context = viewModel.context
                    current.copy(
                        hashMapListItemDuplicate = groups,
                        listItemSelected = ArrayList(),
                        autoSelectEnabled = false,
                        selectedDateOption = OptionItem(context.getString(R.string.date), isSelected = true),
                        selectedSizeOption = OptionItem(context.getString(R.string.size), isSelected = true),
                        selectedLayoutOption = OptionItem("3 " + context.getString(R.string.images), isSelected = true)
                    )
                }

                // The state is updated before resetFilterViews and the refresh, so the views
                // redraw from the cleared values. A null adapter skips the refresh.
                fragment.resetFilterViews()
                fragment.binding.headerLayout.setBackgroundResource(R.drawable.bg_filter_default)
                fragment.duplicateAdapter?.refresh()
            }
        }
    }
}
