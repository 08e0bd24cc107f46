/*
 * Emits the given flag into the view model's deleteFromPreviewFlow, which observers read through
 * deleteFromPreviewState.
 */
package app.solvilix

class SetDeleteFromPreviewAction(
    private val isDeleteFromPreview: Boolean,
    private val solviLixVideosViewModel: SolviLixVideosViewModel
) {

    suspend fun execute() {
        println("set isDeleteFromPreview: $isDeleteFromPreview")

        solviLixVideosViewModel.deleteFromPreviewFlow.emit(isDeleteFromPreview)
    }
}
