/*
 * Implements a single function object that either forwards an ad show failure or applies a new
 * scan result to one screen, chosen by kind. Fragment kinds toggle loading, header, footer and
 * list views and hand a possibly filtered copy of the list to the adapter. View-model kinds
 * replace a backing list and post a deduplicated copy. The handler keeps no state beyond owner and
 * kind, so one instance can be invoked once per listener or once per emitted list.
 */
package app.ads3

import ads.listener.AdCallback
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import app.bridge.DebugLogger
import app.findfiles.listeners.FindImageUpdateAction
import app.media.BaseItem
import app.data.GroupDuplicateImage
import app.recovery.find.FindImageViewModel
import app.recovery.find.SetDeleteFromPreviewCoroutine
import findVideo.callbacks.FindVideoTouchListener as SelectionTouchListener
import com.example.photorecovery.R
import com.example.photorecovery.ui.component.findDuplicateImage.fragment.FindDuplicateImageFragment
import com.example.photorecovery.ui.component.findImage.fragment.FindImageFragment
import com.example.photorecovery.ui.component.findVideo.fragment.FindVideoFragment
import com.example.photorecovery.ui.component.removeLargeVideos.SolviLixVideosFragment
import com.google.android.gms.ads.AdError
import findVideo.callbacks.FindVideoListUpdater
import findvideo.viewmodel.FindVideoViewModel
import findvideo.viewmodel.SetVideoDeleteFromPreviewCoroutine
import kotlinx.coroutines.launch

/**
 * One callback object whose meaning is chosen by kind. Each kind expects a specific owner and arg
 * type, and a mismatch throws ClassCastException. Kinds 0–5 are listed below; any other value is
 * the SolviLixVideosFragment path with a Boolean arg.
 */
