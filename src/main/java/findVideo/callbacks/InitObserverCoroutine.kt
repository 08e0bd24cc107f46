/*
 * While the fragment's lifecycle is at least CREATED, it collects the view model's
 * deleteFromPreview flow. repeatOnLifecycle cancels the collection when the lifecycle drops below
 * CREATED and restarts it when it returns. For each true value, it launches deletion of the
 * previewed file, lowers scanCount by one and, if the previewed item is marked deleted, lowers the
 * adapter's checked count. collectLatest cancels an unfinished handler when a newer value arrives.
 * False values are ignored.
 */
package findVideo.callbacks

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import com.example.photorecovery.ui.component.findVideo.fragment.FindVideoFragment
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class InitObserverCoroutine(
    val fragment: FindVideoFragment
) {

    private class InitObserverCollector(
        private val fragment: FindVideoFragment
    ) {

        /** Collector for:  viewModel.deleteFromPreview. */
        suspend fun invoke() {
            val viewModel = fragment.viewModel
            viewModel.deleteFromPreview.collectLatest { isDeleteFromPreview ->
                PreviewDeleteCollector(fragment).emit(isDeleteFromPreview)
            }
        }

        private class PreviewDeleteCollector(
            private val fragment: FindVideoFragment
        ) {

            suspend fun emit(isDeleteFromPreview: Boolean) {
                if (isDeleteFromPreview) {
                    System.out.println("FindVideoFragment.initObserver isDeleteFromPreview true")
                    val viewModel = fragment.viewModel
                    // The deletion is launched and not awaited, so scanCount and the checked count
                    // change before the file is gone.
                    viewModel.viewModelScope.launch { viewModel.deletePreviewFile() }

                    fragment.scanCount -= 1

                    val previewFile = fragment.viewModel.previewFile
                    if (previewFile != null && previewFile.isDeleted) {
                        val adapter = fragment.adapter
                        // Clamped at zero. Example: a checked count of 1 becomes 0 and is
                        // reported, while 0 stays 0.
                        var count = adapter.checkedCount - 1
                        if (count < 0) count = 0
                        adapter.checkedCount = count
                        adapter.onCountChanged(count)
                    }
                }
            }
        }
    }

    suspend fun invoke() {
        fragment.repeatOnLifecycle(Lifecycle.State.CREATED) {
            InitObserverCollector(fragment).invoke()
        }
    }
}
