/*
 * Confirms deletion of the selected documents. It deletes the adapter's selection in the
 * background on the view model's scope, then resets select-all and the select radio whether or not
 * anything was selected.
 */
package app.findfiles.listeners

import androidx.lifecycle.viewModelScope
import app.databinding.ResultsPageAltBaseBinding
import app.util3.DialogHelper
import com.example.photorecovery.ui.component.findImage.fragment.FindDocumentFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FindDocumentRefreshCallback(private val fragment: FindDocumentFragment) :
    DialogHelper.OnConfirmListener {
    override fun onConfirm() {
        val viewModel = fragment.viewModel
        // The selection is captured before launching, so the background job works on this list,
        // not on whatever is selected when it runs.
        val itemsToDelete = fragment.adapter.getSelectedItems()
        if (itemsToDelete.isNotEmpty()) {
            // The launch returns at once, so the UI reset below runs before deletion finishes; the
            // job lives as long as the view model, not the view.
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                viewModel.deleteMultiFile(itemsToDelete)
            }
        }
        if (fragment.isAllSelected) {
            fragment.isAllSelected = false
        }
        (fragment.dataBinding as ResultsPageAltBaseBinding).let { vb ->
            if (vb.selectRadio.isChecked) {
                vb.selectRadio.isChecked = false
            }
        }
    }
}
