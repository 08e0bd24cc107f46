package app.recovery.find

import app.common.FileNames
import app.files.FileOps
import app.util3.FileUtil
import java.io.File

suspend fun FindImageViewModel.copyFileToFolder(
    customFolderPath: String,
    selectedFile: File,
    fileSize: Int
) {

    // Always gets a .png name built from the current time in milliseconds, whatever the source
    // file's type.
    val recoveryFileName = FileNames.createFileName(
        "recovery_higher_",
        ".png",
        System.currentTimeMillis()
    )
    val outputPath = FileUtil.joinPath(customFolderPath, recoveryFileName)

    FileOps.prepare()
    val success = FileOps.copy(
        selectedFile.absolutePath,
        outputPath,
        cancelCheck = FileOps.Callback {
            FileOps.isCancelled()
        }
    )
    if (success) {
        repository.insertRecovered(
            outputPath = outputPath,
            recoveredName = selectedFile.name ?: "",
            fileSize = fileSize,
        )
    }
    // Set and posted whether or not the copy succeeded.
    scanCancelled = true
    _folderPaths.postValue(listOf(outputPath))

}
