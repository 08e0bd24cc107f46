/*
 * Callback whose caseIndex fixes both what the captured target is and what the argument p1 means,
 * so a mismatched pairing throws ClassCastException. The cases report a load error, store a loaded
 * image list, switch a document screen between loading and idle, apply a video sort, share a
 * recovered file, or publish a finished video scan.
 */
package app.ads3

import android.util.Log
import android.view.View
import ads.listener.AdCallback
import app.bridge.DebugLogger
import app.findfiles.listeners.FindDocumentTouchListener
import app.media.FileItem
import app.solvilix.SolviLixVideosViewModel
import app.scan.duplicate.DuplicateImageViewModel
import app.util3.ShareHelper
import com.example.photorecovery.ui.component.findImage.fragment.FindDocumentFragment
import com.example.photorecovery.ui.component.findVideo.fragment.FindVideoFragment
import com.example.photorecovery.ui.component.recovery.fragment.RecoveryFragment
import com.google.android.gms.ads.LoadAdError
import kotlinx.coroutines.flow.update
import java.io.File

class UiCallbackLambda(private val target: Any, val caseIndex: Int) : (Any?) -> Any? {
    override operator fun invoke(p1: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val listener = p1 as AdCallback
                listener.onAdFailedToLoad(target as LoadAdError)
            }
            1 -> {
                // A null list passes this nullable cast but then throws at list!! inside update.
                @Suppress("UNCHECKED_CAST")
                val list = p1 as List<FileItem>?
                val viewModel = target as DuplicateImageViewModel
                viewModel._state.update { currentState ->
                    currentState.copy(listDataImage = list!!)
                }
            }
            2 -> {
                val isLoading = p1 as Boolean
                val fragment = target as FindDocumentFragment
                fragment.isLoading = isLoading
                // When loading ends, the radio touch handler is restored and the loading bar and
                // title are made visible. While loading, the radio loses its touch handler.
                if (!isLoading) {
                    fragment.dataBinding.selectRadio.setOnTouchListener(FindDocumentTouchListener(fragment))
                    fragment.dataBinding.loadingBar.visibility = View.VISIBLE
                    fragment.dataBinding.titleText.visibility = View.VISIBLE
                } else {
                    fragment.dataBinding.selectRadio.setOnTouchListener(null)
                }
                // Adapter selection is locked exactly while loading, in step with the touch
                // handler above.
                fragment.adapter.selectionLocked = isLoading
            }
            3 -> {
                val sortType = p1 as Int
                val fragment = target as FindVideoFragment
                if (fragment.localStorage.isFirstRecoverySort) {
                    fragment.localStorage.setFirstRecoverySort()
                    fragment.logEvent("RECOVERY_SORT_FR")
                } else {
                    fragment.logEvent("RECOVERY_SORT_AG")
                }
                // The sort mode is saved before filtering, and the trailing lambda scrolls the
                // list back to position 0 once the new list is submitted.
                fragment.localStorage.currentSortMode = sortType
                fragment.adapter.submitUniqueList(fragment.filterVideos(sortType, null)) { fragment.dataBinding.listView.scrollToPosition(0) }
            }
            4 -> {
                val file = p1 as File
                val fragment = target as RecoveryFragment
                val prefs = fragment.localStorage
                // The count is incremented before it is compared, so the first share sees 1 and
                // logs RECOVERY_SHARE_1ST, and later shares (2, 3, ...) log RECOVERY_SHARE_2ND.
                prefs.recoveryShareCount++
                if (fragment.localStorage.recoveryShareCount == 1) {
                    fragment.logEvent("RECOVERY_SHARE_1ST")
                } else {
                    fragment.logEvent("RECOVERY_SHARE_2ND")
                }
                fragment.prepareShare()
                ShareHelper.shareFile(fragment.requireContext(), file)
            }
            else -> {
                val isScanFinished = p1 as Boolean
                val viewModel = target as SolviLixVideosViewModel
                Log.d("ScanDebug", "ViewModel received scan finished: $isScanFinished")
                // Only a finished scan posts items: allItems is copied, grouped by day and posted.
                // loadingLiveData receives the flag in both cases.
                if (isScanFinished) {
                    val finalList = viewModel.allItems.toMutableList()
                    DebugLogger.log(finalList.size, "Scan finished, final list size: ", "ScanDebug")
                    val groupedList = SolviLixVideosViewModel.Companion.groupItemsByDay(finalList)
                    viewModel.itemsLiveData.postValue(groupedList.toList())
                }
                Log.d("ScanDebug", "ViewModel posting isScanFinished: $isScanFinished")
                viewModel.loadingLiveData.postValue(isScanFinished)
            }
        }
        return Unit
    }
}
