/*
 * Holds Find Image results as LiveData and an items buffer; reset zeroes ScanImageWorker's
 * counters and clears everything, while publish posts new results.
 */
package app.recovery.find

import androidx.lifecycle.MutableLiveData
import app.media.BaseItem
import com.example.photorecovery.ui.component.findImage.viewmodel.ScanImageWorker

object FindImageState {
    val results = MutableLiveData<List<BaseItem>>(emptyList())
    val hasResults = MutableLiveData(false)

    val items = ArrayList<BaseItem>()

    fun reset() {
        ScanImageWorker.folderCount = 0
        ScanImageWorker.fileCount = 0
        items.clear()
        results.postValue(emptyList())
        hasResults.postValue(false)
    }

    // The delete helper clears and republishes the results under these names.
    fun refresh() = reset()

    fun publish(finalGroupedItems: List<BaseItem>) {
        // Posts a copy made by toList, so later changes to the caller's list don't alter the
        // published value.
        results.postValue(finalGroupedItems.toList())
        hasResults.postValue(true)
    }
}
