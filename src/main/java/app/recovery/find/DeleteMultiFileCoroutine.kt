/*
 * Deletes the given files in chunks of 50, refreshing the audio view model's list after each
 * chunk, then posts the count of successful deletions.
 */
package app.recovery.find

import app.files.FileOps
import app.media.FileItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

// ✅ Xoá audio
class DeleteMultiFileCoroutine(
    private val viewModel: FindAudioViewModel,
    private val toDelete: ArrayList<FileItem>
) {
    suspend fun run() {
        val updatedList = viewModel.audioItems.value?.toMutableList() ?: mutableListOf()
        val deletedItems = mutableListOf<FileItem>()
        var deletedCount = 0

        // For example, 120 items give chunks of 50, 50 and 20: three list updates and three 50 ms
        // pauses, with deletedItems growing across chunks.
        toDelete.chunked(50).forEach { chunk ->
            chunk.forEach { item ->
                if (FileOps.delete(item.file)) {
                    deletedCount++
                    deletedItems.add(item)
                }
            }

            // ✅ Cập nhật danh sách trên main thread
            withContext(Dispatchers.Main) {
                // Runs on Main since the update assigns a LiveData value.
                DeleteMultiFileUpdate(updatedList, deletedItems, viewModel).run()
            }

            delay(50)
        }

        viewModel.count.postValue(deletedCount)
    }
}
