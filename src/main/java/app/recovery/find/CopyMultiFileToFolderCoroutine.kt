/*
 * Copies each listed file into destinationPath under a new timestamped name, saves each successful
 * copy to the view model's repository, then posts the collected paths. The caller's pathList is
 * appended to, so entries already in it are posted too.
 */
package app.recovery.find

import app.common.FileNames
import app.files.FileOps
import app.media.FileItem
import app.util.Callback
import app.util3.FileUtil

class CopyMultiFileToFolderCoroutine(
    private val fileList: ArrayList<FileItem>,
    private val viewModel: FindAudioViewModel,
    private val pathList: ArrayList<String>,
    private val destinationPath: String
) {
    fun run() {
        for (audioItem in fileList) {
            val filePath = audioItem.file
            val extension = filePath?.extension
            println("item: $filePath w extension: $extension")
            // With a null file, the extension falls back to mp3 and the copy source to an empty
            // path.
            val ext = extension ?: "mp3"

            val newName = FileNames.createFileName("recovery_higher_", ".$ext", System.currentTimeMillis())
            val newPath = FileUtil.joinPath(destinationPath, newName)

            FileOps.prepare()

            if (FileOps.copy(filePath?.absolutePath ?: "", newPath, Callback(20))) {
                pathList.add(newPath)

                viewModel.repository.save(
                    newPath, filePath?.name ?: "", 3
                )
            }

        }
        viewModel.isSearching = true
        viewModel.pathList.postValue(pathList)

    }
}
