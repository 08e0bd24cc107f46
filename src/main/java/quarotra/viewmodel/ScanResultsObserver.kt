/*
 * Forwards each batch of scan results for one scan id to processScanResults on the IO dispatcher.
 * It copies the list first and ignores batches that are empty or belong to another scan.
 */
package quarotra.viewmodel

import android.util.Log
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.media.BaseItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class ScanResultsObserver(
    private val scanId: String,
    private val viewModel: QuaroTraViewModel
) : Observer<List<BaseItem>> {

    override fun onChanged(newItems: List<BaseItem>) {
        val itemsCopy = newItems.toList()
        Log.d(
            "ScanDebug",
            "Received scan results, size: ${newItems.size}, scanId: $scanId" +
                    "${", currentScanId: ${viewModel.currentScanId}"}"
        )

        // Results for a scan other than currentScanId are dropped, so batches from an older scan
        // id never reach processScanResults.
        if (scanId != viewModel.currentScanId)
            Log.d(
                "ScanDebug",
                "Scan ID mismatch, ignoring results. scanId: $scanId" +
                        ", currentScanId: ${viewModel.currentScanId}"
            )
        else if (itemsCopy.isNotEmpty())
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                processScanResults(viewModel, itemsCopy)
            }
    }
}
