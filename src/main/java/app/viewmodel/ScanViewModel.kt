package app.viewmodel

import androidx.lifecycle.MutableLiveData
import app.media.BaseItem
import app.media.FileItem
import ui.base.BaseViewModel
import java.util.Collections

/**
 * A scan's state: the files found so far, and the result list and finished flag that the scan's
 * end publishes (app.ads3.FragmentCallback case 2).
 */
class ScanViewModel : BaseViewModel() {
    /** Set when the user stops the scan; its results are then not published. */
    @Volatile
    var isCancelled = false
    val scannedItems: MutableList<FileItem> = Collections.synchronizedList(ArrayList())
    val results = MutableLiveData<List<BaseItem>>()
    val scanFinished = MutableLiveData<Boolean>()

    companion object {
        /** The found files, newest first. */
        fun buildResultItems(items: List<FileItem>): List<BaseItem> = items.sortedByDescending { it.sizeBytes }
    }
}
