/*
 * A no-argument action that, when invoked, opens the fragment's save-as dialog for the PickedFiles
 * it was built with.
 */
package findVideo.callbacks

import selection.PickedFiles
import com.example.photorecovery.ui.component.findVideo.fragment.FindVideoFragment

class FindVideoDeferredAction(
    val fragment: FindVideoFragment,
    val callback: PickedFiles
) : () -> Unit {

    override fun invoke() {
        fragment.showSaveAsDialog(callback)
    }
}
