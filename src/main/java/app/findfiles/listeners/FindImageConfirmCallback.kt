/*
 * Handles the confirm button of the delete dialog on the image list. It deletes the selected items
 * and clears the select-all state.
 */
package app.findfiles.listeners

import androidx.lifecycle.viewModelScope
import app.util3.DialogHelper
import com.example.photorecovery.ui.component.findImage.fragment.FindImageFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FindImageConfirmCallback(
    private val fragment: FindImageFragment
) : DialogHelper.OnConfirmListener {

    override fun onConfirm() {
        val viewModel = fragment.viewModel
        val selectedItems = fragment.adapter.getSelectedItems()

        // The delete runs on the IO dispatcher inside the view model's scope, so it is not awaited
        // and is not cancelled when the fragment goes away. An empty selection starts no job.
        if (selectedItems.isNotEmpty()) {
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                viewModel.deleteMultiFile(selectedItems)
            }
        }
        // The select-all flag and the radio button are reset even when nothing was selected, so
        // the toggle never stays checked after a confirm.
        if (fragment.isAllSelected) {
            fragment.isAllSelected = false
        }
        if (fragment.dataBinding.radioButton.isChecked) {
            fragment.dataBinding.radioButton.isChecked = false
        }
    }
}
