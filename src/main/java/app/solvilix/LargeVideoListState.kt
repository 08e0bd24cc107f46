/*
 * Process-wide holder for the large-video list. cachedItems accumulates scanned files, and two
 * LiveData publish the current list and a boolean flag. A reset also clears ScanLargeVideoWorker's
 * file and folder counters.
 */
package app.solvilix

import androidx.lifecycle.MutableLiveData
import app.media.BaseItem
import app.media.FileItem
import com.example.photorecovery.ui.component.removeLargeVideos.viewmodel.ScanLargeVideoWorker

object LargeVideoListState {
    val groupedItemsLiveData = MutableLiveData<List<BaseItem>>(emptyList())

    /** --------------- Loading state ---------------- **/
    val loadingState = MutableLiveData<Boolean>(false)


    val cachedItems = ArrayList<FileItem>()

    /**
     * Skips only files whose path is already in cachedItems, so duplicates within one newItems
     * batch are all added. It posts the cachedItems list object itself and sets loadingState to
     * false.
     */
    fun addUniqueItems(newItems: List<FileItem>) {
        val uniqueItems = newItems.filter { item ->
            cachedItems.none {
                it.file?.absolutePath == item.file?.absolutePath
            }
        }
        cachedItems.addAll(uniqueItems)
        loadingState.postValue(false)
        groupedItemsLiveData.postValue(cachedItems)
    }

    fun resetState() {
        ScanLargeVideoWorker.fileCount = 0
        ScanLargeVideoWorker.folderCount = 0
        cachedItems.clear()
        groupedItemsLiveData.postValue(emptyList<BaseItem>())
        loadingState.postValue(false)
    }

    /**
     * Sets loadingState to true, the opposite of what addUniqueItems and resetState post.
     */
    fun publishGroupedItems(groupedItems: List<BaseItem>) {
        loadingState.postValue(true)
        groupedItemsLiveData.postValue(groupedItems)
    }
}
