/*
 * Holds the raw results of a scan in scannedItems and reshapes them for display. groupByDate and
 * sortAndGroupByDate treat sizeBytes as epoch milliseconds and turn items into lists where each
 * month's items are followed by an EmptyFileItem header carrying that month's start.
 * applyDateFilter rebuilds resultsLiveData from scannedItems for a day range, and deleteFiles
 * hands removal to DeleteMultiFileCoroutine. Code touching scannedItems from other threads
 * synchronizes on the set itself.
 */
package quarotra.viewmodel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.findfiles.listeners.ItemComparator
import app.injection.BaseApplication
import app.media.BaseItem
import app.media.EmptyFileItem
import app.media.FileItem
import app.repository.FileRecoveredRepository
import app.recovery.find.LongDescendingComparator
import app.scan.ScanRepository
import java.util.Calendar
import java.util.TreeMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class QuaroTraViewModel(
    fileRecoveredRepository: FileRecoveredRepository,
    val context: BaseApplication
) : ViewModel() {

    // 1. Biến trạng thái & live data
    var previewFile: FileItem? = null
    var loading: Boolean = false
    /**
     * The shown list, made of grouped items with month headers; it is set on the main thread or
     * posted from IO.
     */
    val resultsLiveData = MutableLiveData<List<BaseItem>>(emptyList())
    val removedCountLiveData = MutableLiveData<Int>()
    val booleanState = MutableStateFlow(false)
    val booleanFlow: StateFlow<Boolean> = booleanState.asStateFlow()
    var filterActive = false
    val finishedLiveData = MutableLiveData(false)
    var scanInProgress = false
    /**
     * Observers compare their scanId with this and drop callbacks that differ; onCleared nulls it
     * so none match.
     */
    var currentScanId: String? = null
    val pendingMap = MutableLiveData<List<BaseItem>>(emptyList())
    // Lưu kết quả gốc (chưa lọc)
    val scannedItems = mutableSetOf<BaseItem>()
    val pendingItems = mutableListOf<String>()
    /**
     * Kept so cancelScanObservers can detach them from ScanRepository's LiveData.
     */
    internal var scanResultsObserver: ScanResultsObserver? = null
    internal var scanFinishObserver: ScanFinishObserver? = null

    // ====================
    // 2. CÁC PHƯƠNG THỨC TIỆN ÍCH
    // ====================

    internal companion object {
        // Chuẩn hóa epoch ms về 00:00:00.000 ngày đầu tiên của tháng
        private fun normalizeToDay(ms: Long): Long {
            // Uses the default time zone: a time on the 15th at 10:30 becomes the 1st of that
            // month at 00:00:00.000, so every item of one month shares a bucket key.
            val cal = Calendar.getInstance()
            cal.timeInMillis = ms
            cal[Calendar.HOUR_OF_DAY] = 0
            cal[Calendar.MINUTE] = 0
            cal[Calendar.SECOND] = 0
            cal[Calendar.MILLISECOND] = 0
            cal[Calendar.DAY_OF_MONTH] = 1
            return cal.timeInMillis
        }

        // 2.3 Hàm chính: gộp (group) theo tháng rồi chèn header
        internal fun groupByDate(list: List<BaseItem>): List<BaseItem> {
            if (list.isEmpty()) return emptyList()

            Log.d("ScanDebug", "groupByDate input size: ${list.size}")

            // Remove duplicates by path
            val uniqueItems = list.distinctBy {
                // A FileItem keys on its path, so the same file reported twice keeps only its
                // first copy; a FileItem whose file is null keys on null, and all such items share
                // that one key.
                if (it is FileItem) it.file?.absolutePath
                else it.sizeBytes.toString() // Use time for non-FileItem
            }
            Log.d("ScanDebug", "Unique items size after distinctBy: ${uniqueItems.size}")
            val sorted = uniqueItems.sortedWith(ItemComparator(3))

            val buckets =
                TreeMap<Long, MutableList<BaseItem>>(LongDescendingComparator(2))
            // Months come out in the TreeMap's comparator order; inside each month the items keep
            // their sorted order, because getOrPut only appends.
            for (item in sorted) {
                val bucketKey = normalizeToDay(item.sizeBytes)
                buckets.getOrPut(bucketKey) { mutableListOf() }.add(item)
            }
            for ((key, data) in buckets) {
                Log.d(
                    "ScanDebug",
                    "Group for date $key has ${data.size}" +
                            " items"
                )
            }

            val result = mutableListOf<BaseItem>()
            // The header follows its group, so two items in one month and one in another give five
            // entries: two items, header, one item, header.
            for ((dateKey, group) in buckets)
                result.addAll(group + listOf(
                    EmptyFileItem.Builder().run {
                        sizeBytes = dateKey
                        build()
                    })
                )

            Log.d("ScanDebug", "Final grouped list size: ${result.size}")
            return result
        }
    }

    override fun onCleared() {
        cancelScanObservers()
        currentScanId = null
        ScanRepository.clear()
    }

    fun applyDateFilter(timeStart: Long, timeEnd: Long) {
        Log.d(
            "FilterDebug",
            "Filter called with timeStart: $timeStart" +
                    ", timeEnd: $timeEnd"
        )
        Log.d("FilterDebug", "ScannedList size: ${scannedItems.size}")

        // Both bounds at zero means no filter, so all of scannedItems is regrouped and shown.
        if (timeStart == 0L && timeEnd == 0L) {
            // RESET FILTER
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    // The snapshot is taken under the lock so grouping can run while other threads
                    // keep changing the set.
                    val all = synchronized(scannedItems) { scannedItems.toList() }
                    val grouped = groupByDate(all)
                    Log.d("FilterDebug", "Reset filter - Result size: ${grouped.size}")
                    resultsLiveData.postValue(grouped)
                }
            }
            // filterActive changes at once, before the launched work posts its result.
            filterActive = false
            return
        }

        // Adjust timeEnd to end of day, or to now if not set
        val adjustedTimeEnd = if (timeEnd == 0L) {
            System.currentTimeMillis()
        } else {
            val cal = Calendar.getInstance()
            cal.timeInMillis = timeEnd
            cal[Calendar.HOUR_OF_DAY] = 23
            cal[Calendar.MINUTE] = 59
            cal[Calendar.SECOND] = 59
            cal[Calendar.MILLISECOND] = 999
            cal.timeInMillis
        }

        // Standardize start time to beginning of day
        val calStart = Calendar.getInstance()
        calStart.timeInMillis = timeStart
        calStart[Calendar.HOUR_OF_DAY] = 0
        calStart[Calendar.MINUTE] = 0
        calStart[Calendar.SECOND] = 0
        calStart[Calendar.MILLISECOND] = 0
        val standardizedTimeStart = calStart.timeInMillis

        Log.d("FilterDebug", "Adjusted timeEnd: $adjustedTimeEnd")

        // FILTER LOGIC ON IO DISPATCHER
        viewModelScope.launch(Dispatchers.IO) {
            val filtered = mutableListOf<BaseItem>()

            // Items outside the range stay in scannedItems and only the shown list shrinks, so a
            // later reset brings them back.
            for (item in synchronized(scannedItems) { scannedItems.toList() }) {
                val date = item.sizeBytes
                val isInRange = date in standardizedTimeStart..adjustedTimeEnd
                Log.d(
                    "FilterDebug",
                    "Item date: $date, isInRange: " +
                            isInRange
                )
                if (isInRange) filtered += item
            }

            Log.d("FilterDebug", "Filtered items size: ${filtered.size}")

            val finalGrouped = groupByDate(filtered)
            Log.d("FilterDebug", "Final result size: ${finalGrouped.size}")
            resultsLiveData.postValue(finalGrouped)
        }

        filterActive = true
    }

    /**
     * Unlike groupByDate, this does no de-duplication and returns the list instead of posting it.
     * sortBy 3 uses the descending comparators for both items and months, and any other value uses
     * the ascending ones.
     */
    fun sortAndGroupByDate(
        sortBy: Int,
        sessionResults: List<BaseItem>
    ): List<BaseItem> {
        if (sessionResults.isEmpty()) {
            return emptyList()
        }

        val sortedList: List<BaseItem> = when (sortBy) {
            3 -> sessionResults.sortedWith(DescendingItemDateComparator()).toList()
            else -> sessionResults.sortedWith(AscendingItemDateComparator()).toList()
        }

        val groups: TreeMap<Long, MutableList<BaseItem>> =
            if (sortBy == 3)
                TreeMap(DescendingLongComparator())
            else TreeMap(AscendingLongComparator())

        for (item in sortedList) {
            var bucketKey = normalizeToDay(item.sizeBytes)
            groups.getOrPut(bucketKey) { mutableListOf() }.add(item)
        }

        // flatten lại, chèn header sau từng nhóm
        val result: MutableList<BaseItem> = mutableListOf()
        for ((dateKey: Long, group) in groups) {
            result.addAll(group + listOf(
                EmptyFileItem.Builder().run {
                sizeBytes = dateKey
                    build()
                }))
        }

        return result
    }

    /** Deletes the files from storage and the list; removedCountLiveData then gets how many went. */
    fun deleteFiles(items: List<FileItem>) {
        // Copies items into a new ArrayList, so later changes to the caller's list do not reach
        // the deletion.
        viewModelScope.launch(Dispatchers.IO) { DeleteMultiFileCoroutine(ArrayList(items), this@QuaroTraViewModel)() }
    }

    /** Removes the scan observers */
    fun cancelScanObservers() {
        // Must run on the main thread, as LiveData.removeObserver requires; each observer is
        // removed only if present, so repeated calls are harmless.
        if (scanResultsObserver != null) {
            ScanRepository.getScanResults().removeObserver(scanResultsObserver!!)
            scanResultsObserver = null
        }
        if (scanFinishObserver != null) {
            ScanRepository.getScanFinished().removeObserver(scanFinishObserver!!)
            scanFinishObserver = null
        }
        scanInProgress = false
    }
}
