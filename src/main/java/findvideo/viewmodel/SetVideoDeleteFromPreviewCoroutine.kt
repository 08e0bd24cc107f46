package findvideo.viewmodel

import kotlinx.coroutines.CoroutineScope

/** Sets the "deleted from preview" flag of the video screen. */
class SetVideoDeleteFromPreviewCoroutine(
    private val isDeleteFromPreview: Boolean,
    private val viewModel: FindVideoViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.deleteFromPreview.emit(isDeleteFromPreview)
    }
}
