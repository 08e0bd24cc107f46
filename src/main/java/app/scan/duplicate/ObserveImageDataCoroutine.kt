package app.scan.duplicate

import app.scan.duplicate.DuplicateImageViewModel as FindDuplicateImageViewModel
import app.recovery.find.FindImageState
import kotlinx.coroutines.flow.update

/**
 * Copies the current scan results into the view model state and keeps
 * listening for further changes.
 */
internal class ObserveImageDataCoroutine(private val viewModel: FindDuplicateImageViewModel) {

    fun observe() {
        // Take the current results, or an empty list when there are none yet.
        val initialDeleted = FindImageState.results.value ?: emptyList()
        viewModel.state.update {
            it.copy(listDataImage = initialDeleted)
        }
        // With no lifecycle owner this observer stays registered, and LiveData calls it right away
        // if a value is already set.
        FindImageState.results.observeForever(
            FindDuplicateImageViewModel.LiveDataObserver {
                viewModel.scanImagesWithCountPending()
            }.also { viewModel.resultsObserver = it }
        )
    }

}