class UiCallbackHandler(
    val owner: Any,
    val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> {
                // Here arg is each listener passed by forEachListener and owner is the error being
                // reported.
                val listener = arg as AdCallback
                listener.onAdFailedToShow(owner as AdError)
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val list = arg as List<Any?>
                val fragment = owner as FindDuplicateImageFragment
                // When adapter is null the list is dropped, but the recover button text is still
                // refreshed.
                fragment.adapter?.submitList(list as List<GroupDuplicateImage>)
                fragment.updateRecoverButtonText()
            }
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val list = arg as List<BaseItem>
                val fragment = owner as FindImageFragment
                // The cover image is set to the off toggle whenever a filter is active, regardless
                // of scanStarted.
                if (fragment.viewModel.filterActive) {
                    fragment.dataBinding.coverImage.setImageDrawable(
                        ContextCompat.getDrawable(
                            fragment.requireContext(),
                            R.drawable.shape_toggle_off
                        )
                    )
                }
                // With scanStarted the list is shown filtered and sorted with no update action,
                // and the loading views are hidden at once.
                if (fragment.viewModel.scanStarted) {
                    System.out.println("FindImageFragment.initObserver isFromPreview true")
                    fragment.dataBinding.loadingBar.visibility = View.GONE
                    fragment.dataBinding.captionText.visibility = View.GONE
                    // An empty list shows headerBar; with a filter active, labelThree and
                    // radioButton become INVISIBLE and keep their space, otherwise extraLayout is
                    // hidden.
                    if (list.isEmpty()) {
                        fragment.dataBinding.headerBar.visibility = View.VISIBLE
                        if (fragment.viewModel.filterActive) {
                            fragment.dataBinding.labelThree.visibility = View.INVISIBLE
                            fragment.dataBinding.radioButton.visibility = View.INVISIBLE
                            fragment.dataBinding.coverImage.setImageDrawable(
                                ContextCompat.getDrawable(
                                    fragment.requireContext(),
                                    R.drawable.shape_toggle_off
                                )
                            )
                        } else {
                            fragment.dataBinding.extraLayout.visibility = View.GONE
                        }
                    } else {
                        fragment.dataBinding.headerBar.visibility = View.GONE
                        fragment.dataBinding.extraLayout.visibility = View.VISIBLE
                        fragment.dataBinding.labelThree.visibility = View.VISIBLE
                        fragment.dataBinding.radioButton.visibility = View.VISIBLE
                    }
                    // If scanState holds true, SetDeleteFromPreviewCoroutine runs with false
                    // inside a coroutine in the view model's scope.
                    if (fragment.viewModel.scanState.value) {
                        fragment.viewModel.viewModelScope.launch {
                            SetDeleteFromPreviewCoroutine(false, fragment.viewModel).run()
                        }
                    }
                    // The sort mode is read from localStorage each time a list arrives, and
                    // list.toList() gives the adapter its own list.
                    fragment.adapter.setData(
                        fragment.filterByType(fragment.localStorage.getCurrentSortMode(), list.toList()),
                        null
                    )
                } else {
                    Log.d("FindImageFragment", "Received list with ${list.size} items")
                    // Filtering and sorting apply only once isInterstitialReady is true; before
                    // that the adapter gets the incoming order.
                    val items = if (fragment.isInterstitialReady) {
                        fragment.filterByType(fragment.localStorage.getCurrentSortMode(), list.toList())
                    } else {
                        list.toList()
                    }
                    // Loading views are shown while scannedFiles has at most 18 entries or the
                    // interstitial is not ready; with 18 entries they show even when ready, with
                    // 19 and ready they are left as they were.
                    if (fragment.viewModel.scannedFiles.size <= 18 || !fragment.isInterstitialReady) {
                        fragment.dataBinding.loadingBar.visibility = View.VISIBLE
                        fragment.dataBinding.captionText.visibility = View.VISIBLE
                        println("JaneD: adapter size 1 ${fragment.adapter.items.size}")
                    }
                    // The update action is built from the full list, while items may be filtered.
                    fragment.adapter.setData(items, FindImageUpdateAction(list, fragment))
                    println("JaneD: adapter size 2 ${fragment.adapter.items.size}")
                    // footerBar is hidden either way; only listView visibility depends on whether
                    // the list is empty.
                    if (list.isNotEmpty()) {
                        fragment.dataBinding.listView.visibility = View.VISIBLE
                        fragment.dataBinding.footerBar.visibility = View.GONE
                        // Counts only items whose type is 1. Every element must be a BaseItem, or
                        // reading its type throws.
                        fragment.scanCount = list.filter { it.type == 1 }.size
                    } else {
                        fragment.dataBinding.footerBar.visibility = View.GONE
                        fragment.dataBinding.listView.visibility = View.GONE
                    }
                    // Header and extra layout follow list emptiness only when isInterstitialReady,
                    // and loading views are then hidden only if isBackAdShown, overriding the show
                    // above.
                    if (fragment.isInterstitialReady) {
                        if (list.isEmpty()) {
                            fragment.dataBinding.headerBar.visibility = View.VISIBLE
                            fragment.dataBinding.extraLayout.visibility = View.GONE
                        } else {
                            fragment.dataBinding.headerBar.visibility = View.GONE
                            fragment.dataBinding.extraLayout.visibility = View.VISIBLE
                        }
                        if (fragment.isBackAdShown) {
                            fragment.dataBinding.loadingBar.visibility = View.GONE
                            fragment.dataBinding.captionText.visibility = View.GONE
                        }
                    }
                }
            }
            3 -> {
                @Suppress("UNCHECKED_CAST")
                val rawList = arg as List<BaseItem>
                val viewModel = owner as FindImageViewModel
                Log.d("ScanDebug", "Received scan results, size: ${rawList.size}")
                // scannedFiles is replaced wholesale and keeps duplicates, while the posted list
                // is distinct by equals; for [a, b, a] scannedFiles holds 3 entries and [a, b] is
                // posted.
                val updatedList = rawList.toMutableList()
                viewModel.scannedFiles.clear()
                viewModel.scannedFiles.addAll(updatedList)
                Log.d("ScanDebug", "Updated scannedList, new size: ${viewModel.scannedFiles.size}")
                val distinctList = updatedList.distinct()
                DebugLogger.logCount(distinctList.size, "Posting distinct list to UI, size: ", "ScanDebug")
                // postValue hands the value to observers on the main thread later, so it can be
                // called from a background thread; several quick posts may deliver only the last.
                viewModel.groupedFiles.postValue(distinctList)
            }
            4 -> {
                @Suppress("UNCHECKED_CAST")
                val list = arg as List<BaseItem>
                val fragment = owner as FindVideoFragment
                if (fragment.viewModel.isFilterApplied) {
                    fragment.dataBinding.coverImage.setImageDrawable(
                        ContextCompat.getDrawable(
                            fragment.requireContext(),
                            R.drawable.shape_toggle_off
                        )
                    )
                }
                // Unlike kind 2, this branch always shows extraLayout and never shows headerBar,
                // whether or not the list is empty.
                if (fragment.viewModel.isPreviewLoading) {
                    println("FindVideoFragment.initObserver isFromPreview true")
                    fragment.dataBinding.loadingBar.visibility = View.GONE
                    fragment.dataBinding.captionText.visibility = View.GONE
                    fragment.dataBinding.extraLayout.visibility = View.VISIBLE
                    // The coroutine object is passed directly as launch's block, instead of a
                    // lambda calling run() as in kind 2.
                    if (fragment.viewModel.deleteFromPreview.value) {
                        fragment.viewModel.viewModelScope.launch(
                            block = SetVideoDeleteFromPreviewCoroutine(false, fragment.viewModel)
                        )
                    }
                    fragment.adapter.submitUniqueList(
                        fragment.filterVideos(fragment.localStorage.getCurrentSortMode(), list.toMutableList()),
                        null
                    )
                } else {
                    Log.d("FindVideoFragment", "Received list with ${list.size} items")
                    // adShown decides filtering here and the header layout below, as
                    // isInterstitialReady does in kind 2.
                    val items = if (fragment.adShown) {
                        fragment.filterVideos(fragment.localStorage.getCurrentSortMode(), list.toMutableList())
                    } else {
                        list.toList()
                    }
                    // The 18-entry threshold is checked against pendingRemovals, the list kind 5
                    // fills, not against the incoming list.
                    if (fragment.viewModel.pendingRemovals.size <= 18 || !fragment.adShown) {
                        fragment.dataBinding.loadingBar.visibility = View.VISIBLE
                        fragment.dataBinding.captionText.visibility = View.VISIBLE
                        println("FindVideoFragment.initObserver setData")
                    }
                    fragment.adapter.submitUniqueList(items, FindVideoListUpdater(list, fragment, 0))
                    if (list.isNotEmpty()) {
                        fragment.dataBinding.listView.visibility = View.VISIBLE
                        fragment.dataBinding.footerBar.visibility = View.GONE
                        fragment.scanCount = list.filter { it.type == 1 }.size
                    } else {
                        fragment.dataBinding.footerBar.visibility = View.GONE
                        fragment.dataBinding.listView.visibility = View.GONE
                    }
                    // Unlike kind 2, loading views are hidden whenever adShown is true, with no
                    // second flag.
                    if (fragment.adShown) {
                        if (list.isEmpty()) {
                            fragment.dataBinding.headerBar.visibility = View.VISIBLE
                            fragment.dataBinding.extraLayout.visibility = View.GONE
                        } else {
                            fragment.dataBinding.headerBar.visibility = View.GONE
                            fragment.dataBinding.extraLayout.visibility = View.VISIBLE
                        }
                        fragment.dataBinding.loadingBar.visibility = View.GONE
                        fragment.dataBinding.captionText.visibility = View.GONE
                    }
                }
            }
            5 -> {
                @Suppress("UNCHECKED_CAST")
                val rawList = arg as List<BaseItem>
                val viewModel = owner as FindVideoViewModel
                val updatedList = rawList.toMutableList()
                viewModel.pendingRemovals.clear()
                viewModel.pendingRemovals.addAll(updatedList)
                Log.d("ScanDebug", "Updated scannedList, new size: ${viewModel.pendingRemovals.size}")
                val distinctList = updatedList.distinct()
                DebugLogger.logCount(distinctList.size, "Posting distinct list to UI, size: ", "ScanDebug")
                // While isPreviewLoading, pendingRemovals still updates but nothing is posted, so
                // observers keep the previous list.
                if (!viewModel.isPreviewLoading) {
                    viewModel.videoItems.postValue(distinctList)
                }
            }
            else -> {
                val isScanFinished = arg as Boolean
                val fragment = owner as SolviLixVideosFragment
                Log.d("ScanDebug", "Fragment received isScanFinished: $isScanFinished")
                fragment.isScanFinished = isScanFinished
                // Each unfinished report installs a new touch listener, replacing the previous
                // one, and shows progress; finishing hides progress but leaves the listener
                // attached.
                if (!isScanFinished) {
                    Log.d("ScanDebug", "Fragment showing scanning UI")
                    fragment.dataBinding.selectionButton.setOnTouchListener(
                        SelectionTouchListener(fragment)
                    )
                    fragment.dataBinding.progress.visibility = View.VISIBLE
                    fragment.dataBinding.subtitle.visibility = View.VISIBLE
                } else {
                    Log.d("ScanDebug", "Fragment hiding scanning UI")
                    fragment.dataBinding.progress.visibility = View.GONE
                    fragment.dataBinding.subtitle.visibility = View.GONE
                }
                // selectAllMode is always the inverse of isScanFinished, and is not set when
                // adapter is null.
                fragment.adapter?.selectAllMode = !isScanFinished
            }
        }
    }
}
