/*
 * Handles result callbacks for several screens, choosing a branch by actionId and casting the
 * incoming value and target per branch. Id 0 finishes a recover or copy on the audio screen: it
 * resets selection, shows a toast, runs media scans and clears the view-model flag that chose the
 * branch. Id 1 toggles group selection of duplicate images by rebuilding that group's FileItems in
 * the immutable view-model state. Id 3 logs a share event and shares a file, and id 4 copies scan
 * results into the view model and posts them unless filtering. Id 2 and unknown ids do nothing.
 */
package app.findaudio.ui

import android.media.MediaScannerConnection
import android.util.Log
import android.widget.Toast
import app.media.BaseItem
import app.media.FileItem
import app.bridge.DebugLogger
import app.logging.ErrorLogger
import app.util3.MediaScanner
import app.util3.ShareHelper
import app.recovery.find.FindDocumentViewModel
import com.example.photorecovery.R
import com.example.photorecovery.ui.component.findAudio.fragment.FindAudioFragment
import com.example.photorecovery.ui.component.findDuplicateImage.fragment.FindDuplicateImageFragment
import com.example.photorecovery.ui.component.findImage.fragment.FindImageFragment
import java.io.File
import kotlinx.coroutines.flow.update

class FragmentResultHandler(private val target: Any, private val actionId: Int) : Function1<Any?, Any?> {

