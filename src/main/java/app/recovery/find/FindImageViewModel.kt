/*
 * Holds the image-recovery screen's state. It starts a background scan through WorkManager, turns
 * the scanned items into day sections for display, and copies or deletes the items the user picks.
 * Scan results live in scannedFiles. filter, groupByDay and groupByDayWithMode turn them into a
 * flat list where each day's items are followed by an EmptyFileItem header carrying the day's
 * start, and that list is posted to groupedFiles. Copies record each success in the repository and
 * post the written paths to folderPaths, setting scanCompleted or scanCancelled so the observer
 * can tell a multi-file copy from a single one.
 */
package app.recovery.find

import android.content.Context
import android.content.SharedPreferences
import android.os.Environment
import android.util.Log
import androidx.core.content.edit
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.workDataOf
import app.bridge.DebugLogger
import app.common.FileNames
import app.files.FileOps
import app.findfiles.listeners.FileSizeComparator
import app.injection.BaseApplication
import app.media.BaseItem
import app.media.EmptyFileItem
import app.media.FileItem
import app.repository.FileRecoveredRepository
import com.example.photorecovery.data.entity.FileRecoveredEntity
import app.util.CalendarUtils
import app.util.DateUtils
import app.util3.FileUtil
import com.example.photorecovery.ui.component.findImage.viewmodel.ScanImageWorker
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.util.ArrayList
import java.util.Calendar
import java.util.LinkedHashMap

/**
 * The application serves as the Context for WorkManager and SharedPreferences, and the repository
 * records every successful copy.
 */
