package app.recovery.find

import app.common.FileNames
import app.files.FileOps
import app.util.Callback
import app.util3.FileUtil
import java.io.File

// ✅ Copy file đến thư mục khác và lưu thông tin
class CopyFileToFolderCoroutine(
    private val file: File,
    private val destinationPath: String,
    private val viewModel: FindAudioViewModel
) {
    fun run() {
        val extension = file.extension
        // Timestamp name keeps the extension; FileNames keeps copies made in one millisecond apart.
        val newName = FileNames.createFileName("recovery_higher_", ".$extension", System.currentTimeMillis())
        val newPath = FileUtil.joinPath(destinationPath, newName)

        FileOps.prepare()

        if (FileOps.copy(file.absolutePath, newPath, Callback(20))) {
            viewModel.repository.save(newPath, file.name, 3)
        }

        // The flag and path are posted even when the copy fails.
        viewModel.isCopying = true
        viewModel.pathList.postValue(listOf(newPath))
    }
}
