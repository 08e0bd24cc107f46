package app.scan

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.media.BaseItem

/**
 * Results of the screenshot scan: ScanScreenshotWorker posts the screenshots found so far and the
 * end of the scan, QuaroTraViewModel observes both. reset, clear and setItems run on the main thread.
 */
object ScanRepository {
    private val scanResults = MutableLiveData<List<BaseItem>>()
    private val scanFinished = MutableLiveData<Boolean>()

    fun getScanResults(): LiveData<List<BaseItem>> = scanResults

    fun getScanFinished(): LiveData<Boolean> = scanFinished

    /** Called by the worker with every screenshot found so far. */
    fun postResults(items: List<BaseItem>) = scanResults.postValue(items)

    /** Called by the worker once the walk is over. */
    fun postFinished() = scanFinished.postValue(true)

    fun setItems(items: List<BaseItem>) {
        scanResults.value = items
    }

    /** Before a new scan: no results, not finished. */
    fun reset() {
        scanResults.value = emptyList()
        scanFinished.value = false
    }

    fun clear() = reset()
}