    /**
     * Every branch returns Unit. The Any? return type exists only to satisfy Function1.
     */
    override fun invoke(it: Any?): Any? {
        return when (actionId) {
            0 -> {
                // The cast allows null. The search branch asserts non-null with !!, so a null list
                // throws there, while the copy branch treats null as empty.
                val resultList = it as List<String>?
                val target = this.target as FindAudioFragment
                // isSearching is checked first. If both flags are set, only this branch runs and
                // isCopying stays true.
                if (target.viewModel.isSearching) {
                    resultList!!
                    target.resetSelectionState()
                    if (target.isAllSelected) target.isAllSelected = false
                    if (target.dataBinding.selectRadio.isChecked) target.dataBinding.selectRadio.isChecked = false
                    val size = resultList.size
                    // Only a size above one uses the formatted message. For example, 3 paths give
                    // the formatted text with 3, while 0 or 1 path gives the single-file text.
                    if (size > 1) {
                        Toast.makeText(target.requireContext(), java.lang.String.format(target.resources.getString(R.string.recovered_three_format), size), Toast.LENGTH_SHORT).show()
                    } else {
                        Toast.makeText(target.requireContext(), target.resources.getString(R.string.recovered_one_bracketed), Toast.LENGTH_SHORT).show()
                    }
                    val localStorage = target.localStorage
                    // The counter grows by one per callback, however many files were recovered.
                    localStorage.recoverSuccess = localStorage.recoverSuccess + 1
                    // A scan of the whole external storage runs, and then a scan of the specific
                    // recovered paths.
                    MediaScanner.scanExternalStorage(target.requireContext())
                    MediaScanner.scanFiles(target.requireContext(), resultList)
                    target.viewModel.isSearching = false
                } else if (target.viewModel.isCopying) {
                    val audioListAdapter = target.adapter
                    val fileItem = target.viewModel.previewFile
                    if (fileItem != null) {
                        // toMutableList copies only the references, so setting deleted on the
                        // found item changes the adapter's own item. notifyItemChanged then
                        // redraws that row.
                        val mutableList = audioListAdapter.currentList.toMutableList()
                        val findIndex = mutableList.indexOf(fileItem)
                        // indexOf returns -1 when previewFile is not in the current list (compared
                        // with equals). In that case no row changes.
                        if (findIndex != -1) {
                            (mutableList[findIndex] as FileItem).deleted = false
                            audioListAdapter.notifyItemChanged(findIndex)
                        }
                    }
                    if (target.isAllSelected) target.isAllSelected = false
                    if (target.dataBinding.selectRadio.isChecked) target.dataBinding.selectRadio.isChecked = false
                    Toast.makeText(target.requireContext(), target.resources.getString(R.string.recovered_one_bracketed), Toast.LENGTH_SHORT).show()
                    val context = target.requireContext()
                    try {
                        // A failing scan is logged and not rethrown, so isCopying is still cleared
                        // below.
                        MediaScannerConnection.scanFile(context, resultList.orEmpty().toTypedArray(), null, null)
                    } catch (e: Exception) {
                        ErrorLogger.log(e.message)
                    }
                    target.viewModel.isCopying = false
                }
                Unit
            }
            1 -> {
                val groupHash = it as String
                val target = this.target as FindDuplicateImageFragment
                val viewModel = target.viewModel
                val state = viewModel.state.value
                // Toggles the selection of every file in the tapped duplicate group
                state.hashMapListItemDuplicate.find { it.hash == groupHash }?.let {
                    // Tapping the group that is already group-selected deselects it. Tapping any
                    // other group selects it and makes it the current group.
                    if (state.isGroupSelectEnabled && state.currentGroupHash == groupHash) {
                        val mutableMap = state.hashMapListItemDuplicate.map {
                            if (it.hash == groupHash) it.copy(listItem = it.listItem.map { e ->
                                if (e.type == 1) {
                                    val fileItem = e as FileItem
                                    val builder = FileItem.Builder()
                                    builder.setName(fileItem.name)
                                    // The !! throws NullPointerException if a type-1 item has no
                                    // file.
                                    builder.file = fileItem.file!!
                                    builder.uri = fileItem.uri
                                    builder.size = fileItem.size
                                    builder.lastModified = fileItem.lastModified
                                    builder.deleted = false
                                    FileItem(builder)
                                } else e
                            }) else it
                        }
                        // Drops from the selection every item whose uri matches any item in the
                        // tapped group, of any type.
                        val filterNot = state.listItemSelected.filterNot { item -> it.listItem.any { compareBy -> compareBy.uri == item.uri } }.toMutableList()
                        viewModel.state.update { current -> current.copy(hashMapListItemDuplicate = mutableMap, listItemSelected = filterNot, isGroupSelectEnabled = false, currentGroupHash = null) }
                    } else {
                        val mutableMap2 = state.hashMapListItemDuplicate.map {
                            if (it.hash == groupHash) it.copy(listItem = it.listItem.map { e ->
                                if (e.type == 1) {
                                    val fileItem = e as FileItem
                                    val builder = FileItem.Builder()
                                    builder.setName(fileItem.name)
                                    builder.file = fileItem.file!!
                                    builder.uri = fileItem.uri
                                    builder.size = fileItem.size
                                    builder.lastModified = fileItem.lastModified
                                    builder.deleted = true
                                    FileItem(builder)
                                } else e
                            }) else it
                        }
                        // Puts the group's type-1 items that isDuplicate rejects ahead of the old
                        // selection, then removes repeated uris, keeping the first occurrence. For
                        // example, group [a, b] with selection [b, c] gives [a, b, c]. Items from
                        // a previously selected group stay selected.
                        val distinctBy = (it.listItem.filter { it.type == 1 && !viewModel.isDuplicate(it) } + state.listItemSelected).distinctBy { it.uri }.toMutableList()
                        viewModel.state.update { current -> current.copy(hashMapListItemDuplicate = mutableMap2, listItemSelected = distinctBy, isGroupSelectEnabled = true, currentGroupHash = groupHash) }
                    }
                }
                // Runs even when no group matched the hash, rebinding the whole list and
                // refreshing the recover button.
                target.adapter?.notifyDataSetChanged()
                target.updateRecoverButtonText()
                target.updateRecoverButton()
                Unit
            }
            3 -> {
                val sharedFile = it as File
                val target = this.target as FindImageFragment
                // The first share logs the FR event and sets the flag. Every later share logs the
                // AG event.
                if (target.localStorage.isFirstRecoverySlShare()) {
                    target.localStorage.setFirstRecoverySlShare()
                    target.logEvent("RECOVERY_SL_SHARE_FR")
                } else {
                    target.logEvent("RECOVERY_SL_SHARE_AG")
                }
                target.viewModel
                ShareHelper.shareFile(target.requireContext(), sharedFile)
                Unit
            }
            4 -> {
                val scanResults = it as List<BaseItem>
                val target = this.target as FindDocumentViewModel
                Log.d("ScanDebug", "Received scan results, size: ${scanResults.size}")
                // toList makes a new list, so later changes to the incoming list do not reach
                // scannedItems.
                val itemList = scanResults.toList()
                val list = target.scannedItems
                // The list is cleared and refilled in place, so the same list object is kept.
                list.clear()
                list.addAll(itemList)
                Log.d("ScanDebug", "Updated scannedList, new size: ${list.size}")
                // distinct keeps the first of each equal item. For example, [x, y, x] leaves
                // scannedItems with 3 entries but posts 2.
                val distinctList = itemList.distinct()
                DebugLogger.log(distinctList.size, "Posting distinct list to UI, size: ", "ScanDebug")
                // While filtering is set, nothing is posted, but scannedItems is still replaced.
                if (!target.filtering) {
                    target.filesLiveData.postValue(distinctList)
                }
                Unit
            }
            else -> Unit
        }
    }
}
