/*
 * Runs one of several unrelated actions chosen by the integer type, casting owner and data to
 * whatever that branch needs. Type 0 passes a load error to an ad callback. Type 1 restyles an
 * audio fragment's footer for a selection count. Type 2 pushes an image list into a view model's
 * state. Type 3 finishes a document recovery. Type 4 publishes scan results. Any other type tests
 * a file item against a file, and only this fallback returns a meaningful value, a Boolean.
 */
package ads

import android.media.MediaScannerConnection
import android.util.Log
import android.widget.Toast
import androidx.core.content.ContextCompat
import ads.listener.AdCallback
import app.bridge.DebugLogger
import app.media.FileItem as ScannedFile
import app.logging.ErrorLogger
import app.media.BaseItem
import app.media.FileItem
import app.recovery.find.FindDocumentState
import app.recovery.find.FindDocumentViewModel
import app.scan.duplicate.DuplicateImageViewModel
import app.util3.MediaScanner
import com.example.photorecovery.R
import com.example.photorecovery.ui.component.findAudio.fragment.FindAudioFragment
import com.example.photorecovery.ui.component.findImage.fragment.FindDocumentFragment
import com.google.android.gms.ads.LoadAdError
import kotlinx.coroutines.flow.update
import java.io.File

/**
 * Single-argument callback whose behaviour and [owner] type depend on [type].
 */
