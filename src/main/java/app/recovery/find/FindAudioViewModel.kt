package app.recovery.find

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.workDataOf
import android.app.Application
import app.media.BaseItem
import app.media.FileItem
import app.recovery.find.audio.FindAudioState
import app.repository.FileRecoveredRepository
import app.util3.StoragePermissions
import com.example.photorecovery.data.entity.FileRecoveredEntity
import com.example.photorecovery.ui.component.findAudio.viewmodel.ScanAudioWorker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import java.io.File

/** "Find audio": runs the audio scan, filters its results by date, recovers and deletes. */
class FindAudioViewModel(
    val repository: FileRecoveredRepository,
    private val context: Application
) : ViewModel() {
    val audioItems = MutableLiveData<List<BaseItem>>(emptyList())
    /** Paths of the copies a recover wrote. */
    val pathList = MutableLiveData<List<String>>()
    /** How many files the last delete removed. */
    val count = MutableLiveData<Int>()
    /** Everything the scan found, as the worker last published it. */
    val scannedList = ArrayList<BaseItem>()

    /** Set while the screen is away (preview): new scan lists are kept but not shown. */
    var isLoading = false
    var isFiltering = false
    /** A multi-file recover (isSearching) or a recover from the preview (isCopying) is reporting. */
    var isSearching = false
    var isCopying = false
    /** The item opened in the preview. */
    var previewFile: FileItem? = null
    /** True when the preview deleted previewFile. */
    val deleteFromPreviewState = MutableStateFlow(false)

    suspend fun setDeleteFromPreview(deleted: Boolean) = deleteFromPreviewState.emit(deleted)

    fun startScan(root: File) {
        FindAudioState.reset()
        val request = OneTimeWorkRequest.Builder(ScanAudioWorker::class.java)
            .setInputData(workDataOf(
                "folder_path" to root.absolutePath,
                "ignore_folders" to arrayOf(StoragePermissions.path)
            ))
            .addTag("scan_audio_worker")
            .build()
        WorkManager.getInstance(context).enqueue(request)
    }

    /** Both bounds zero clears the filter; else keeps audio dated from the start day to the end of the end day. */
    fun filter(timeStart: Long, timeEnd: Long) {
        isFiltering = !(timeStart == 0L && timeEnd == 0L)
        val kept = scannedList.filter { !isFiltering || FindDocumentViewModel.inDays(it.sizeBytes, timeStart, timeEnd) }
        audioItems.value = FindDocumentViewModel.groupByDate(kept)
    }

    fun copyMultiFileToFolder(files: ArrayList<FileItem>, path: String) {
        if (files.isEmpty()) return
        viewModelScope.launch(Dispatchers.IO) {
            CopyMultiFileToFolderCoroutine(files, this@FindAudioViewModel, ArrayList(), path).run()
        }
    }

    /** Recover from the preview. */
    fun copyFileToFolder(file: File, path: String) = CopyFileToFolderCoroutine(file, path, this).run()

    suspend fun deleteMultiFile(files: ArrayList<FileItem>) = DeleteMultiFileCoroutine(this, files).run()

    /** Drops the file the preview deleted from the lists. */
    fun removeFromList() {
        val path = previewFile?.file?.absolutePath ?: return
        scannedList.removeAll { (it as? FileItem)?.file?.absolutePath == path }
        audioItems.postValue(audioItems.value?.filterNot { (it as? FileItem)?.file?.absolutePath == path })
    }
}

/** Records a recovered copy in file_recovered; the copy helpers call it off the main thread. */
fun FileRecoveredRepository.save(path: String, name: String, type: Int) {
    runBlocking { insert(FileRecoveredEntity(0, type, path, name)) }
}
