/*
 * On confirmation, passes the adapter's selected items to deleteMultiFile on the IO dispatcher,
 * skipping the launch when nothing is selected. It then clears the select-all flag and unchecks
 * the radio button. The launch is not awaited, so the selection controls reset while deletion may
 * still be running.
 */
package findVideo.callbacks

import androidx.lifecycle.viewModelScope
import app.databinding.RadioSettingsAltBinding
import app.util3.DialogHelper
import com.example.photorecovery.ui.component.findVideo.fragment.FindVideoFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RecoverConfirmListener(
    val fragment: FindVideoFragment
) : DialogHelper.OnConfirmListener {

    override fun onConfirm() {
        val viewModel = fragment.viewModel
        val uris = fragment.adapter.getSelectedItems()
        if (uris.isNotEmpty()) {
            viewModel.viewModelScope.launch(Dispatchers.IO) { viewModel.deleteMultiFile(uris) }
        }
        if (fragment.selectAll) {
            fragment.selectAll = false
        }
        if ((fragment.dataBinding as RadioSettingsAltBinding).radioButton.isChecked) {
            (fragment.dataBinding as RadioSettingsAltBinding).radioButton.isChecked = false
        }
    }
}
