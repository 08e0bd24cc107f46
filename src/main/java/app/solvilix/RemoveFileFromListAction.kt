/*
 * Removes every file that has the preview item's path from the view model's shown list and its
 * allItems set. It then resets the shared LargeVideoListState and republishes the remaining list
 * to both it and the view model.
 */
package app.solvilix

import android.util.Log
import app.media.BaseItem
import app.media.FileItem

class RemoveFileFromListAction(
    val solviLixVideosViewModel: SolviLixVideosViewModel
) {

    suspend fun execute() {
        println("previewFile: ${solviLixVideosViewModel.previewItem}")


        // Nothing changes if there is no preview file or no current list.
        val path = solviLixVideosViewModel.previewItem?.file?.absolutePath ?: return

        val currentList = solviLixVideosViewModel.itemsLiveData.value ?: return

        // Lọc từ currentList ra list mới (không chứa item path trùng)
        val newFilteredList : MutableList<BaseItem> = currentList.filter { item ->
            if (item is FileItem) item.file?.absolutePath != path else true
        }.toMutableList()

        solviLixVideosViewModel.allItems.removeAll { item ->
            item is FileItem && item.file?.absolutePath == path
        }
        // The reset comes first, so the publish that follows leaves the filtered list as the
        // shared value.
        LargeVideoListState.resetState()

        LargeVideoListState.publishGroupedItems(newFilteredList)
        solviLixVideosViewModel.itemsLiveData.postValue(newFilteredList)
        solviLixVideosViewModel.previewItem = null
        Log.d("RemoveFromList", "Đã xoá các item có path = $path")
    }
}
