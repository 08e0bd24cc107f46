/*
 * Collects the view model's filter flow and hands each emitted value to a new
 * ObserverCountCoroutine. A StateFlow collect never completes on its own, so this suspends until
 * its coroutine is cancelled.
 */
package app.findfiles.listeners

import com.example.photorecovery.ui.component.findImage.fragment.FindDocumentFragment

class ObserverCollectCoroutine(
    private val fragment: FindDocumentFragment
) {

    suspend operator fun invoke() {
        fragment.viewModel.filterStateFlow.collect { value ->
            ObserverCountCoroutine(fragment)(value)
        }
    }
}
