package app.recovery.find.audio

import androidx.lifecycle.MutableLiveData
import app.media.BaseItem
import com.example.photorecovery.ui.component.findAudio.viewmodel.ScanAudioWorker

/**
 * Shared in-memory holder for Find Audio scan results, like FindImageState and FindDocumentState.
 */
object FindAudioState {
    val results = MutableLiveData<List<BaseItem>>(emptyList())
    val hasResults = MutableLiveData(false)
    val items = ArrayList<BaseItem>()

    /** Zeroes the worker counters and clears items; values are posted, so any thread may call. */
    fun reset() {
        ScanAudioWorker.scannedFileCount = 0
        ScanAudioWorker.scannedFolderCount = 0
        items.clear()
        results.postValue(emptyList())
        hasResults.postValue(false)
    }

    fun publish(finalGroupedItems: List<BaseItem>) {
        results.postValue(finalGroupedItems.toList())
        hasResults.postValue(true)
    }
}
