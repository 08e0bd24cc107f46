package app.recovery.find

import app.files.FileOps
import app.media.FileItem
import app.recovery.find.FindImageState as ImageListRefresher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun FindImageViewModel.deleteMultiFile(selectedFiles: ArrayList<FileItem>) {

    // Works on a copy of _groupedFiles; an unset value starts empty.
    var existingData = _groupedFiles.value?.toMutableList() ?: mutableListOf()
    var recoveredFileList = arrayListOf<FileItem>()
    var itemCountRemove = 0

    // Batches of 20 with a 50 ms pause update the lists in steps. An empty selection still posts
    // 0.
    selectedFiles.chunked(20).forEach { batch ->
        batch.forEach {
            // Files FileOps.isAccessible rejects are neither counted nor removed.
            if (FileOps.isAccessible(it.file)) {
                itemCountRemove += 1
                recoveredFileList.add(it)
            }
        }

        // Removes every file handled so far from the shown lists
        withContext(Dispatchers.Main) {
            existingData.removeIf { it in recoveredFileList }
            scannedFiles.removeIf { it in recoveredFileList }
            _groupedFiles.value = existingData
            ImageListRefresher.refresh()
            ImageListRefresher.publish(existingData)
        }
        delay(50)
    }
    _itemCount.postValue(itemCountRemove)
}
