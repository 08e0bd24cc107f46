/*
 * Watches the view model's scan state while the fragment is at least CREATED. Each true emission
 * launches file removal in the view model scope and decrements scanCount. Under a deleted-files
 * filter it also lowers the adapter's checked count and notifies its listener.
 */
package app.findfiles.listeners

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import app.recovery.find.RemoveFileFromListCoroutine
import com.example.photorecovery.ui.component.findImage.fragment.FindImageFragment
import kotlinx.coroutines.launch

class InitObserverCoroutine2( val fragment: FindImageFragment) {
    suspend operator fun invoke() {
        // invoke suspends here until the fragment is destroyed, which cancels the collection.
        fragment.repeatOnLifecycle(Lifecycle.State.CREATED) {
            fragment.viewModel.scanState.collect { isScanning ->
                if (isScanning) {
                    val vm = fragment.viewModel
                    // Launched in viewModelScope, so the removal is not cancelled along with this
                    // collector.
                    vm.viewModelScope.launch {
                        RemoveFileFromListCoroutine(vm).run()
                    }
                    fragment.scanCount--
                    if (fragment.viewModel.selectedFilter?.isDeleted == true) {
                        fragment.adapter?.let { adapter ->
                            adapter.checkedCount =
                                (adapter.checkedCount - 1).coerceAtLeast(minimumValue = 0)
                            adapter.onCheckedCountChanged.invoke(adapter.checkedCount)
                        }
                    }
                }
            }
        }
    }
}
