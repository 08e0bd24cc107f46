/*
 * Kind 0 starts a background file scan through WorkManager and connects the view model to its
 * results; any other kind scrolls the list to the top once the worker has counted files. Each scan
 * is tagged remove_screenshot_worker, stamped with a time-based scan id and given the folders to
 * ignore from pendingItems. Its results and finish signal arrive through ScanRepository LiveData,
 * to observers built with the same id. Because it sets LiveData values and calls observeForever,
 * kind 0 must run on the main thread.
 */
package app.quarotra

import android.content.Context
import android.os.Environment
import android.util.Log
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.workDataOf
import app.databinding.ToggleListItemBase
import app.scan.ScanRepository
import com.example.photorecovery.ui.component.quaroTra.QuaroTraFragment
import com.example.photorecovery.worker.ScanScreenshotWorker
import com.google.gson.Gson
import quarotra.viewmodel.ScanFinishObserver
import quarotra.viewmodel.ScanResultsObserver
import androidx.work.WorkManager

public class ScreenshotScanRunnable(public val fragment: QuaroTraFragment, public val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val viewModel = fragment.viewModel
                Log.d("ScanDebug", "Starting scan process")

                viewModel.cancelScanObservers()

                // The scan id is the current time in milliseconds as text, and it is passed both
                // to the observers and to the worker as scan_id.
                val scanId = System.currentTimeMillis().toString()
                viewModel.currentScanId = scanId

                val context = viewModel.context
                // get() blocks the calling thread until WorkManager returns the work list for the
                // tag.
                val workInfos = WorkManager.getInstance(context).getWorkInfosByTag("remove_screenshot_worker").get()

                // A RUNNING or ENQUEUED job under the tag ends this request. By this point the old
                // observers are already cancelled and currentScanId already holds the new id.
                if (workInfos.any { workInfo -> workInfo.state == WorkInfo.State.RUNNING || workInfo.state == WorkInfo.State.ENQUEUED }) {
                    Log.d("ScanDebug", "Scan is already running. Ignoring new request.")
                    return
                }

                viewModel.finishedLiveData.value = false
                viewModel.scannedItems.clear()
                viewModel.resultsLiveData.value = emptyList()

                viewModel.cancelScanObservers()
                Log.d("ScanDebug", "Clearing previous scan data")
                ScanRepository.reset()

                // Default ignore folders are added only when pendingItems is empty, so a list set
                // beforehand is used as it is.
                if (viewModel.pendingItems.isEmpty()) {
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                    viewModel.pendingItems.add(Environment.getExternalStorageDirectory().absolutePath + "/Recovery")
                    viewModel.pendingItems.add(Environment.getExternalStorageDirectory().absolutePath + "/Android/data")
                    viewModel.pendingItems.add(Environment.getExternalStorageDirectory().absolutePath + "/Android/obb")
                    Log.d("ScanDebug", "Ignored folders: ${viewModel.pendingItems.joinToString()}")
                }

                val prefs = context.getSharedPreferences("sharedPreferences", Context.MODE_PRIVATE)
                // Gson writes false as the text false, which is stored under
                // EXIT_FROM_SCAN_SUCCESS.
                val json = Gson().toJson(false)
                prefs.edit().apply {
                    putString("EXIT_FROM_SCAN_SUCCESS", json)
                    apply()
                }

                viewModel.scannedItems.clear()
                Log.d("ScanDebug", "Previous data cleared, scannedList size: ${viewModel.scannedItems.size}")

                val rootDir = Environment.getExternalStorageDirectory()
                Log.d("ScanDebug", "Starting scan from root directory: ${rootDir.absolutePath}")

                // Observers are registered only when no scan is marked in progress; otherwise the
                // existing ones stay attached with the id they were built with.
                if (viewModel.scanInProgress) {
                    Log.d("ScanDebug", "Already observing, skipping setup")
                } else {
                    viewModel.scanInProgress = true
                    val currentScanId = scanId
                    val resultsObserver = ScanResultsObserver(currentScanId, viewModel)
                    viewModel.scanResultsObserver = resultsObserver
                    viewModel.scanFinishObserver = ScanFinishObserver(currentScanId, viewModel)
                    ScanRepository.getScanResults().observeForever(resultsObserver)
                    ScanRepository.getScanFinished().observeForever(viewModel.scanFinishObserver!!)
                }

                // The ignore list is converted to an array because WorkManager Data holds only
                // primitive types, strings and arrays of them.
                val inputData = workDataOf(
                    "scan_id" to scanId,
                    "root_path" to rootDir.absolutePath,
                    "ignore_folders" to viewModel.pendingItems.toTypedArray()
                )

                OneTimeWorkRequest.Builder(ScanScreenshotWorker::class.java)
                    .setInputData(inputData)
                    .addTag("remove_screenshot_worker")
                    .build()
                    .let { workRequest ->
                        Log.d("ScanDebug", "Enqueueing scan worker with ID: $scanId")
                        WorkManager.getInstance(context).enqueue(workRequest)
                    }
            }

            else -> {
                // Scrolls only when the worker has both scanned and found at least one file.
                if (ScanScreenshotWorker.scannedFileCount != 0 && ScanScreenshotWorker.foundFileCount != 0) {
                    val itemCheckBinding = fragment.dataBinding as ToggleListItemBase
                    itemCheckBinding.list.scrollToPosition(0)
                }
            }
        }
    }
}
