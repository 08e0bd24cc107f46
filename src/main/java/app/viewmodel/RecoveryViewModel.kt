package app.viewmodel

import android.content.Context
import android.media.MediaScannerConnection
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.files.FileOps
import app.recovery.model.FileItem
import app.repository.FileRecoveredRepository
import app.util3.FileUtil
import app.util3.StoragePermissions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ui.base.BaseViewModel
import java.io.File

/**
 * The recovered-files screen: the files the app recovered (rows of file_recovered whose file still
 * exists, and the files in the Recovery folder), newest first, with rename and delete.
 */
class RecoveryViewModel : BaseViewModel() {
    lateinit var repository: FileRecoveredRepository

    val recoveredFiles = MutableLiveData<List<FileItem>>()
    /** After a delete: the deleted file, or null when it could not be deleted. */
    val fileRecoveredState = MutableSharedFlow<File?>(extraBufferCapacity = 1)
    var isLoaded = false
    var needsStateUpdate = false
    var isReloading = false

    /** Loads the list once; refresh loads it again. */
    fun loadRecoveredFiles() {
        if (isLoaded) return
        isLoaded = true
        viewModelScope.launch(Dispatchers.IO) {
            val recorded = repository.getAll().map { File(it.path) }
            val inFolder = File(StoragePermissions.path).listFiles()?.toList() ?: emptyList()
            val files = (recorded + inFolder).filter { it.isFile }.distinctBy { it.absolutePath }
                .sortedByDescending { it.lastModified() }
            needsStateUpdate = true
            recoveredFiles.postValue(files.map { FileItem(it, tabOf(it)) })
        }
    }

    fun refresh() {
        isLoaded = false
        loadRecoveredFiles()
    }

    fun refreshData() {
        isReloading = true
        refresh()
    }

    suspend fun updateFileRecovered(oldPath: String, newPath: String, newName: String) =
        withContext(Dispatchers.IO) { repository.updateFileRecovered(oldPath, newPath, newName) }

    /** Tells the media store about the listed files, so the gallery shows their current names. */
    suspend fun refreshGallery(context: Context) {
        val paths = recoveredFiles.value.orEmpty().map { it.file.absolutePath }.toTypedArray()
        if (paths.isNotEmpty()) MediaScannerConnection.scanFile(context, paths, null, null)
    }

    /** Deletes the file and its row, reports it through fileRecoveredState and reloads the list. */
    fun deleteFile(file: File) {
        viewModelScope.launch(Dispatchers.IO) {
            val deleted = FileOps.delete(file)
            if (deleted) repository.deleteByPath(file.absolutePath)
            fileRecoveredState.emit(if (deleted) file else null)
            refresh()
        }
    }

    private fun tabOf(file: File) = when (FileUtil.detectFileType(file)?.second) {
        StoragePermissions.MediaType.Image -> 0
        StoragePermissions.MediaType.Video -> 1
        else -> 2
    }
}
