/*
 * Copies each listed file into targetFolder under a fresh timestamped name. Each successful copy
 * is appended to listOutPath and recorded in the repository with type 1. At the end it flags a
 * pending update and posts the collected paths.
 */
package findvideo.viewmodel

import app.common.FileNames
import app.util.Callback
import app.media.FileItem
import app.files.FileOps
import app.util3.FileUtil.joinPath

suspend fun copyMultiFileToFolder(
    listFile: ArrayList<FileItem>,
    viewModel: FindVideoViewModel,
    listOutPath: ArrayList<String>,
    targetFolder: String
) {

    for (item in listFile) {
        val f = item.file
        var ext: String? = null
        ext = if (f != null) f.extension else null
        println("item: $f w extension: $ext")

        val fileSupport = f?.let { it.extension } ?: ".mp4"
        // FileNames moves the stamp on, so iterations within one millisecond get distinct names.
        val outFilUrl =
            FileNames.createFileName("recovery_higher_", ".${fileSupport}", System.currentTimeMillis())
        val outPath = joinPath(targetFolder, outFilUrl)

        FileOps.prepare()
        // A null file is passed as an empty source path, and only a true result records the copy.
        val kResult = FileOps.copyFile(
            f?.absolutePath ?: "",
            outPath,
            Callback(20)
        )
        if (kResult) {
            listOutPath.add(outPath)
            var fileName = f?.name ?: ""
            viewModel.fileRepository.insert(outPath, fileName, 1)
        }

    }

    viewModel.hasPendingUpdate = true
    // The whole list is posted, including any entries the caller had already put in it.
    viewModel.folderList.postValue(listOutPath)

}
