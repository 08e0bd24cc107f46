/*
 * When the user confirms, deletes the items selected in the fragment's adapter and then resets the
 * fragment's select-all state.
 */
package app.findaudio.ui

import androidx.lifecycle.viewModelScope
import app.util3.DialogHelper
import com.example.photorecovery.ui.component.findAudio.fragment.FindAudioFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AudioListActionListener(private val target: FindAudioFragment) : DialogHelper.OnConfirmListener {

    override fun onConfirm() {
        val target = this.target
        val viewModel = target.viewModel
        val selectedItems = target.adapter.selectedItems
        // With an empty selection no coroutine starts, but the select-all reset below still runs.
        if (!selectedItems.isEmpty()) {
            // The deletion runs on an IO coroutine in the view model's scope, so the resets below
            // happen at once and do not wait for it.
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                viewModel.deleteMultiFile(selectedItems)
            }
        }
        if (target.isAllSelected) target.isAllSelected = false
        if (target.dataBinding.selectRadio.isChecked) target.dataBinding.selectRadio.isChecked = false
    }
}
