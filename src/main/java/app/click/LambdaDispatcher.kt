/*
 * A `(Any?) -> Any?` callback whose `action` code picks what to do with the single argument `p1`
 * and the captured `target`. Each branch casts both to the types it expects. There is a settings
 * rating choice, a collection element formatter, the end of a photo recovery, loading flags for
 * the image and video view models, and sharing a file. Every branch except 1 returns Unit. Branch
 * 1 returns the formatted string.
 */
package app.click

import android.media.MediaScannerConnection
import android.net.Uri
import android.widget.Toast

import androidx.fragment.app.DialogFragment

import app.callbacks.FragmentActionLambda
import app.recovery.find.FindImageViewModel
import app.util3.AppUtils
import app.util3.MediaScanner
import app.util3.ShareHelper
import findvideo.viewmodel.FindVideoViewModel
import com.example.photorecovery.R
import app.media.FileItem as Item
import com.example.photorecovery.ui.component.findImage.fragment.FindImageFragment
import com.example.photorecovery.ui.component.removeLargeVideos.SolviLixVideosFragment
import com.example.photorecovery.ui.component.setting.view.SettingFragment
import com.example.photorecovery.ui.component.splash.dialog.ConfirmApplyLanguageBottomSheet

import app.logging.ErrorLogger

import java.io.File

