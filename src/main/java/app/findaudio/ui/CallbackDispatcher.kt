/*
 * Routes one-argument callbacks from several recovery screens through a single class. The type
 * picks a branch, and that branch casts target to the fragment or view model it expects and casts
 * the argument to its payload, so a mismatched pair fails with ClassCastException. Type 2 re-sorts
 * the image list, 0 opens an audio item in the player, 1 renders a document list, 3 opens a
 * recovered file preview, and any other type stores scan results on a view model. Every branch
 * returns Unit.
 */
package app.findaudio.ui

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.lifecycle.viewModelScope
import app.dispatch2.ActionRunner
import app.findfiles.listeners.FindDocumentLayoutCallback as DocumentListAction
import androidx.core.content.ContextCompat
import app.listeners.FragmentTaskRunner
import app.media.BaseItem
import app.media.FileItem
import app.solvilix.SolviLixVideosViewModel
import app.util3.AppUtils
import app.util3.StoragePermissions.MediaType
import app.util3.FileUtil
import com.example.photorecovery.R
import com.example.photorecovery.ui.component.findAudio.fragment.FindAudioFragment
import com.example.photorecovery.ui.component.findImage.fragment.FindDocumentFragment
import com.example.photorecovery.ui.component.findImage.fragment.FindImageFragment
import com.example.photorecovery.ui.component.recovery.fragment.RecoveryFragment
import kotlinx.coroutines.launch
import java.io.File