class AdActionCallback(
    val owner: Any,
    val type: Int
) : (Any?) -> Any? {
    /**
     * Each branch casts without checking, so an owner or data of the wrong type for the given type
     * throws ClassCastException.
     */
    override fun invoke(data: Any?): Any? = when (type) {
        // Here the owner holds the LoadAdError and data is the listener, so one instance delivers
        // the same error to whichever callback it is invoked with.
        0 -> {
            (data as AdCallback).onAdFailedToLoad(owner as LoadAdError)
        }
        1 -> {
            // The data is the number of selected items, and the owner is the fragment whose footer
            // is restyled.
            val count = data as Int
            val fragment = owner as FindAudioFragment
            // Any positive count switches the footer to the highlighted white and tinted look.
            if (count >= 1) {
                fragment.requireBinding().labelOne.text = fragment.resources.getString(R.string.failed_number_audio, count)
                fragment.requireBinding().labelOne.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.white))
                fragment.requireBinding().labelTwo.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.white))
                fragment.requireBinding().endIcon.setImageTintList(ContextCompat.getColorStateList(fragment.requireContext(), R.color.white))
                fragment.requireBinding().checkIcon.setImageTintList(ContextCompat.getColorStateList(fragment.requireContext(), R.color.white))
                fragment.requireBinding().footerLayout.setBackgroundTintList(ContextCompat.getColorStateList(fragment.requireContext(), R.color.covr_object_rgb))
                fragment.requireBinding().actionLayout.setBackgroundTintList(ContextCompat.getColorStateList(fragment.requireContext(), R.color.child_rgb))
                // Equal counts mean everything is selected, e.g. pageIndex 5 and count 5 check the
                // radio and show "deselect all", while count 3 shows "select all".
                if (count == fragment.pageIndex) {
                    fragment.isAllSelected = true
                    fragment.requireBinding().selectRadio.isChecked = true
                    fragment.requireBinding().labelThree.setText(fragment.resources.getString(R.string.deselect_all))
                } else {
                    fragment.isAllSelected = false
                    fragment.requireBinding().selectRadio.isChecked = false
                    fragment.requireBinding().labelThree.setText(fragment.resources.getString(R.string.select_all))
                }
            } else {
                // A count of zero or less restores the muted colours and the generic label but
                // leaves isAllSelected and the radio as they were.
                fragment.requireBinding().labelOne.text = fragment.resources.getString(R.string.failed_number_)
                fragment.requireBinding().labelOne.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.list_item_label_color))
                fragment.requireBinding().labelTwo.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.list_item_label_color))
                fragment.requireBinding().endIcon.setImageTintList(ContextCompat.getColorStateList(fragment.requireContext(), R.color.list_item_label_color))
                fragment.requireBinding().checkIcon.setImageTintList(ContextCompat.getColorStateList(fragment.requireContext(), R.color.list_item_label_color))
                fragment.requireBinding().footerLayout.setBackgroundTintList(ContextCompat.getColorStateList(fragment.requireContext(), R.color.app_bottom))
                fragment.requireBinding().actionLayout.setBackgroundTintList(ContextCompat.getColorStateList(fragment.requireContext(), R.color.app_bottom))
            }
        }
        2 -> {
            // filterIsInstance drops any element that is not a BaseItem before it reaches the
            // state.
            val list = data as List<*>
            val vm = owner as DuplicateImageViewModel
            DebugLogger.logWithSize(list.size, "observeImageData: received new data, size: ", vm.tag)
            // The state is replaced through copy inside update, so only listDataImage changes and
            // other fields keep their values.
            vm._state.update { it.copy(listDataImage = list.filterIsInstance<BaseItem>()) }
        }
        3 -> {
            // The data is the list of saved file paths, cast without an element check.
            val list = data as List<String>
            val fragment = owner as FindDocumentFragment
            // The scanning flag marks a bulk recovery and ready marks a recovery from preview.
            // Each path clears its own flag at the end, so a repeated emission is not handled
            // twice.
            if (fragment.viewModel.scanning) {
                fragment.resetSelection()
                if (fragment.isAllSelected) fragment.isAllSelected = false
                if (fragment.requireBinding().selectRadio.isChecked) fragment.requireBinding().selectRadio.isChecked = false
                // Two or more paths count as a multi-file recovery, and zero or one falls to the
                // single-file message.
                if (list.size > 1) {
                    // The first-time flag is consumed on first use, so later recoveries log the
                    // 2ND event.
                    if (fragment.localStorage.isFirstRecoveryMultiDocument()) {
                        fragment.localStorage.setFirstRecoveryMultiDocument()
                        fragment.logEvent("FINDDOCUMENT_RECOVER_MULTI_1ST")
                    } else {
                        fragment.logEvent("FINDDOCUMENT_RECOVER_MULTI_2ND")
                    }
                    Toast.makeText(
                        fragment.requireContext(), String.format(fragment.resources
                            .getString(R.string.toast_audios_saved_url_wrapping_comment_free), list.size),
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    if (fragment.localStorage.isFirstRecoverySingleDocument()) {
                        fragment.localStorage.setFirstRecoverySingleDocument()
                        fragment.logEvent("FINDDOCUMENT_RECOVER_SINGLE_1ST")
                    } else {
                        fragment.logEvent("FINDDOCUMENT_RECOVER_SINGLE_2ND")
                    }
                    Toast.makeText(
                        fragment.requireContext(), fragment.resources
                            .getString(R.string.toast_audio_saved_url_wrapping_comment_free),
                        Toast.LENGTH_SHORT
                    ).show()
                }
                val storage = fragment.localStorage
                // The success counter goes up once per callback, not once per file.
                storage.setRecoverSuccess(storage.getRecoverSuccess() + 1)
                // The whole external storage is rescanned first, then each recovered path, so the
                // files show up in the media index.
                MediaScanner.scanExternalStorage(fragment.requireContext())
                MediaScanner.scanFiles(fragment.requireContext(), list)
                fragment.viewModel.scanning = false
            } else if (fragment.viewModel.ready) {
                if (fragment.localStorage.isFirstRecoveryDocumentFromPreview()) {
                    fragment.localStorage.setFirstRecoveryDocumentFromPreview()
                    fragment.logEvent("FINDDOCUMENT_RECOVER_FROM_PREVIEW_1ST")
                } else {
                    fragment.logEvent("FINDDOCUMENT_RECOVER_FROM_PREVIEW_2ND")
                }
                val adapter = fragment.adapter
                val previewItem = fragment.viewModel.currentItem
                if (previewItem != null) {
                    // toMutableList makes a shallow copy, so clearing deleted on the found element
                    // changes the same object the adapter shows, and notifyItemChanged rebinds it.
                    val list = adapter.currentList.toMutableList()
                    val index = list.indexOf(previewItem)
                    // If the previewed item is not in the adapter's list, indexOf gives -1 and no
                    // row is updated.
                    if (index != -1) {
                        (list[index] as FileItem).deleted = false
                        adapter.notifyItemChanged(index)
                    }
                }
                if (fragment.isAllSelected) fragment.isAllSelected = false
                if (fragment.requireBinding().selectRadio.isChecked) fragment.requireBinding().selectRadio.isChecked = false
                val context = fragment.requireContext()
                // A failure to start the scan is only logged by its message and does not stop the
                // flag reset below.
                try {
                    MediaScannerConnection.scanFile(
                        context,
                        list.toTypedArray(), null, null
                    )
                } catch (e: Exception) {
                    ErrorLogger.log(e.message)
                }
                fragment.viewModel.ready = false
            }
            // The explicit Unit makes this branch yield Unit whichever path ran.
            Unit
        }
        4 -> {
            val isFinished = data as Boolean
            val vm = owner as FindDocumentViewModel
            Log.d("ScanDebug", "Scan finished: $isFinished")
            // Results are published only when the scan has finished and no filter is active. An
            // unfinished or filtering update only changes the loading state.
            if (isFinished && !vm.filtering) {
                // The items are snapshotted before grouping, so later additions do not change the
                // list that is published. The worker fills them before it reports the end.
                val finalList = FindDocumentState.items.toList()
                DebugLogger.logWithSize(finalList.size, "Scan finished, final list size: ", "ScanDebug")
                vm.filesLiveData.setValue(FindDocumentViewModel.groupByDate(finalList).toList())
            }
            // The loading value mirrors isFinished whether or not a list was published, so
            // observers get true once the scan ends.
            vm.loadingLiveData.setValue(isFinished)
        }
        else -> (data as ScannedFile).file == owner as File
    }
}