class FindImageViewModel(
    private val fileRecoveredRepository: FileRecoveredRepository,
    private val context: BaseApplication
) : ViewModel() {

    /**
     * One backing property serves both selectedFilter and previewItem, so setting either changes
     * the other.
     */
    var selectedFilter: FileItem? = null
    // The item opened in preview, as the list's tap handler names it.
    var previewItem
        get() = selectedFilter
        set(value) { selectedFilter = value }
    var showPreview = false
    // The copy observer reads which copy finished: the selection's (scanCompleted) or the preview's.
    var recoverSelectedPending
        get() = scanCompleted
        set(value) { scanCompleted = value }
    var recoverPreviewPending
        get() = scanCancelled
        set(value) { scanCancelled = value }

    /**
     * Starts as an empty list so observers get a value before any scan or filter posts; afterwards
     * it holds items and day headers interleaved.
     */
    val groupedFiles: MutableLiveData<List<BaseItem>> = MutableLiveData(emptyList())
    val folderPaths: MutableLiveData<List<String>> = MutableLiveData(emptyList())
    val itemCount = MutableLiveData<Int>()
    /**
     * Read-only through scanState and writable through scanRunning; both names refer to this one
     * flow.
     */
    private val mutableScanState = MutableStateFlow(false)
    val scanState = mutableScanState.asStateFlow()
    val loading = MutableLiveData<Boolean>(false)


    /**
     * copyMultiFileToFolder sets scanCompleted and copyFileToFolder sets scanCancelled; no method
     * in this class sets either back to false.
     */
    var scanCompleted = false
    var scanStarted = false
    var scanCancelled = false
    /**
     * filter sets this before its background grouping posts, so it can read true while
     * groupedFiles still holds the previous list.
     */
    var filterActive = false
    /** The currently scanned files. */
    val scannedFiles = java.util.LinkedHashSet<BaseItem>()

    // The copy, delete and preview helpers name these so.
    val repository get() = fileRecoveredRepository
    val _folderPaths get() = folderPaths
    val _groupedFiles get() = groupedFiles
    val _itemCount get() = itemCount
    val scanRunning get() = mutableScanState
    var isFilterActive
        get() = filterActive
        /**
         * JvmName makes the JVM setter setIsFilterActive instead of the default setFilterActive
         * that Kotlin gives an is-prefixed property.
         */
        @JvmName("setIsFilterActive") set(value) { filterActive = value }

    /**
     * startScan fills this once and passes it to the worker as ignore_folders.
     */
    private val ignoreFolders = ArrayList<String>()
    /**
     * Hold the raw arguments of the last filter call, before day alignment; both 0 means no filter
     * is applied.
     */
    var filterStart = 0L
    var filterEnd = 0L

    /**
     * Returns at once when nothing is selected. Otherwise it copies on Dispatchers.Default and
     * keeps only FileItem entries, and the written paths arrive later through folderPaths.
     */
    fun recoverFiles(path: String, filesToCopy: List<BaseItem>) {
        if (filesToCopy.isEmpty()) return
        // copyMultiFileToFolder fills this list with the paths of successful copies and then posts
        // it.
        val copiedItems = ArrayList<String>()

        viewModelScope.launch(Dispatchers.Default) {
            copyMultiFileToFolder(
                ArrayList(filesToCopy.filterIsInstance<FileItem>()),
                copiedItems,
                path
            )
        }
    }

    /**
     * Rebuilds groupedFiles from scannedFiles, keeping the items whose sizeBytes falls in a
     * day-aligned range. The result is posted from a coroutine, so it arrives after this method
     * returns.
     */
    fun filter(timeStart: Long, timeEnd: Long) {
        Log.d("FilterDebug", "Filter called with timeStart: $timeStart, timeEnd: $timeEnd")
        DebugLogger.logCount(scannedFiles.size, "ScannedList size: ", "FilterDebug")
        this.filterStart = timeStart
        this.filterEnd = timeEnd
        // Copied on the calling thread so the background grouping iterates a fixed list rather
        // than the live set that deleteMultiFile edits.
        val snapshot = scannedFiles.toList()

        if (timeStart == 0L && timeEnd == 0L) {
            // Clear filter, revert to no filter
            viewModelScope.launch {
                withContext(Dispatchers.Default) {
                    val itemsWithHeaders = groupByDay(snapshot)
                    groupedFiles.postValue(itemsWithHeaders.toList())
                }
            }
            filterActive = false
        } else {
            // Apply filter
            // Adjust timeEnd to 11:59 PM of the selected day if timeEnd is set
            val adjustedTimeEnd = if (timeEnd != 0L) {
                val calendar = DateUtils.calendarAt(timeEnd, Calendar.HOUR_OF_DAY, 23).apply {
                    set(Calendar.MINUTE, 59)
                }
                CalendarUtils.adjust(calendar, Calendar.SECOND, 59, Calendar.MILLISECOND, 999)
            } else {
                // A start with no end keeps only items up to the moment filter is called.
                System.currentTimeMillis() // Use current time if end date is not set
            }
            
            // Adjust timeStart to 12:00 AM of the selected day
            val adjustedTimeStart = DateUtils.calendarAt(timeStart, Calendar.HOUR_OF_DAY, 0).apply {
                set(Calendar.MINUTE, 0)
            }.let {
                CalendarUtils.adjust(it, Calendar.SECOND, 0, Calendar.MILLISECOND, 0)
            }
            
            Log.d("FilterDebug", "Adjusted timeEnd: $adjustedTimeEnd")
            viewModelScope.launch(Dispatchers.Default) {
                val filteredList = ArrayList<BaseItem>()
                for (item in snapshot) {
                    // The range is inclusive at both ends. With start and end on the same day, the
                    // whole of that day passes; with a start day after the end day the range is
                    // empty, and groupByDay posts an empty list.
                    val isInRange = item.sizeBytes in adjustedTimeStart..adjustedTimeEnd
                    Log.d("FilterDebug", "Item date: ${item.sizeBytes}, isInRange: $isInRange")
                    if (isInRange) {
                        filteredList.add(item)
                    }
                }
                Log.d("FilterDebug", "Filtered items size: ${filteredList.size}")
                // Grouping filtered items gives headers only for days that kept at least one item.
                val grouped = groupByDay(filteredList).toList()
                DebugLogger.logCount(grouped.size, "Final result size: ", "FilterDebug")
                groupedFiles.postValue(grouped)
            }
            // Set synchronously, before the launched coroutine has posted its filtered list.
            filterActive = true
        }
    }

    // The sort sheet's options 2 and 3 regroup through this name.
    fun sortFiles(sortMode: Int, files: List<BaseItem>) = groupByDayWithMode(sortMode, files)

    /**
     * Mode 3 puts days newest first and sorts items with DescendingItemComparator; any other mode
     * puts days oldest first with AscendingItemComparator. Example: in mode 3, items on days A
     * before B come out as B's items, B header, A's items, A header.
     */
    fun groupByDayWithMode(sortMode: Int, files: List<BaseItem>): List<BaseItem> {
        if (files.isEmpty()) return emptyList()

        // The insertion order of this map does not matter, because the keys are sorted below.
        val buckets = LinkedHashMap<Long, MutableList<BaseItem>>()
        for (f in files) {
            val start = startOfDayMillis(f.sizeBytes)
            buckets.getOrPut(start) { ArrayList() }.add(f)
        }

        val orderedStarts = if (sortMode == 3) {
            buckets.keys.sortedDescending()
        } else {
            buckets.keys.sorted()
        }

        val out = ArrayList<BaseItem>()
        for (start in orderedStarts) {
            val items = buckets[start].orEmpty()
            val sortedItems =
                if (sortMode == 3) {
                    items.sortedWith(DescendingItemComparator())
                } else {
                    items.sortedWith(AscendingItemComparator())
                }
            // The header follows its day's items and carries the bucket start in sizeBytes.
            out.addAll(sortedItems + listOf(EmptyFileItem.Builder().setSizeBytes(start).build()))
        }

        return out
    }

    // ---- helper: start-of-day millis ----
    private fun startOfDayMillis(ts: Long): Long {
        // Two items share a bucket exactly when this returns the same value for their sizeBytes;
        // both grouping methods rely on it.
        val cal = DateUtils.calendarAt(ts, Calendar.HOUR_OF_DAY, 0).apply {
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
        }
        return CalendarUtils.adjust(
            cal,
            Calendar.MILLISECOND, 0,
            Calendar.DAY_OF_MONTH, 1
        )
    }


    /**
     * Sorting first with ItemOrderComparator(0) fixes the order inside each bucket.
     * FileSizeComparator(1) orders the TreeMap keys, and keys it calls equal fall into one bucket.
     */
    fun groupByDay(it: List<BaseItem>): List<BaseItem> {
        if (it.isEmpty()) return emptyList()

        val sorted = it.sortedWith(
            ItemOrderComparator(0)
        ).toList()

        val buckets = java.util.TreeMap<Long, MutableList<BaseItem>>(
            FileSizeComparator(1)
        )

        for (f in sorted) {
            val start = startOfDayMillis(f.sizeBytes)
            buckets.getOrPut(start) { ArrayList() }.add(f)
        }

        val out = ArrayList<BaseItem>()
        for ((start, list) in buckets) {
            // As in groupByDayWithMode, each day's header comes after its items.
            out.addAll(list + listOf(EmptyFileItem.Builder().setSizeBytes(start).build()))
        }
        return out
    }

    /** Scans files in the given directory. */
    fun startScan(folder: File) {
        Log.d("ScanDebug", "Starting scan process")
        val wm = WorkManager.getInstance(context)
        // get() blocks the calling thread until WorkManager answers. If any tagged work is RUNNING
        // or ENQUEUED, the method returns without touching state, so a second request during a
        // scan is ignored.
        val infos = wm.getWorkInfosByTag("scan_image_worker").get()
        if (infos.isNotEmpty() && infos.any {
                it.state == WorkInfo.State.RUNNING || it.state == WorkInfo.State.ENQUEUED
            }) {
            Log.d("ScanDebug", "Scan is already running. Ignoring new request.")
            return
        }

        Log.d("ScanDebug", "Clearing previous scan data")
        // State is cleared only after the running check passes, so a rejected request leaves the
        // current results in place.
        FindImageState.reset()
        // The ignore list is built only once, so later scans reuse the same entries. Only the
        // app's own recovery folder is skipped; the camera folder (DCIM) is scanned.
        if (ignoreFolders.isEmpty()) {
            val dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
            val pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
            ignoreFolders.add(Environment.getExternalStorageDirectory().absolutePath + "/Recovery")
        }
        val prefs: SharedPreferences =
            context.getSharedPreferences("sharedPreferences", Context.MODE_PRIVATE)
        // Gson turns false into the JSON text false, which is stored as a string before the new
        // scan begins.
        val json: String = Gson().toJson(false)
        prefs.edit { putString("EXIT_FROM_SCAN_SUCCESS", json) }
        scannedFiles.clear()
        Log.d("ScanDebug", "Previous data cleared, scannedList size: ${scannedFiles.size}")
        
        // The worker receives the folder as an absolute path and the ignore list as a String
        // array.
        val workData = workDataOf(
            "folder_path" to folder.absolutePath,
            "ignore_folders" to ignoreFolders.toTypedArray()
        )
        val work = OneTimeWorkRequest.Builder(ScanImageWorker::class.java)
            .setInputData(workData)
            .addTag("scan_image_worker")
            .build()
            
        Log.d("ScanDebug", "Enqueueing scan worker")
        wm.enqueue(work)
    }

    /**
     * Copies one file under a new timestamped .png name in customFolderPath. FileOps.prepare runs
     * before the copy, which polls FileOps.isCancelled. A row is inserted only on success, but
     * scanCancelled and folderPaths are set whether or not the copy succeeded.
     */
    suspend fun copyFileToFolder(
        customFolderPath: String,
        selectedFile: File,
        fileSize: Int
    ) {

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
        scanCancelled = true
        _folderPaths.postValue(listOf(outputPath))

    }

    /**
     * Copies the items one at a time, each under a name built from the current time. Only
     * successful copies go into outputPaths and the repository, with fileSize 0. The paths are
     * posted once, after the whole list, so an empty list posts an empty list.
     */
    suspend fun copyMultiFileToFolder(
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
                outputPaths.add(outputPath)
                repository.insertRecovered(
                    outputPath = outputPath,
                    recoveredName = item.file?.name ?: "",
                    fileSize = 0,
                )
            }
        }
        scanCompleted = true
        _folderPaths.postValue(outputPaths)
    }

    /**
     * Deletes in batches of 20 on the caller's dispatcher and updates the shown lists on the main
     * thread after each batch, pausing 50 ms before the next. Example: 45 files give batches of
     * 20, 20 and 5, three list updates, and one itemCount post.
     */
    suspend fun deleteMultiFile(selectedFiles: ArrayList<FileItem>) {

        // Taken once at the start, so each batch removes from this copy rather than from any list
        // posted meanwhile.
        var existingData = _groupedFiles.value?.toMutableList() ?: mutableListOf()
        var recoveredFileList = arrayListOf<FileItem>()
        var itemCountRemove = 0

        selectedFiles.chunked(20).forEach { batch ->
            batch.forEach {
                // Files FileOps.delete can't delete are neither counted nor removed.
                if (FileOps.delete(it.file)) {
                    itemCountRemove += 1
                    recoveredFileList.add(it)
                }
            }

            // Removes every file handled so far from the shown lists
            withContext(Dispatchers.Main) {
                existingData.removeIf { it in recoveredFileList }
                scannedFiles.removeIf { it in recoveredFileList }
                // Set with value rather than postValue because this block already runs on Main, so
                // observers see each batch at once.
                _groupedFiles.value = existingData
                FindImageState.refresh()
                FindImageState.publish(existingData)
            }
            delay(50)
        }
        // Posts the total number of deletions across all batches, once at the end.
        _itemCount.postValue(itemCountRemove)
    }
}

/** Records one recovered copy in the file_recovered table; the helpers pass the file type as fileSize. */
suspend fun FileRecoveredRepository.insertRecovered(outputPath: String, recoveredName: String, fileSize: Int) =
    insert(FileRecoveredEntity(0, fileSize, outputPath, recoveredName))
