/*
 * Holds the video list state. allItems is the full scanned set, and itemsLiveData carries the
 * shown list, built by sorting on sizeBytes and putting a marker item after each bucket of equal
 * keys. applyDateFilter rebuilds the shown list from a copy of allItems on a background
 * dispatcher, keeping only items whose sizeBytes lies in the chosen range. deleteItems and
 * RemoveFileFromListAction remove entries from allItems and the shown list together. The running
 * total of freed bytes and the delete-from-preview flag are published for observers.
 */
package app.solvilix

import app.repository.FileRecoveredRepository
import app.util.DateUtils
import app.util.setFieldsToMillis
import app.injection.BaseApplication
import app.media.BaseItem
import app.media.EmptyFileItem
import app.media.FileItem
import app.files.FileOps
import android.text.format.Formatter
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.Calendar
import java.util.TreeMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SolviLixVideosViewModel(
    fileRecoveredRepository: FileRecoveredRepository,
    val appContext: BaseApplication
) : ViewModel() {


    /**
     * RemoveFileFromListAction reads this item's file path and resets it to null when done. While
     * it is null, that action does nothing.
     */
    var previewItem: FileItem? = null
    var isSelectionMode: Boolean = false
    var isFiltering: Boolean = false
    /**
     * The last range given to applyDateFilter; both 0 means no filter is active.
     */
    var filterFromMillis: Long = 0L
    var filterToMillis: Long = 0L

    val itemsLiveData = MutableLiveData<List<BaseItem>>(emptyList())
    /** The size of the videos deleted so far, as text ("12.5 MB"). */
    val countLiveData = MutableLiveData<String>()
    /**
     * Written by SetDeleteFromPreviewAction. As a StateFlow it does not re-emit a value equal to
     * the current one, so collectors see only changes.
     */
    val deleteFromPreviewFlow = MutableStateFlow(false)
    val deleteFromPreviewState: StateFlow<Boolean> = deleteFromPreviewFlow.asStateFlow()

    /** --------------- Loading state ---------------- **/
    val loadingLiveData = MutableLiveData(false)


    /**
     * Being a set, adding an item already present does nothing, and removals rely on the items'
     * equality.
     */
    val allItems = mutableSetOf<BaseItem>() // Collection gốc, thao tác nhanh
    val scratchItems = mutableListOf<BaseItem>() // Collection tạm
    val scannedList = mutableListOf<BaseItem>()
    /** Folders the scan skips (DCIM, the Recovery folder). */
    val scanDirectories = mutableListOf<String>()
    /**
     * Only ever increased, by deleteItems, so it totals every deletion in this view model's
     * lifetime.
     */
    private var cleanedBytes = 0L

    /** The number of files the last deletion removed. */
    val deleteCount = MutableLiveData<Int>()

    /**
     * Both bounds at 0 is the value applyDateFilter treats as no filter.
     */
    fun removeDateFilter() = applyDateFilter(0L, 0L)
    suspend fun removeFileFromList() = RemoveFileFromListAction(this).execute()
    suspend fun setDeleteFromPreview(isDeleteFromPreview: Boolean) =
        SetDeleteFromPreviewAction(isDeleteFromPreview, this).execute()

    /**
     * Deletes the files, drops them from every list, republishes the rest grouped by month and adds
     * their size to the cleaned total.
     */
    suspend fun deleteItems(items: List<FileItem>) {
        var freed = 0L
        // The size is read before deleting, because File.length() returns 0 once the file is gone.
        // Only items whose delete returned true are kept and added to freed.
        val deleted = items.filter { item ->
            val size = item.file?.length() ?: 0L
            FileOps.delete(item.file).also { if (it) freed += size }
        }.toSet()
        // The set makes the membership checks below fast and drops repeated entries, so
        // deleteCount counts distinct files.
        allItems.removeAll(deleted)
        scannedList.removeAll(deleted)
        LargeVideoListState.cachedItems.removeAll(deleted)
        // Only deleted items are dropped; every other entry of the shown list, markers included,
        // keeps its place.
        val rest = itemsLiveData.value.orEmpty().filter { it !in deleted }
        itemsLiveData.postValue(rest)
        deleteCount.postValue(deleted.size)
        cleanedBytes += freed
        // Formatting with the app context makes the unit and number format follow the device
        // locale.
        countLiveData.postValue(Formatter.formatFileSize(appContext, cleanedBytes))
    }


    /**
     * Rebuilds the shown list for the given range, where 0 for both bounds clears the filter. The
     * list is posted later from a coroutine, while isFiltering changes at once.
     */
    fun applyDateFilter(fromMillis: Long, toMillis: Long) {
        filterFromMillis = fromMillis
        filterToMillis = toMillis


        if (fromMillis == 0L && toMillis == 0L) {

            // The copy is taken on the calling thread, so the background work never iterates
            // allItems while other calls change it.
            val snapshot = allItems.toList()
            viewModelScope.launch {
                withContext(Dispatchers.Default) {
                    itemsLiveData.postValue(groupItemsByDay(snapshot).toList())
                }
            }
            isFiltering = false
        } else {

            // A zero end means up to now. Otherwise the end moves to 23:59:59.999 of that day.
            val toDay = when {
                toMillis == 0L -> System.currentTimeMillis()
                else -> {
                    val toCalendar = DateUtils.calendarAt(
                        toMillis,
                        Calendar.HOUR_OF_DAY,
                        23
                    )
                    toCalendar.set(Calendar.MINUTE, 59)
                    toCalendar.setFieldsToMillis(Calendar.SECOND, 59, Calendar.MILLISECOND, 999)
                }

            }

            // The start moves to midnight of its day, so the range covers whole days.
            val fromCalendar = DateUtils
                .calendarAt(fromMillis, Calendar.HOUR_OF_DAY, 0)
            fromCalendar.set(Calendar.MINUTE, 0)
            val fromDay = fromCalendar.setFieldsToMillis(Calendar.SECOND, 0, Calendar.MILLISECOND, 0)

            val snapshot = allItems.toList()
            viewModelScope.launch(Dispatchers.Default) {
                // ===== Giai đoạn A: lọc trong 'allItems' (không đụng LiveData) =====
                val filteredItems = mutableListOf<BaseItem>()
                snapshot.forEach { item: BaseItem ->
                    val ts = item.sizeBytes
                    // Because until excludes toDay, an item stamped exactly at the end value is
                    // left out. Example: from and to on the same day keeps items from 00:00:00.000
                    // to 23:59:59.998 of that day.
                    if (ts in fromDay until toDay) {
                        filteredItems.add(item)
                    }
                }

                val tempDaysMap = mutableMapOf<Long, MutableList<BaseItem>>()
                filteredItems.forEach {
                    val day = toDayStartMillis(it.sizeBytes)
                    tempDaysMap.getOrPut(day) { mutableListOf() }.add(it)
                }

                // Grouped the same way as the unfiltered list, newest key first, so filtering only
                // changes which items appear.
                val filteredGroupedItems =
                    groupItemsByDay(filteredItems).toList() // Chưa publish ở đây

                // Publish ds đã lọc
                itemsLiveData.postValue(filteredGroupedItems)
            }
            // Set before the coroutine posts its list, so observers may see isFiltering true while
            // the old list is still shown.
            isFiltering = true
        }
    }


    /**
     * Mode 3 sorts items by descending sizeBytes and orders bucket keys largest first; every other
     * mode sorts both ascending. Items are added in sorted order, so each bucket keeps that order.
     * Example: mode 3 with two items keyed K1 and one keyed K2 > K1 gives the K2 item, a marker
     * with sizeBytes K2, the two K1 items, then a marker with sizeBytes K1.
     */
    fun groupItemsBySortMode(mode: Int, items: List<BaseItem>): List<BaseItem> {
        if (items.isEmpty()) return emptyList()

        val sortedItems = when (mode) {
            3 -> items.sortedWith(DescendingItemDateComparator()).toList()
            else -> items.sortedWith(AscendingItemDateComparator()).toList()
        }

        val groupedMap = TreeMap<Long, MutableList<BaseItem>>(
            when (mode) {
                3 -> DescendingLongComparator()
                else -> AscendingLongComparator()
            }
        )

        sortedItems.forEach { item ->
            val day = toDayStartMillis(item.sizeBytes)
            groupedMap.getOrPut(day) { mutableListOf() }.add(item)
        }

        val result = ArrayList<BaseItem>()
        for ((day, list) in groupedMap) {
            // Each group is followed by its header item
            result.addAll(list + listOf(EmptyFileItem.Builder().apply { sizeBytes = day }.build()))
        }
        return result
    }

    companion object {
        /**
         * Builds the bucket key. Minute and second are cleared on the calendar, then millisecond 0
         * and day-of-month 1 are passed to setFieldsToMillis, whose Long result is returned. With
         * day-of-month forced to 1, all times within one calendar month map to the same key.
         */
        fun toDayStartMillis(timeMillis: Long): Long {
            val calendar = DateUtils
                .calendarAt(timeMillis, Calendar.HOUR_OF_DAY, 0)
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.SECOND, 0)
            return calendar.setFieldsToMillis(
                Calendar.MILLISECOND, 0,
                Calendar.DAY_OF_MONTH, 1
            )

        }

        /**
         * Sorts by descending sizeBytes through ItemSortComparator(0) and orders keys largest
         * first, so its output matches groupItemsBySortMode with mode 3. It reads no view model
         * state, which lets applyDateFilter call it on Dispatchers.Default.
         */
        fun groupItemsByDay(items: List<BaseItem>): List<BaseItem> {
            if (items.isEmpty()) return emptyList()

            val sortedItems = items.sortedWith(ItemSortComparator(0)).toList()
            val groupedMap = TreeMap<Long, MutableList<BaseItem>>(DescendingLongComparator())
            sortedItems.forEach {
                val day = toDayStartMillis(it.sizeBytes)
                groupedMap.getOrPut(day) { mutableListOf() }.add(it)
            }

            val result = ArrayList<BaseItem>()
            for ((day, list) in groupedMap) {
                // Each group is followed by its header item
                result.addAll(list + listOf(EmptyFileItem.Builder().apply { sizeBytes = day }.build()))
            }
            return result
        }
    }
}
