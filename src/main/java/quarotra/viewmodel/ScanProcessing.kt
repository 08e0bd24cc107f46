package quarotra.viewmodel

import app.media.BaseItem

/** Adds the screenshots found so far to scannedItems and posts them grouped by month. */
internal suspend fun processScanResults(viewModel: QuaroTraViewModel, items: List<BaseItem>) {
    val all = synchronized(viewModel.scannedItems) {
        viewModel.scannedItems.addAll(items)
        viewModel.scannedItems.toList()
    }
    viewModel.resultsLiveData.postValue(QuaroTraViewModel.groupByDate(all))
}

/** After the finished scan's results are out, its observers are no longer needed. */
internal suspend fun finalizeScan(scanId: String, viewModel: QuaroTraViewModel) {
    if (scanId == viewModel.currentScanId) viewModel.cancelScanObservers()
}

/** Whether the file open in preview was deleted there. */
suspend fun QuaroTraViewModel.scanStatus(deleted: Boolean) = booleanState.emit(deleted)

suspend fun QuaroTraViewModel.removeFileFromList() = RemoveFileFromListCoroutine(this)()
