/*
 * Confirms deletion of the selected duplicate images: any selected items are deleted on the IO
 * dispatcher, then the fragment restarts image observation and reloads the duplicate groups.
 */
package callbacks

import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.example.photorecovery.ui.component.findDuplicateImage.fragment.FindDuplicateImageFragment
import app.scan.duplicate.DeleteMultiFileJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.util3.DialogHelper

class DeleteConfirmCallback(val fragment: FindDuplicateImageFragment) :
    DialogHelper.OnConfirmListener {
    override fun onConfirm() {
        val selectedItems = fragment.viewModel.scope.state.value.listItemSelected
        val vm = fragment.viewModel
        if(selectedItems.isNotEmpty())
        {
            // Launched in viewModelScope, so the delete is tied to the ViewModel's lifetime rather
            // than the fragment's. An empty selection skips the delete but still runs the refresh
            // below.
            vm.viewModelScope.launch(Dispatchers.IO) {
                DeleteMultiFileJob(vm, selectedItems).invokeSuspend()
            }
        }

        fragment.updateRecoverButtonText()
        fragment.lifecycleScope.launch {
            val job = fragment.lifecycleScope.launch {
                val viewModel = fragment.viewModel
                viewModel.viewModelScope.launch {
                    viewModel.observeImageData()
                }
            }
            // join waits only until observeImageData has been launched in viewModelScope, not
            // until it finishes, because that launch is not a child of job.
            job.join()
            fragment.viewModel.loadDuplicateGroups(fragment.requireContext())
        }
    }
}
