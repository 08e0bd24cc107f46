package findvideo.viewmodel

import androidx.lifecycle.MutableLiveData
import app.media.BaseItem
import com.example.photorecovery.ui.component.findVideo.viewmodel.ScanVideoWorker

/**
 * Results of ScanVideoWorker for the video screen: batches while the walk runs, then the list
 * grouped by month. scanInProgress turns true when that final list is posted.
 */
object VideoListState {
    val sharedVideos = MutableLiveData<List<BaseItem>>(emptyList())
    val scanInProgress = MutableLiveData(false)

    private val items = ArrayList<BaseItem>()

    fun addVideos(batch: List<BaseItem>) {
        items.addAll(batch)
        sharedVideos.postValue(items.toList())
    }

    fun showResults(groupedItems: List<BaseItem>) {
        sharedVideos.postValue(groupedItems.toList())
        scanInProgress.postValue(true)
    }

    fun resetScan() {
        ScanVideoWorker.fileCount = 0
        ScanVideoWorker.folderCount = 0
        items.clear()
        sharedVideos.postValue(emptyList())
        scanInProgress.postValue(false)
    }
}
