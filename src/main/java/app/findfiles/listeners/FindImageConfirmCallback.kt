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
        val f = fragment
        val viewModel = f.viewModel
        val selectedItems = f.adapter.getSelectedItems()

        if (selectedItems.isNotEmpty()) {
            // Deletion runs on IO. The selection reset below happens right away, not after the
            // deletion finishes.
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                viewModel.deleteMultiFile(selectedItems)
            }
        }
        // With an empty selection nothing is deleted, but the toggle is still cleared.
        if (f.isAllSelected) {
            f.isAllSelected = false
        }
        if (f.dataBinding.radioButton.isChecked) {
            f.dataBinding.radioButton.isChecked = false
        }
    }
}
