/*
 * Watches the view model's deleteFromPreviewState while the fragment is at least CREATED. On each
 * true value it removes the previewed file from the list, moves the page back by one and, if that
 * file was deleted, lowers the adapter's checked count.
 */
package app.findaudio.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import com.example.photorecovery.ui.component.findAudio.fragment.FindAudioFragment
import kotlinx.coroutines.launch
import kotlin.math.max

class InitObserverCoroutine(private val fragment: FindAudioFragment) {

    suspend fun invokeSuspend() {

        // Collection starts each time the fragment reaches CREATED and is cancelled when it drops
        // below that state.
        fragment.repeatOnLifecycle(Lifecycle.State.CREATED) {

            fragment.viewModel.apply {

                // delete file from list preview
                deleteFromPreviewState.collect { isVisible ->
                    if (isVisible) {
                        val viewModel = fragment.viewModel
                        // removeFromList runs in viewModelScope, so the lines below do not wait
                        // for it to finish.
                        viewModel.viewModelScope.launch {
                            viewModel.removeFromList()
                        }
                        fragment.page--
                        fragment.viewModel.previewFile?.apply {
                            if (deleted) {
                                fragment.adapter.apply {
                                    // The floor keeps the count at 0 or above, so a count of 0
                                    // stays 0.
                                    checkedCount = max(0, checkedCount - 1)
                                    onSelectionChanged(checkedCount)
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
