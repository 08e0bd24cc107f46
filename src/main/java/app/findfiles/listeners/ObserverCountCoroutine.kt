/*
 * Reacts to a true value from the filter flow by removing the file from the list and lowering the
 * retry and checked counts. A false value does nothing.
 */
package app.findfiles.listeners

import androidx.lifecycle.viewModelScope
import com.example.photorecovery.ui.component.findImage.fragment.FindDocumentFragment
import kotlinx.coroutines.launch

class ObserverCountCoroutine(
    private val fragment: FindDocumentFragment
) {

    suspend operator fun invoke(value: Boolean) {
        if (value) {

            // ✅ xóa file đã recover khỏi list
            val viewModel = fragment.viewModel

            // The removal is launched in the view model's scope and not awaited, so the counter
            // updates below can run before the file is removed.
            viewModel.viewModelScope.launch {
                viewModel.removeFileFromList()
            }

            // ✅ giảm biến đếm retry
            fragment.retryCount--

            // ✅ update lại checkedCount trong adapter
            val currentItem = fragment.viewModel.currentItem

            // The checked count drops only when there is a current item and it is marked deleted.
            if (currentItem != null) {
                if (currentItem.deleted) {
                    val adapter = fragment.adapter

                    // The count never goes below zero; 0 stays 0 and 3 becomes 2. The new value is
                    // then passed to the adapter's change callback.
                    adapter.checkedCount = (adapter.checkedCount - 1).coerceAtLeast(0)

                    adapter.onCheckedCountChanged(adapter.checkedCount)
                }
            }
        }
    }
}