class LambdaDispatcher(
    val target: Any,
    val action: Int
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {

        // When `action` is not 0 to 4, the else branch treats `p1` as a File to share.
        when (action) {
            0 -> {
                val choose = p1 as Int
                val fragment = target as SettingFragment
                // The yes-counter is raised before it is read. The first "yes" therefore reads 1
                // and logs the _1ST event, and every later one logs _2ND.
                fragment.localStorage.setSettingFragDialogRatingYesCount(fragment.localStorage.getSettingFragDialogRatingYesCount() + 1)
                if (fragment.localStorage.getSettingFragDialogRatingYesCount() == 1) {
                    fragment.logEvent("SETTINGFR_DIALOG_RATING_YES_1ST")
                } else {
                    fragment.logEvent("SETTINGFR_DIALOG_RATING_YES_2ND")
                }

                // Choices 1 to 3 open the feedback bottom sheet. Choices 4 and 5 send the user to
                // the Play Store. Any other value only closes the rating sheet.
                if (choose == 1 || choose == 2 || choose == 3) {
                    val title: String = fragment.getString(R.string.lang_RecApp)
                    val content: String = fragment.getString(R.string.lang_RecAppContent)
                    val done: String = fragment.getString(R.string.lang_RecApp)
                    val cancel: String = fragment.getString(R.string.common_cancel)
                    val confirmApplyLanguageBottomSheet = ConfirmApplyLanguageBottomSheet(
                        title,
                        content,
                        done,
                        cancel
                    )
                    // The sheet is kept on the fragment, so the callbacks and the show call below
                    // all use that same instance.
                    fragment.confirmLanguageBottomSheet = confirmApplyLanguageBottomSheet
                    fragment.confirmLanguageBottomSheet!!.applyLanguage(
                        fragment.context,
                        fragment.localStorage.getLangCode()
                    )
                    fragment.confirmLanguageBottomSheet!!.setStyle(
                        DialogFragment.STYLE_NORMAL, R.style.MyCustomDialogTheme
                    )

                    // onDone and onCancel point back at the fragment with codes 0 and 1 in their
                    // own dispatcher classes.
                    fragment.confirmLanguageBottomSheet!!.onDone =
                        (FragmentActionInvoker(fragment, 0))
                    fragment.confirmLanguageBottomSheet!!.onCancel =
                        (FragmentActionLambda(fragment, 1))

                    // activity is checked before requireActivity, so a detached fragment skips the
                    // show instead of throwing. A finishing activity is also skipped.
                    if (fragment.activity != null && !fragment.requireActivity().isFinishing) {
                        fragment.activity?.let {
                            fragment.confirmLanguageBottomSheet!!.show(
                                it.supportFragmentManager,
                                "RatingAppBottomSheet"
                            )
                        }
                    }

                } else if (choose == 4 || choose == 5) {

                    // Without a context the Play Store is not opened, but the rating sheet below
                    // is still dismissed.
                    if (fragment.context != null) {
                        AppUtils.openPlayStore(
                            fragment.context!!,
                        )
                    }
                    if (fragment.ratingAppBottomSheet != null) {
                        fragment.ratingAppBottomSheet!!.dismiss()
                    }
                } else {
                    if (fragment.ratingAppBottomSheet != null) {
                        fragment.ratingAppBottomSheet!!.dismiss()
                    }
                }
            }

            1 -> {
                // This formats one element of a collection. An element that is the collection
                // itself prints as "(this Collection)" instead of recursing.
                return if (p1 === target) "(this Collection)" else p1.toString()
            }

            2 -> {
                val uris = p1 as List<String>?
                val fragment = target as FindImageFragment
                // The branch is chosen by which view-model flag is pending: a multi-selection
                // recovery, or a recovery from the preview. If neither is set, the call does
                // nothing.
                if (fragment.viewModel.recoverSelectedPending) {
                    // This branch requires a non-null list of recovered paths and throws if it
                    // gets null.
                    uris!!
                    fragment.resetSelection()


                    if (fragment.isAllSelected) {
                        fragment.isAllSelected = false
                    }
                    if (fragment.dataBinding.radioButton.isChecked()) {
                        fragment.dataBinding.radioButton.setChecked(false)
                    }
                    // The toast message depends on the count. With 3 paths, the export message is
                    // formatted with 3. With 0 or 1 path, the plain "save complete" message is
                    // shown.
                    if (uris.size > 1) {
                        Toast.makeText(
                            fragment.requireContext(),
                            String.format(fragment.resources.getString(R.string.da_gallery_items_export_msg), uris.size),
                            Toast.LENGTH_SHORT

                        ).show()
                        // A local-storage first-time flag picks the event. The first multi
                        // recovery logs _1ST and sets the flag, so every later one logs _2ND.
                        if(fragment.localStorage.isFirstRecoveryMultiPhoto()){
                            fragment.localStorage.setFirstRecoveryMultiPhoto()
                           fragment.logEvent("FINDIMAGE_RECOVER_MULTI_1ST")}else{
                            fragment.logEvent("FINDIMAGE_RECOVER_MULTI_2ND")

                        }
                    } else {
                        if(fragment.localStorage.isFirstRecoverySinglePhoto()){
                            fragment.localStorage.setFirstRecoverySinglePhoto()
                            fragment.logEvent("FINDIMAGE_RECOVER_SINGLE_1ST")}else{
                            fragment.logEvent("FINDIMAGE_RECOVER_SINGLE_2ND")

                        }
                        Toast.makeText(
                            fragment.requireContext(),
                            fragment.resources.getString(R.string.lang_SAVE_COMPLETE),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    // The success counter grows by one per recovery batch, not per file.
                    fragment.localStorage.setRecoverSuccess(fragment.localStorage.getRecoverSuccess()+1)
                    val context = fragment.requireContext()
                    // The external storage scan runs first, then the recovered paths are handed to
                    // MediaScanner.scanFiles.
                    MediaScanner.scanExternalStorage(context)
                    MediaScanner.scanFiles(fragment.requireContext(), uris)
                    // The pending flag is cleared so a later callback is not handled as this
                    // recovery again.
                    fragment.viewModel.recoverSelectedPending = false
                } else if (fragment.viewModel.recoverPreviewPending) {

                    if (fragment.localStorage.isFirstRecoveryPhotoFromPreview()) {
                        fragment.localStorage.setFirstRecoveryPhotoFromPreview()
                        fragment.logEvent("FINDIMAGE_RECOVER_FROM_PREVIEW_1ST")
                    } else {
                        fragment.logEvent("FINDIMAGE_RECOVER_FROM_PREVIEW_2ND")

                    }
                    // Update the item in the adapter to set deleted=false
                    val adapter = fragment.adapter
                    val fileItem = fragment.viewModel.previewItem
                    fileItem?.let {

                        // toMutableList copies the list but keeps the same item objects, so
                        // changing `deleted` here changes the item the adapter shows.
                        val currentList = adapter.currentList.toMutableList()
                        val index = currentList.indexOf(fileItem)
                        // indexOf returns -1 when the preview item is not in the current list. In
                        // that case no row is updated.
                        if (index != -1) {
                            val item = currentList[index]
                            (item as Item).deleted = false

                            // The item was changed in place, so the row is redrawn by index
                            // instead of by submitting a new list.
                            adapter.notifyItemChanged(index)
                        }
                    }

                    if (fragment.isAllSelected) {
                        fragment.isAllSelected = false
                    }
                    if (fragment.dataBinding.radioButton.isChecked()) {
                        fragment.dataBinding.radioButton.setChecked(false)
                    }
                    val context = fragment.requireContext()
                    try {
                        // A null `p1` becomes an empty path array. A scan failure is only logged,
                        // and the flag below is still cleared.
                        MediaScannerConnection.scanFile(
                            context, uris.orEmpty().toTypedArray(), null, null
                        )
                    } catch (e: Exception) {
                        ErrorLogger.logError(e.message)
                    }
                    fragment.viewModel.recoverPreviewPending = false
                }
            }

            3 -> {
                val isLoading = p1 as Boolean
                val viewModel1 = target as FindImageViewModel
                // When loading is true, the flag is set at once with value. Groups built from a
                // copy of scannedFiles are then posted. When it is false, only the flag is posted.
                if (isLoading) {
                    viewModel1.loading.value = isLoading
                    val list = viewModel1.scannedFiles.toList()
                    viewModel1.groupedFiles.postValue(
                        viewModel1.groupByDay(list).toList()
                    )
                } else {
                    viewModel1.loading.postValue(isLoading)
                }
            }

            4 -> {
                val isLoading = p1 as Boolean
                val viewModel1 = target as FindVideoViewModel
                // The video view model only gets the flag posted. No grouping is done.
                viewModel1._loadingState.postValue(isLoading)
            }

            else -> {
                val file = p1 as File
                val fragment = target as SolviLixVideosFragment
                // The first share sets the stored flag and logs _FR. Every later share logs _AG.
                if (fragment.localStorage.isFirstRecoverySlShare()) {
                    fragment.localStorage.setFirstRecoverySlShare()
                    fragment.logEvent("RECOVERY_SL_SHARE_FR")
                } else {
                    fragment.logEvent("RECOVERY_SL_SHARE_AG")
                }

                fragment.viewModel
                val context = fragment.requireContext()
                ShareHelper.shareFile(context, file)
            }
        }
        return Unit
    }

}
