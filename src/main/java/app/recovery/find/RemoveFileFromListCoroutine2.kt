package app.recovery.find

import android.util.Log
import app.media.FileItem

fun FindDocumentViewModel.removeFileFromList() {
    println("previewFile: $currentItem")
    // Only a FileItem with a file is removed, matched by absolute path, so every entry sharing
    // that path goes.
    val previewPath = (currentItem as? FileItem)?.file?.absolutePath ?: return

    // 1. Cập nhật LiveData
    val newList = filesLiveData.value?.filterNot {
        (it as? FileItem)?.file?.absolutePath == previewPath
    } ?: return
    // Reached only when filesLiveData holds a list.
    scannedItems.removeIf { (it as? FileItem)?.file?.absolutePath == previewPath }
    filesLiveData.value = newList

    // 2. Publish sự kiện
    FindDocumentState.reset()
    FindDocumentState.publish(newList)

    Log.d("RemoveFromList", "Đã xoá các item có path = $previewPath")

}
