/*
 * Writes the given flag straight into the image view model's scanRunning value.
 */
package app.recovery.find

class SetDeleteFromPreviewCoroutine(
    private val isDeleteFromPreview: Boolean,
    private val viewModel: FindImageViewModel
) {
    fun run() {
        println("set isDeleteFromPreview: ${isDeleteFromPreview}")
        viewModel.scanRunning.value = isDeleteFromPreview
    }
}
