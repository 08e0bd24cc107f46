/*
 * Turns one result into UI updates on one of three screens. On the video finder screen, view model
 * flags choose the path. A pending bulk recovery logs analytics, shows a count toast, raises the
 * success counter and scans the new files. A return from preview restores the previewed item and
 * scans the paths. On the large-videos screen, the list is sorted by the stored sort mode and
 * submitted, and progress and empty-state views are switched by scan and filter state. Any other
 * type shares a file and logs whether this is the first share.
 */
package findVideo.callbacks

import android.media.MediaScannerConnection
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.lifecycle.viewModelScope
import app.findaudio.ui.FragmentDeferredAction as ListSubmitAction
import androidx.core.content.ContextCompat
import app.findfiles.listeners.FindDocumentLayoutCallback as ListCommitAction
import app.logging.ErrorLogger
import app.util3.MediaScanner
import app.util3.ShareHelper
import com.example.photorecovery.R
import app.media.BaseItem
import app.media.FileItem as Item
import com.example.photorecovery.ui.base.BaseFragmentBinding
import com.example.photorecovery.ui.component.findVideo.fragment.FindVideoFragment
import com.example.photorecovery.ui.component.removeLargeVideos.SolviLixVideosFragment
import com.example.photorecovery.ui.component.quaroTra.QuaroTraFragment
import java.io.File
import kotlinx.coroutines.launch

/**
 * One callback serves three fragments. `type` picks the branch and fixes the casts: 0 expects a
 * FindVideoFragment owner and a list arg, 1 a SolviLixVideosFragment and a list, and any other
 * value a QuaroTraFragment and a File. A mismatched owner or arg throws
 * ClassCastException.
 */
