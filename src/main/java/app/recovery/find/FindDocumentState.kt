/*
 * Holds Find Document results as LiveData plus a mutable items buffer. reset zeroes
 * ScanDocumentWorker's counters, clears the buffer and posts an empty list with false. publish
 * posts the given list unchanged and leaves items alone.
 */
package app.recovery.find

import androidx.lifecycle.MutableLiveData
import app.media.BaseItem
import com.example.photorecovery.ui.component.findImage.viewmodel.ScanDocumentWorker

/**
 * Shared in-memory holder for Find Document scan results.
 */
object FindDocumentState {
    val results = MutableLiveData<List<BaseItem>>(emptyList())
    val hasResults = MutableLiveData(false)
    val items = ArrayList<BaseItem>()

    fun reset() {
        ScanDocumentWorker.folderCount = 0
        ScanDocumentWorker.fileCount = 0
        items.clear()
        results.postValue(emptyList())
        hasResults.postValue(false)
    }

    fun publish(finalGroupedItems: List<BaseItem>) {
        results.postValue(finalGroupedItems)
        hasResults.postValue(true)
    }
}
