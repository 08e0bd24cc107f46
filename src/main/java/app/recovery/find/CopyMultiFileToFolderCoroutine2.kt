package app.recovery.find

import app.common.FileNames
import app.files.FileOps
import app.media.FileItem
import app.util3.FileUtil

suspend fun FindImageViewModel.copyMultiFileToFolder(
    recoveredItems: ArrayList<FileItem>,
    outputPaths: ArrayList<String>,
    path: String
) {

    recoveredItems.forEach { item ->
        val fileName = FileNames.createFileName(
            "recovery_higher_",
            ".png",
            System.currentTimeMillis()
        )
        val outputPath = FileUtil.joinPath(path, fileName)
        FileOps.prepare()
        val success = FileOps.copy(
            item.file?.absolutePath ?: "",
            outputPath,
            cancelCheck = FileOps.Callback {
                FileOps.isCancelled()
            }
        )
        if (success) {
            // outputPaths is the caller's list. It is appended to in place and posted whole, so
            // earlier entries stay.
            outputPaths.add(outputPath)
            // Recorded with size 0, unlike copyFileToFolder, which passes the caller's size.
            repository.insertRecovered(
                outputPath = outputPath,
                recoveredName = item.file?.name ?: "",
                fileSize = 0,
            )
        }
    }
    // Set after the loop even if every copy failed.
    scanCompleted = true
    _folderPaths.postValue(outputPaths)
}
