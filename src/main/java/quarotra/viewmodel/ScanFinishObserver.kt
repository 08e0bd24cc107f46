/*
 * Reacts to the scan-finished flag for one scan id: callbacks for another id are ignored, false is
 * passed on to finishedLiveData, and true triggers the final result build. On true it merges the
 * repository's latest results into scannedItems and groups them by month into resultsLiveData. It
 * then posts finished and launches finalizeScan in viewModelScope.
 */
package quarotra.viewmodel

import android.util.Log
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.scan.ScanRepository
import kotlinx.coroutines.launch

internal class ScanFinishObserver(
    private val scanId: String,
    private val viewModel: QuaroTraViewModel
) : Observer<Boolean> {

    override fun onChanged(finished: Boolean) {
        val msgSuffix = "scanId: $scanId${", currentScanId: ${viewModel.currentScanId}"}"

        Log.d("ScanDebug", "Scan finished notification: $finished, $msgSuffix")
        // An observer from an earlier scan stops here, because currentScanId has changed or been
        // nulled.
        if (scanId != viewModel.currentScanId) {
            Log.d(
                "ScanDebug",
                "Scan ID mismatch in finish observer, " +
                        "ignoring. $msgSuffix")
            return
        }

        if (!finished) {
            viewModel.finishedLiveData.postValue(false)
            return
        }

        // The results observer adds to scannedItems on IO, so the last results the worker posted
        // may not be in yet; the repository holds every screenshot found.
        synchronized(viewModel.scannedItems) { viewModel.scannedItems.addAll(ScanRepository.getScanResults().value.orEmpty()) }
        // The set's addAll above skipped entries already present, so results added earlier by the
        // results observer appear only once in this copy.
        val itemsCopy = viewModel.scannedItems.toList()
        Log.d("ScanDebug", "Processing final scan results, size: ${itemsCopy.size}")

        if (itemsCopy.isNotEmpty()) {
            val finalGrouped = QuaroTraViewModel.groupByDate(itemsCopy)
            Log.d("ScanDebug", "Final grouped list size: ${finalGrouped.size}")
            viewModel.resultsLiveData.postValue(finalGrouped)
        } else {
            Log.d("ScanDebug", "No screenshots found in final scan")
            viewModel.resultsLiveData.postValue(emptyList())
        }

        // Set to true when scanning is finished
        viewModel.finishedLiveData.postValue(true)

        viewModel.viewModelScope.launch {
            finalizeScan(scanId, viewModel)
        }
    }
}
