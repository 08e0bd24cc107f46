package findvideo.viewmodel

import app.common.FileNames
import app.util.Callback
import app.files.FileOps
import app.util3.FileUtil.joinPath
import java.io.File

suspend fun copyFileToFolder(
    srcFile: File,
    targetFolder: String,
    viewModel: FindVideoViewModel,
    recoverType: Int
) {
    val ext = srcFile.extension

    // FileNames moves the stamp on, so two copies in the same millisecond get distinct names.
    val outName = FileNames.createFileName("recovery_higher_", ".${ext}", System.currentTimeMillis())
    val outPath = joinPath(targetFolder, outName)

    // Copy under a timestamped name and record the copy only when it succeeded
    FileOps.prepare()
    val kResult = FileOps.copyFile(
        srcFile.absolutePath,
        outPath,
        Callback(20)
    )
    if (kResult) {
        viewModel.fileRepository.insert(outPath, srcFile.name ?: "", recoverType)
    }


    // These run even when the copy failed, so outPath is posted regardless.
    viewModel.isSelectionMode = true
    viewModel.folderList.postValue(listOf(outPath))
}
