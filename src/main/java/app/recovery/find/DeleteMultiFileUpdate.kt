/*
 * Strips deleted items from both the passed list and the view model's scanned list, then sets that
 * list as the audio results and republishes it through FindAudioState.
 */
package app.recovery.find

import app.media.BaseItem
import app.media.FileItem
import app.recovery.find.audio.FindAudioState

class DeleteMultiFileUpdate(
    private val updatedList: MutableList<BaseItem>,
    private val deletedItems: List<FileItem>,
    private val viewModel: FindAudioViewModel
) {
    fun run() {
        updatedList.removeAll { it in deletedItems }
        viewModel.scannedList.removeAll { it in deletedItems }
        viewModel.audioItems.value = updatedList
        FindAudioState.reset()
        FindAudioState.publish(updatedList)
    }
}
