package selection

import app.media.BaseItem
import com.example.photorecovery.ui.component.findVideo.fragment.FindVideoFragment

/** The videos chosen for "save as": the folder picked in the dialog receives their copies. */
class PickedFiles(private val items: List<BaseItem>, private val fragment: FindVideoFragment) {
    fun dispatchStrings(paths: Array<String>?) {
        val folder = paths?.firstOrNull() ?: return
        fragment.viewModel.recoverFiles(folder, ArrayList(items))
    }
}