class FragmentResultHandler(
    val owner: BaseFragmentBinding<*>,
    val type: Int
) : (Any?) -> Any? {

    /**
     * Every branch returns Unit. The Any? result only satisfies the (Any?) -> Any? function type.
     */
    override fun invoke(arg: Any?): Any? {
        when (type) {
            0 -> {
                val newList = arg as List<*>
                val fragment = owner as FindVideoFragment
                // hasPendingUpdate is checked first, so when both flags are set only the bulk path
                // runs and isSelectionMode stays set for a later call. If neither flag is set,
                // nothing happens.
                if (fragment.viewModel.hasPendingUpdate) {
                    // Clearing the selection, the selectAll flag and the radio button together
                    // keeps the select-all control in step with the now-empty selection.
                    fragment.resetSelection()
                    if (fragment.selectAll) {
                        fragment.selectAll = false
                    }
                    if (fragment.dataBinding.radioButton.isChecked) {
                        fragment.dataBinding.radioButton.isChecked = false
                    }
                    val listSize = newList.size
                    // Example: 3 paths log a MULTI event and show the plural message formatted
                    // with 3. A list of 1, or an empty list, takes the single-video branch.
                    if (listSize > 1) {
                        val prefs = fragment.localStorage
                        // The check-then-set pair logs the _1ST event only while
                        // isFirstRecoveryMultiVideo reports true. Every other time, _2ND is
                        // logged.
                        if (prefs.isFirstRecoveryMultiVideo()) {
                            prefs.setFirstRecoveryMultiVideo()
                            fragment.logEvent("FINDVIDEO_RECOVER_MULTI_1ST")
                        } else {
                            fragment.logEvent("FINDVIDEO_RECOVER_MULTI_2ND")
                        }
                        val ctx = fragment.requireContext()
                        val msg = fragment.resources.getString(R.string.videos_recovered_successfully).format(listSize)
                        Toast.makeText(ctx, msg, Toast.LENGTH_SHORT).show()
                    } else {
                        val prefs = fragment.localStorage
                        if (prefs.isFirstRecoverySingleVideo()) {
                            prefs.setFirstRecoverySingleVideo()
                            fragment.logEvent("FINDVIDEO_RECOVER_SINGLE_1ST")
                        } else {
                            fragment.logEvent("FINDVIDEO_RECOVER_SINGLE_2ND")
                        }
                        val ctx = fragment.requireContext()
                        val str = fragment.resources.getString(R.string.video_recovered_successfully)
                        Toast.makeText(ctx, str, Toast.LENGTH_SHORT).show()
                    }
                    val prefs = fragment.localStorage
                    // The counter goes up by one for each handled result, not for each file.
                    // Recovering 3 videos at once adds 1.
                    prefs.setRecoverSuccess(prefs.getRecoverSuccess() + 1)
                    // Both a storage-wide scan and a scan of the exact paths run before the flag
                    // is cleared.
                    MediaScanner.scanExternalStorage(fragment.requireContext())
                    val ctx = fragment.requireContext()
                    // The list holds the paths of the copies.
                    MediaScanner.scanFiles(ctx, newList as List<String>)
                    // Clearing the flag last means the next result falls through to the preview
                    // check instead of repeating the toast and analytics.
                    fragment.viewModel.hasPendingUpdate = false
                } else if (fragment.viewModel.isSelectionMode) {
                    // Preview path: one file was recovered from the preview screen. It gets its
                    // own first/repeat analytics pair.
                    val prefs = fragment.localStorage
                    if (prefs.isFirstRecoveryVideoFromPreview()) {
                        prefs.setFirstRecoveryVideoFromPreview()
                        fragment.logEvent("FINDVIDEO_RECOVER_FROM_PREVIEW_1ST")
                    } else {
                        fragment.logEvent("FINDVIDEO_RECOVER_FROM_PREVIEW_2ND")
                    }
                    val adapter = fragment.adapter
                    val targetItem = fragment.viewModel.previewFile
                    if (targetItem != null) {
                        // toMutableList makes a shallow copy, so the element found here is the
                        // same object the adapter holds. Setting isDeleted on it changes the shown
                        // item, and notifyItemChanged redraws only that row.
                        val list = adapter.currentList.toMutableList()
                        val idx = list.indexOf(targetItem)
                        // If the previewed item is no longer in the list, indexOf gives -1 and no
                        // row is touched.
                        if (idx != -1) {
                            // The cast throws if the matching entry is a BaseItem other than
                            // FileItem.
                            val item = list[idx] as Item
                            item.isDeleted = false
                            adapter.notifyItemChanged(idx)
                        }
                    }
                    if (fragment.selectAll) {
                        fragment.selectAll = false
                    }
                    if (fragment.dataBinding.radioButton.isChecked) {
                        fragment.dataBinding.radioButton.isChecked = false
                    }
                    val ctx = fragment.requireContext()
                    // A scan failure is only logged, so isSelectionMode is still reset below.
                    try {
                        MediaScannerConnection.scanFile(
                            ctx,
                            (newList as List<String>).toTypedArray(),
                            null,
                            null
                        )
                    } catch (e: Exception) {
                        ErrorLogger.log(e.message)
                    }
                    fragment.viewModel.isSelectionMode = false
                }
                return Unit
            }
            1 -> {
                // Elements are treated as BaseItem later. filterIsInstance silently drops other
                // types before sorting, but the type count loop casts every element and would
                // throw on one.
                val modifiedList = arg as List<*>
                val fragment = owner as SolviLixVideosFragment
                Log.d("ScanDebug", "Newlist: $modifiedList")
                val vm = fragment.viewModel
                // While a filter is active, the empty-state icon is switched to the filtered
                // variant before either path runs.
                if (vm.isFiltering) {
                    val drawable = ContextCompat.getDrawable(
                        fragment.requireContext(),
                        R.drawable.icon_empty_filtered_video
                    )
                    fragment.dataBinding.icon.setImageDrawable(drawable)
                }
                Log.d("ScanDebug", "viewModel.isFromPreview: ${fragment.viewModel.isSelectionMode}")
                // Return-from-preview path: progress and subtitle are hidden, since scanning is
                // not what changed the list.
                if (fragment.viewModel.isSelectionMode) {
                    fragment.dataBinding.progress.visibility = View.GONE
                    fragment.dataBinding.subtitle.visibility = View.GONE
                    val isDeleteFromPreview = fragment.viewModel.deleteFromPreviewState.value
                    // The removal and the flag reset are launched in viewModelScope and not
                    // awaited, so the list below is submitted before they finish. selectedCount
                    // drops by one for the deleted file.
                    if (isDeleteFromPreview) {
                        vm.viewModelScope.launch { vm.removeFileFromList() }
                        vm.viewModelScope.launch { vm.setDeleteFromPreview(false) }
                        fragment.selectedCount--
                        val previewFile = fragment.viewModel.previewItem
                        if (previewFile != null && previewFile.isDeleted) {
                            val adapter = fragment.adapter
                            // Clamped at zero. Example: checkedCount 2 becomes 1 and is reported,
                            // while 0 stays 0 instead of going to -1.
                            var checked = adapter.checkedCount - 1
                            if (checked < 0) {
                                checked = 0
                            }
                            adapter.checkedCount = checked
                            adapter.onCountChanged(checked)
                        }
                    }
                    // The list is submitted as received here, and again at the end of this branch
                    // after filterItems applies the stored sort mode.
                    fragment.adapter.submitUniqueList(modifiedList, null)
                    // Empty result: the top bar is shown. When filtering, caption and selection
                    // button become INVISIBLE, which keeps their space, and the filtered icon is
                    // set. Otherwise only the footer is hidden.
                    if (modifiedList.isEmpty()) {
                        fragment.dataBinding.topBar.visibility = View.VISIBLE
                        if (fragment.viewModel.isFiltering) {
                            fragment.dataBinding.caption.visibility = View.INVISIBLE
                            fragment.dataBinding.selectionButton.visibility = View.INVISIBLE
                            val drawable2 = ContextCompat.getDrawable(
                                fragment.requireContext(),
                                R.drawable.icon_empty_filtered_video
                            )
                            fragment.dataBinding.icon.setImageDrawable(drawable2)
                        } else {
                            fragment.dataBinding.footer.visibility = View.GONE
                        }
                    } else {
                        fragment.dataBinding.topBar.visibility = View.GONE
                        fragment.dataBinding.footer.visibility = View.VISIBLE
                        fragment.dataBinding.caption.visibility = View.VISIBLE
                        fragment.dataBinding.selectionButton.visibility = View.VISIBLE
                    }
                    val adapter = fragment.adapter
                    val newBaseList = fragment.filterItems(fragment.localStorage.getCurrentSortMode(), modifiedList.filterIsInstance<BaseItem>().toMutableList())
                    adapter.submitUniqueList(newBaseList, null)
                } else {
                    // Scan path. This branch does not touch isSelectionMode.
                    Log.d("ScanDebug", "isScanFinish: ${fragment.isScanFinished}")
                    Log.d("ScanDebug", "viewModel.getScannedListSize(): ${fragment.viewModel.scannedList.size}")
                    // Progress and subtitle stay visible only while the scan is unfinished.
                    if (!fragment.isScanFinished) {
                        fragment.dataBinding.progress.visibility = View.VISIBLE
                        fragment.dataBinding.subtitle.visibility = View.VISIBLE
                    } else {
                        fragment.dataBinding.progress.visibility = View.GONE
                        fragment.dataBinding.subtitle.visibility = View.GONE
                    }
                    // Example: with 19 scanned items and the scan finished, the commit callback is
                    // ListSubmitAction with type 3. With 18 or fewer, or while scanning, it is
                    // ListCommitAction with type 1. Both submit the same sorted list.
                    if (fragment.viewModel.scannedList.size > 18 && fragment.isScanFinished) {
                        val adapter = fragment.adapter
                        val pref = fragment.localStorage.getCurrentSortMode()
                        adapter.submitUniqueList(
                            fragment.filterItems(pref, modifiedList.filterIsInstance<BaseItem>().toMutableList()),
                            ListSubmitAction(3, modifiedList, fragment)
                        )
                    } else {
                        val adapter = fragment.adapter
                        val pref = fragment.localStorage.getCurrentSortMode()
                        val newList = fragment.filterItems(pref, modifiedList.filterIsInstance<BaseItem>().toMutableList())
                        val onSubmit = ListCommitAction(modifiedList, fragment, 1)
                        adapter.submitUniqueList(newList, onSubmit)
                    }
                    // selectedCount is set to the number of type 1 elements. Example: 2 type 0
                    // entries and 5 type 1 entries give 5. bottomBar is hidden whether or not the
                    // list is empty.
                    if (modifiedList.isNotEmpty()) {
                        fragment.dataBinding.list.visibility = View.VISIBLE
                        fragment.dataBinding.bottomBar.visibility = View.GONE
                        val filteredList = ArrayList<Any?>()
                        val iterator = modifiedList.iterator()
                        while (iterator.hasNext()) {
                            val element = iterator.next()
                            if ((element as BaseItem).type == 1) {
                                filteredList.add(element)
                            }
                        }
                        fragment.selectedCount = filteredList.size
                    } else {
                        fragment.dataBinding.bottomBar.visibility = View.GONE
                        fragment.dataBinding.list.visibility = View.GONE
                    }
                    // Once scanning is done, the same empty or non-empty toggling as the preview
                    // path is applied, and progress is hidden again.
                    if (fragment.isScanFinished) {
                        if (modifiedList.isEmpty()) {
                            fragment.dataBinding.topBar.visibility = View.VISIBLE
                            if (fragment.viewModel.isFiltering) {
                                fragment.dataBinding.caption.visibility = View.INVISIBLE
                                fragment.dataBinding.selectionButton.visibility = View.INVISIBLE
                                val drawable3 = ContextCompat.getDrawable(
                                    fragment.requireContext(),
                                    R.drawable.icon_empty_filtered_video
                                )
                                fragment.dataBinding.icon.setImageDrawable(drawable3)
                            } else {
                                fragment.dataBinding.footer.visibility = View.GONE
                            }
                        } else {
                            fragment.dataBinding.topBar.visibility = View.GONE
                            fragment.dataBinding.footer.visibility = View.VISIBLE
                            fragment.dataBinding.caption.visibility = View.VISIBLE
                            fragment.dataBinding.selectionButton.visibility = View.VISIBLE
                        }
                        fragment.dataBinding.progress.visibility = View.GONE
                        fragment.dataBinding.subtitle.visibility = View.GONE
                    }
                }
                return Unit
            }
            else -> {
                // Share path: a first-or-again analytics event is logged before the file is handed
                // to ShareHelper.
                val file = arg as File
                val fragment = owner as QuaroTraFragment
                val prefs = fragment.localStorage
                if (prefs.isFirstRecoverySlShare()) {
                    prefs.setFirstRecoverySlShare()
                    fragment.logEvent("RECOVERY_SL_SHARE_FR")
                } else {
                    fragment.logEvent("RECOVERY_SL_SHARE_AG")
                }
                fragment.viewModel
                ShareHelper.shareFile(fragment.requireContext(), file)
                return Unit
            }
        }
    }
}
