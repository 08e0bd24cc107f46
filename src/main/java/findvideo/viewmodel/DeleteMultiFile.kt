/*
 * Deletes files one batch at a time. After each batch it switches to the main thread to drop every
 * item deleted so far from a copy of videoItems and from pendingRemovals, publishes the copy and
 * refreshes VideoListState. Batches are 50 ms apart, and the total deleted count is finally posted
 * to sortMode.
 */
package findvideo.viewmodel

import app.media.FileItem
import app.files.FileOps
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun deleteMultiFile(viewModel: FindVideoViewModel, list: ArrayList<List<FileItem>>) {

    var numberOfDelete = 0
    val currentList = viewModel.videoItems.value?.toMutableList()
        ?: mutableListOf()

    // Grows across batches, so later passes also filter out earlier deletions; matching uses
    // FileItem equality via contains.
    val deleteItems = ArrayList<FileItem>()

    for (arrDelete in list.asSequence()) {

        for (item in arrDelete) {
            if (FileOps.delete(item.file)) {
                numberOfDelete += 1
                deleteItems.add(item)
            }
        }

        // The shown lists are updated on the main thread after each batch
        withContext(Dispatchers.Main) {

            val iterator = currentList.iterator()
            while (iterator.hasNext()) {
                val items = iterator.next()

                if (deleteItems.contains(items)) {
                    iterator.remove()
                }
            }

            var arrVideoActive = viewModel.pendingRemovals
            val it = arrVideoActive.iterator()
            while (it.hasNext()) {
                val item = it.next()
                if (deleteItems.contains(item)) {
                    it.remove()
                }
            }

            viewModel.videoItems.setValue(currentList)
            VideoListState.resetScan()
            VideoListState.showResults(currentList)
        }

        delay(50)
    }

    // Counts only deletions that returned true, across all batches.
    viewModel.sortMode.postValue(numberOfDelete)

}
