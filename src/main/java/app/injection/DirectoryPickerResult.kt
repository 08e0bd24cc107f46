package app.injection

import app.media.FileItem
import com.example.photorecovery.ui.component.findAudio.fragment.FindAudioFragment

/** The save-as folder picker's answer on the audio screen: the chosen audio is copied to the first folder. */
class DirectoryPickerResult(
    private val items: ArrayList<FileItem>,
    private val fragment: FindAudioFragment
) : (Array<String>) -> Unit {
    override fun invoke(paths: Array<String>) {
        if (paths.isNotEmpty()) fragment.viewModel.copyMultiFileToFolder(items, paths[0])
    }
}
