/*
 * Deletes the given files from storage in chunks of 500 and keeps the view model in step. Each
 * success is counted and dropped from scannedItems under the set's lock. After every chunk, the
 * deleted items are removed from resultsLiveData and ScanRepository on the main thread. The total
 * is posted to removedCountLiveData once all chunks finish.
 */
package quarotra.viewmodel

import app.files.FileOps
import app.media.FileItem
import app.scan.ScanRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal class DeleteMultiFileCoroutine(
    private val items: ArrayList<FileItem>,
    private val viewModelRef: QuaroTraViewModel
) {
    suspend operator fun invoke() {
        var removedCount = 0
        val removedItems = ArrayList<FileItem>()
        val chunks = items.chunked(500)
        val viewModel = viewModelRef

        for (chunk in chunks) {
            // Xoá từng file trong batch
            for (fileItem in chunk) {
                // A failed delete leaves the item in every list and uncounted.
                if (FileOps.delete(fileItem.file)) {
                    removedCount++
                    removedItems.add(fileItem)
                    synchronized(viewModel.scannedItems) { viewModel.scannedItems.remove(fileItem) }
                }
            }

            // Cập nhật UI trên Main thread
            withContext(Dispatchers.Main) {
                val list = viewModel.resultsLiveData.value?.toMutableList() ?: mutableListOf()
                // removedItems grows across chunks, so each pass removes earlier deletions again
                // as well as the new ones.
                list.removeAll(removedItems)
                viewModel.resultsLiveData.value = list
                ScanRepository.clear()
                ScanRepository.setItems(list)
            }

            delay(50L)
        }

        viewModel.removedCountLiveData.postValue(removedCount)
    }
}
