/*
 * Routes one callback value to one of four handlers, picked by type, each of which casts target
 * and value to the types it expects. Type 0 restyles the image-list action bar from a selected
 * count, and type 1 stores scan results in the audio view model. Type 2 opens the delete-file
 * dialog on the recovery screen. Any other type applies a sort mode to the large-videos list. A
 * target or value of the wrong type throws a cast exception.
 */
package app.findfiles.listeners

import android.util.Log
import androidx.core.content.ContextCompat
import app.bridge.DebugLogger
import app.click.LazyFactory
import app.recovery.find.FindAudioViewModel
import app.util3.DialogHelper
import com.example.photorecovery.R
import com.example.photorecovery.ui.component.findImage.fragment.FindImageFragment
import com.example.photorecovery.ui.component.recovery.fragment.RecoveryFragment
import com.example.photorecovery.ui.component.removeLargeVideos.SolviLixVideosFragment
import java.io.File

class FindImageDispatchFunction(
    private val target: Any,
    private val type: Int,
) : Function1<Any?, Any?> {

    override fun invoke(value: Any?): Any? {
        return when (type) {

            0 -> {
                val count = value as Int
                val fragment = target as FindImageFragment

                // At least one selected item gives the enabled colours and the "delete selected"
                // label with the count filled in.
                if (count >= 1) {
                    fragment.dataBinding.apply {
                        labelOne.text = fragment.resources.getString(R.string.delete_selected, count)
                        labelOne.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.text_color))
                        labelTwo.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.text_color))
                        arrowIcon.imageTintList = ContextCompat.getColorStateList(fragment.requireContext(), R.color.text_color)
                        infoIcon.imageTintList = ContextCompat.getColorStateList(fragment.requireContext(), R.color.text_color)
                        firstRow.backgroundTintList = ContextCompat.getColorStateList(fragment.requireContext(), R.color.select_all_color)
                        thirdRow.backgroundTintList = ContextCompat.getColorStateList(fragment.requireContext(), R.color.select_all_color_pressed)

                        println("FindImageFragment.countFileSelect countFileSelect: $count with countFile: ${fragment.scanCount}")

                        // Select-all is on only when the count equals the number of scanned items.
                        // For example, with scanCount 10, a count of 10 shows "unselect all" and a
                        // count of 9 shows "select all".
                        if (count == fragment.scanCount) {
                            fragment.isAllSelected = true
                            radioButton.isChecked = true
                            labelThree.text = fragment.resources.getString(R.string.unselect_all)
                        } else {
                            fragment.isAllSelected = false
                            radioButton.isChecked = false
                            labelThree.text = fragment.resources.getString(R.string.select_all)
                        }

                    }
                } else {
                    // A count of zero, or any negative value, gives the disabled greys and always
                    // clears select-all.
                    fragment.dataBinding.apply {
                        labelOne.text = fragment.resources.getString(R.string.select_files_lowercase)
                        labelOne.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.dark_transparent_highlight_grey_40))
                        labelTwo.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.dark_transparent_highlight_grey_40))
                        arrowIcon.imageTintList = ContextCompat.getColorStateList(fragment.requireContext(), R.color.dark_transparent_highlight_grey_40)
                        infoIcon.imageTintList = ContextCompat.getColorStateList(fragment.requireContext(), R.color.dark_transparent_highlight_grey_40)
                        firstRow.backgroundTintList = ContextCompat.getColorStateList(fragment.requireContext(), R.color.bg_color_disabled)
                        thirdRow.backgroundTintList = ContextCompat.getColorStateList(fragment.requireContext(), R.color.bg_color_disabled)

                        fragment.isAllSelected = false
                        radioButton.isChecked = false
                        labelThree.text = fragment.resources.getString(R.string.select_all)
                    }
                }
                Unit
            }

            1 -> {
                @Suppress("UNCHECKED_CAST")
                val scannedFiles = value as List<Nothing>
                val viewModel = target as FindAudioViewModel
                Log.d("ScanDebug", "Received scan results, size: ${scannedFiles.size}")
                // The results are copied before scannedList is cleared, so addAll still works even
                // if value is the same list object as scannedList.
                val files = scannedFiles.toList()
                viewModel.scannedList.apply {
                    clear()
                    addAll(files)
                }
                Log.d("ScanDebug", "Updated scannedList, new size: ${viewModel.scannedList.size}")
                // Duplicates are dropped only from the list posted to the UI; scannedList keeps
                // them. postValue can be called from a background thread.
                val distinct = files.distinct()
                DebugLogger.log(distinct.size, "Posting distinct list to UI, size: ", "ScanDebug")
                // While the view model is loading, the list is still stored but not posted.
                if (!viewModel.isLoading) {
                    viewModel.audioItems.postValue(distinct)
                }
                Unit
            }

            2 -> {
                val file = value as File
                val recoverFragment = target as RecoveryFragment
                // The open counter is stored, so it keeps counting across dialogs. Open 1 logs the
                // "1ST" event, and opens 2, 3 and later all log "2ND".
                recoverFragment.localStorage.setRecoveryDialogDeleteOpenCount(recoverFragment.localStorage.getRecoveryDialogDeleteOpenCount() + 1)
                if (recoverFragment.localStorage.getRecoveryDialogDeleteOpenCount() == 1) {
                    recoverFragment.logEvent("RECOVERY_DIALOG_DELETE_OPEN_1ST")
                } else {
                    recoverFragment.logEvent("RECOVERY_DIALOG_DELETE_OPEN_2ND")
                }
                // The dialog is kept in the fragment's dialog field, and its confirm goes to
                // FileActionListener with this file.
                recoverFragment.dialog = DialogHelper.createDialog(
                    recoverFragment.requireActivity(),
                    recoverFragment.resources.getString(R.string.delete_this_file),
                    recoverFragment.resources.getString(R.string.confirm_delete_file),
                    RecoveryFragment.FileActionListener(recoverFragment, file)
                )
                Unit
            }

            else -> {
                val filterType = value as Int
                val fragment = target as SolviLixVideosFragment
                // The sort mode is saved before the list is filtered, so it is stored even if
                // filtering fails.
                fragment.localStorage.setCurrentSortMode(filterType)
                fragment.adapter.submitUniqueList(
                    fragment.filterItems(filterType, null),
                    LazyFactory(fragment, 7)
                )
                Unit
            }
        }

    }
}
