/*
 * Handles two buttons on the duplicate-image screen by mode. Mode 0 toggles the layout options
 * panel, and any other mode starts deleting the selected items by asking for confirmation.
 */
package callbacks

import android.view.View
import android.widget.Toast
import app.scan.duplicate.FilterType
import app.util3.DialogHelper
import com.example.photorecovery.R
import com.example.photorecovery.ui.component.findDuplicateImage.fragment.FindDuplicateImageFragment

class LayoutFilterClickListener(
    private val fragment: FindDuplicateImageFragment,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(p0: View?) {
        when (mode) {
            0 -> {
                // A second tap while the layout options are already showing calls resetState
                // instead of reopening them. Any other state, including another filter's panel
                // being open, switches the options to LAYOUT.
                if (fragment.viewModel.state.value.isOptionLayoutVisible && fragment.viewModel.state.value.currentOptionType == FilterType.LAYOUT) {
                    fragment.viewModel.resetState()
                } else {
                    fragment.viewModel.updateFilterOptions(FilterType.LAYOUT)
                }
            }

            else -> {
                val count = fragment.viewModel.selectedCount()
                if (count == 0) {
                    Toast.makeText(
                        fragment.requireContext(),
                        fragment.getString(R.string.noItemSelected),
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    val message = fragment.getString(
                        if (count >= 2) R.string.deleteItemsMessage else R.string.deleteItemMessage
                    )
                    val activity = fragment.requireActivity()
                    // Deletion happens only through DeleteConfirmCallback after the user confirms.
                    DialogHelper.createDialog(
                        activity,
                        fragment.getString(R.string.deleteTitle),
                        message,
                        DeleteConfirmCallback(fragment)
                    )
                }
            }
        }
    }
}