class CallbackDispatcher(val target: Any, val type: Int) : Function1<Any?, Any?> {override fun invoke(p1: Any?): Any? =
        when(type){
            // The position is both the persisted sort mode and the filter key; the first sort ever
            // logs the FR event and clears the flag, and later sorts log AG.
            2->{ val position = p1 as Int;
                (target as FindImageFragment);
                    if (target.localStorage.isFirstRecoverySort()) {
                        target.localStorage.setFirstRecoverySort()
                        target.logEvent("RECOVERY_SORT_FR")
                    } else {
                        target.logEvent("RECOVERY_SORT_AG")
                    }
                    target.localStorage.setCurrentSortMode(position)
                    target.adapter.setData(target.filterByType(position, null), FragmentTaskRunner(target, 2))
                    Unit
            }
            0->{ val fileItem= p1 as FileItem; (target as FindAudioFragment);
                        // clicks that come too fast are ignored
                        if (!AppUtils.isRapidClick()) {
                        // With interBackAdEnabled false the click only shows a toast; no preview
                        // state is set and no navigation happens.
                        if (!target.interBackAdEnabled) {
                            target.showToastOnce()
                        } else {
                        // The item must carry a file here; a null file throws before any state
                        // changes.
                        val file=fileItem.file!!
                        if (target.localStorage.isFirstRecoverySlItem()) {
                        target.localStorage.setFirstRecoverySlItem()
                           target.logEvent("RECOVERY_SL_ITEM_FR")
                        } else {
                            target.logEvent("RECOVERY_SL_ITEM_AG")
                        }
                        // Preview item and loading flag are set on the view model before
                        // navigating, so the player screen can read them.
                        target.viewModel.previewFile = fileItem

                        println("FindAudioFragment.onItemClick previewFile: $fileItem")
                        val path = file.absolutePath

                        target.viewModel.isLoading = true
                        target.viewModel
                        target.dataBinding.scrollContainer.scrollX
                        target.dataBinding.scrollContainer.scrollY

                        // Audio is sent as fileType 3 with isFromRecovered false; if
                        // findNavController returns null the safe call skips navigation, but the
                        // view model changes above remain.
                        target.findNavController()?.navigate(R.id.action_findAudioFragment_to_audioPlayerFragment, Bundle().apply {
                            putString("filePath", path); putInt("fileType", 3)
                            putBoolean("isFromRecovered", false)
                        })
                        }
                        }
                        Unit

            }
            1->{val mediaItem= p1 as List<BaseItem>
                (target as FindDocumentFragment);
                // The empty-filter image is set whenever a filter is active, on both the normal
                // and preview paths.
                if (target.viewModel.filterActive) {
                    target.dataBinding.previewImage.setImageDrawable(
                        ContextCompat.getDrawable(
                            target.requireContext(),
                            R.drawable.ic_filter_empty_state
                        )
                    )
                }
                // filtering false is the normal scan path; true is the return-from-preview path in
                // the else block.
                if (!target.viewModel.filtering) {
                    Log.d("FindDocumentFragment", "Received list with ${mediaItem.size} items")
                    // Sorting by the stored mode is applied only once the ad has loaded; before
                    // that the list keeps its received order.
                    val filtered = if (target.adLoaded) {
                        target.applyFilter(target.localStorage.currentSortMode, mediaItem.toMutableList())
                    } else {
                        mediaItem.toMutableList()
                    }
                    // Loading views are shown while the scan has at most 18 items or the ad is not
                    // loaded, e.g. 18 items shows them and 19 with the ad loaded leaves them as
                    // they are.
                    if (target.viewModel.scannedItems.size <= 18 || !target.adLoaded) {
                        target.dataBinding.loadingBar.visibility = View.VISIBLE
                        target.dataBinding.titleText.visibility = View.VISIBLE
                        println("FindDocumentFragment.initObserver setData")
                    }
                    // The adapter gets the sorted copy, but the follow-up action is built with the
                    // unsorted received list.
                    target.adapter.submitList(
                        filtered,
                        ActionRunner(DocumentListAction(mediaItem, target, 0), 22)
                    )
                    if (mediaItem.isNotEmpty()) {
                        target.dataBinding.itemList.visibility = View.VISIBLE
                        target.dataBinding.topBar.visibility = View.GONE;
                        // retryCount becomes the number of items whose type is 1, e.g. types [1,
                        // 2, 1] give 2.
                        target.retryCount = mediaItem.filter { it.type == 1 }.size
                    } else {
                        target.dataBinding.topBar.visibility = View.GONE
                        target.dataBinding.itemList.visibility = View.GONE
                    }
                    // Only after the ad loads are the loading views hidden and the bottom bar or
                    // the content chosen by emptiness.
                    if (target.adLoaded) {
                        if (mediaItem.isEmpty()) {
                            target.dataBinding.bottomBar.visibility = View.VISIBLE
                            target.dataBinding.contentLayout.visibility = View.GONE
                        } else {
                            target.dataBinding.bottomBar.visibility = View.GONE
                            target.dataBinding.contentLayout.visibility = View.VISIBLE
                        }
                        target.dataBinding.loadingBar.visibility = View.GONE
                        target.dataBinding.titleText.visibility = View.GONE
                    }
                }else{
                    println("FindDocumentFragment.initObserver isFromPreview true")
                    target.dataBinding.loadingBar.visibility = View.GONE
                    target.dataBinding.titleText.visibility = View.GONE
                    target.dataBinding.contentLayout.visibility = View.VISIBLE
                    // The reset runs in a coroutine on viewModelScope, so it may finish after the
                    // list below is submitted.
                    if(target.viewModel.filterResult.value) {
                        val viewModel = target.viewModel
                        viewModel.viewModelScope.launch {
                            viewModel.setDeleteFromPreview(false)
                        }
                    }
                    // On the preview path sorting is always applied, whatever the ad state, and
                    // the runner gets no action.
                    target.adapter.submitList(
                        target.applyFilter(target.localStorage.currentSortMode, mediaItem.toMutableList()),
                        ActionRunner(null, 22)
                    )
                }
                Unit
            }
            3-> {
               val file=p1 as File
                        (target as RecoveryFragment);val path = file.absolutePath
                        // Preview's codes: audio is 3, documents 2; files with no detected type fall
                        // back to 2 and show as a document.
                        val fileType = FileUtil.detectFileType(file)?.second?.let {
                            when (it) {
                                MediaType.Image -> 0
                                MediaType.Video -> 1
                                MediaType.Audio -> 3
                                MediaType.Document -> 2
                            }
                        } ?: 2
                        // Unlike the audio branch, this marks the preview as coming from recovered
                        // files.
                        target.findNavController()?.navigate(
                            R.id.action_recoveryFragment_to_recoveryPreviewFragment, Bundle().apply {
                                putString("filePath", path); putInt("fileType", fileType)
                                putBoolean("isFromRecovered", true)
                            })
                        Unit

                    }
            else->{
               val resultsList=p1 as List<Any?>
                (target as SolviLixVideosViewModel);
                Log.d("ScanDebug", "Received scan results, size: ${resultsList.size}")
                // Entries that are not BaseItem are dropped, e.g. [a, "x", b] keeps [a, b].
                val updated = resultsList.filterIsInstance<BaseItem>()
                // Clearing before addAll replaces the list contents instead of appending, and
                // duplicates are kept here.
                target.scannedList.clear()
                target.scannedList.addAll(updated)
                Log.d("ScanDebug", "Updated scannedList, new size: ${target.scannedList.size}")
                // The UI gets duplicates removed by equality, keeping first occurrences, e.g. [a,
                // b, a] becomes [a, b].
                val uiItems = updated.distinct()
                Log.d("ScanDebug", "Posting distinct list to UI, size: ${uiItems.size}")
                // postValue can be called off the main thread; LiveData delivers the value on the
                // main thread.
                target.itemsLiveData.postValue(uiItems)
                Unit
            }
        }
}
