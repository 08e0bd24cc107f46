package findvideo.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.injection.BaseApplication
import app.media.BaseItem
import app.media.EmptyFileItem
import app.media.FileItem
import app.repository.FileRecoveredRepository
import app.util.CalendarUtils
import app.util.DateUtils
import com.example.photorecovery.ui.component.findVideo.viewmodel.ScanVideoWorker
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import java.io.File
import java.util.Calendar
import java.util.TreeMap

/**
 * The video screen's state: the scanned videos (pendingRemovals, headers included), the list shown
 * (videoItems), recovery and deletion results, the date filter and the preview hand-back flags.
 */
class FindVideoViewModel(
    val fileRepository: FileRecoveredRepository,
    private val context: BaseApplication
) : ViewModel() {
    /** True once the scan has posted its grouped list. */
    val _loadingState = MutableLiveData(false)
    val loadingState: LiveData<Boolean> = _loadingState
    val videoItems = MutableLiveData<List<BaseItem>>(emptyList())
    /** Paths of the copies written by the last recovery. */
    val folderList = MutableLiveData<List<String>>()
    /** The number of files the last deletion removed. */
    val sortMode = MutableLiveData<Int>()
    val deleteFromPreview = MutableStateFlow(false)

    /** Everything the scan found, month headers included; the date filter reads from it. */
    val pendingRemovals = ArrayList<BaseItem>()
    var previewFile: FileItem? = null
    var isPreviewLoading = false
    var isFilterApplied = false
    /** Set by a copy made from the preview, cleared once its result is shown. */
    var isSelectionMode = false
    /** Set by a multi-file recovery, cleared once its result is shown. */
    var hasPendingUpdate = false

    fun scanVideos(root: File) {
        val workManager = WorkManager.getInstance(context)
        if (workManager.getWorkInfosByTag(TAG).get().any {
                it.state == WorkInfo.State.RUNNING || it.state == WorkInfo.State.ENQUEUED
            }) return
        VideoListState.resetScan()
        pendingRemovals.clear()
        // Like the other scans, the flag is stored as the JSON text false before each scan.
        context.getSharedPreferences("sharedPreferences", Context.MODE_PRIVATE).edit()
            .putString("EXIT_FROM_SCAN_SUCCESS", Gson().toJson(false)).apply()
        // The worker walks the public media folders (Pictures, DCIM, Download, Movies, Music) of root.
        workManager.enqueue(OneTimeWorkRequest.Builder(ScanVideoWorker::class.java).addTag(TAG).build())
    }

    /** Mode 3 groups newest month first, any other mode oldest first. */
    fun sortItems(mode: Int, items: List<BaseItem>): List<BaseItem> {
        val order = compareBy<BaseItem> { it.sizeBytes }
        val groups = TreeMap<Long, MutableList<BaseItem>>(if (mode == 3) reverseOrder() else naturalOrder())
        for (item in items.filter { it.type == 1 }.sortedWith(if (mode == 3) order.reversed() else order)) {
            groups.getOrPut(monthStart(item.sizeBytes)) { ArrayList() }.add(item)
        }
        return groups.flatMap { (month, list) -> list + EmptyFileItem.Builder().setSizeBytes(month).build() }
    }

    /** Both bounds 0 clear the filter; otherwise days from start to end, both whole days included. */
    fun setDateRange(start: Long, end: Long) {
        isFilterApplied = start != 0L || end != 0L
        val from = CalendarUtils.adjust(DateUtils.calendarAt(start, Calendar.HOUR_OF_DAY, 0).apply {
            set(Calendar.MINUTE, 0)
        }, Calendar.SECOND, 0, Calendar.MILLISECOND, 0)
        val to = if (end == 0L) System.currentTimeMillis() else CalendarUtils.adjust(
            DateUtils.calendarAt(end, Calendar.HOUR_OF_DAY, 23).apply { set(Calendar.MINUTE, 59) },
            Calendar.SECOND, 59, Calendar.MILLISECOND, 999
        )
        val all = pendingRemovals.toList()
        viewModelScope.launch(Dispatchers.Default) {
            val kept = if (isFilterApplied) all.filter { it.type == 1 && it.sizeBytes in from..to } else all
            videoItems.postValue(sortItems(3, kept))
        }
    }

    fun recoverFiles(path: String, items: List<BaseItem>) {
        if (items.isEmpty()) return
        File(path).mkdirs()
        viewModelScope.launch(Dispatchers.IO) {
            copyMultiFileToFolder(ArrayList(items.filterIsInstance<FileItem>()), this@FindVideoViewModel, ArrayList(), path)
        }
    }

    suspend fun copyFileToFolder(file: File, folder: String, recoverType: Int) {
        File(folder).mkdirs()
        copyFileToFolder(file, folder, this, recoverType)
    }

    /** Deletes in batches of 20, as the other screens do. */
    suspend fun deleteMultiFile(items: List<BaseItem>) {
        deleteMultiFile(this, ArrayList(items.filterIsInstance<FileItem>().chunked(20)))
    }

    /** Drops the file the preview deleted from the lists and republishes them. */
    suspend fun deletePreviewFile() {
        val path = previewFile?.file?.absolutePath ?: return
        pendingRemovals.removeAll { it is FileItem && it.file?.absolutePath == path }
        val shown = videoItems.value.orEmpty().filterNot { it is FileItem && it.file?.absolutePath == path }
        videoItems.postValue(shown)
    }

    private fun monthStart(time: Long): Long = CalendarUtils.adjust(
        DateUtils.calendarAt(time, Calendar.DAY_OF_MONTH, 1).apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
        }, Calendar.SECOND, 0, Calendar.MILLISECOND, 0
    )

    companion object {
        const val TAG = "scan_video_worker"
    }
}
