/*
 * Drops every result whose file path equals the selected filter's path from the scanned files, and
 * republishes the filtered grouped list through FindImageState.
 */
package app.recovery.find

import android.util.Log
import app.media.FileItem

// ✅ Xoá file khỏi danh sách kết quả
class RemoveFileFromListCoroutine(private val viewModel: FindImageViewModel) {
    fun run() {
        println("previewFile: ${viewModel.selectedFilter}")
        // Returns without changes if there is no selection, no file or no grouped list.
        val pathToRemove = viewModel.selectedFilter?.file?.absolutePath ?: return
        val currentList = viewModel.groupedFiles.value ?: return

        val updatedList = currentList.filterNot { item ->
            item is FileItem && item.file?.absolutePath == pathToRemove
        }

        viewModel.scannedFiles.removeAll(PathMatchPredicate(pathToRemove, 0))
        FindImageState.publish(updatedList)

        Log.d("RemoveFromList", "Đã xoá các item có path = $pathToRemove")
    }
}
