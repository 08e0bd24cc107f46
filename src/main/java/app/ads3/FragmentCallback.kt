/*
 * A single function object whose kind picks one of five bodies, and target and arg must have the
 * types that body casts to, or a ClassCastException is thrown. Kind 0 hands an AdError to an
 * AdCallback, kind 1 applies a picked date range to a FindAudioFragment, and kind 2 publishes a
 * ScanViewModel's results and finished flag. Kind 3 handles a HomeFragment rating, and any other
 * kind opens a rename dialog for a File on a RecoveryFragment. Each body returns Unit.
 */
package app.ads3

import android.graphics.drawable.ColorDrawable
import android.text.InputFilter
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import ads.listener.AdCallback
import app.bridge.DebugLogger
import app.click.ClickHandler
import app.filelist.FileNameTextWatcher
import app.filelist.RenameClickListener
import app.findaudio.ui.FragmentAction
import app.viewmodel.ScanViewModel
import app.screen.DeferredAction
import app.util3.AppUtils
import com.example.photorecovery.ui.component.findAudio.fragment.FindAudioFragment
import com.example.photorecovery.ui.component.home.fragment.HomeFragment
import com.example.photorecovery.ui.component.recovery.fragment.RecoveryFragment
import com.example.photorecovery.ui.component.splash.dialog.ConfirmApplyLanguageBottomSheet
import com.google.android.gms.ads.AdError
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import java.io.File

// Callback shared by several screens; [kind] selects which body runs on [target].
class FragmentCallback(
    val target: Any?,
    val kind: Int
) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? {
        return when (kind) {
            0 -> {
                val callback = arg as AdCallback
                callback.onAdFailedToShow(target as AdError)
                Unit
            }
            1 -> {
                // The pair's first and second values are cast to Number and turned into Long,
                // becoming the start and end that are stored on the fragment and passed to
                // viewModel.filter.
                val selection = arg as androidx.core.util.Pair<*, *>
                val fragment = target as FindAudioFragment
                fragment.startDate = (selection.first as Number).toLong()
                fragment.endDate = (selection.second as Number).toLong()
                val endDate = fragment.endDate
                Log.d(
                    "Start & end date",
                    "start: ${fragment.startDate}, end: $endDate"
                )
                fragment.viewModel.filter(fragment.startDate, fragment.endDate)
                // The fragment is marked as filtered before its filter UI is refreshed.
                fragment.isFilterReset = false
                fragment.updateFilterUi()
                val binding = fragment.getBinding()
                val drawable = ContextCompat.getDrawable(fragment.requireContext(), 2131231400)
                binding.previewImage.setImageDrawable(drawable)
                Unit
            }
            2 -> {
                val finished = arg as Boolean
                val scanViewModel = target as ScanViewModel
                Log.d("ScanDebug", "Scan finished: $finished")
                // Results are published only for a finished scan that was not cancelled, while
                // scanFinished is posted in every case, false included. toMutableList copies
                // scannedItems, so the list handed to buildResultItems does not change if
                // scannedItems changes later.
                if (finished && !scanViewModel.isCancelled) {
                    val list = scanViewModel.scannedItems.toMutableList()
                    DebugLogger.logWithCount(list.size, "Scan finished, final list size: ", "ScanDebug")
                    scanViewModel.results.postValue(ScanViewModel.buildResultItems(list).toList())
                }
                scanViewModel.scanFinished.postValue(finished)
                Unit
            }
            3 -> {
                val rating = arg as Int
                val fragment = target as HomeFragment
                val prefs = fragment.localStorage
                // The counter is raised before it is read, so going from 0 to 1 logs the
                // first-time event, and every later rating, such as from 1 to 2, logs the second
                // event.
                prefs.setHomeDialogRatingYesCount(prefs.getHomeDialogRatingYesCount() + 1)
                if (fragment.localStorage.getHomeDialogRatingYesCount() == 1) {
                    fragment.logEvent("HOME_DIALOG_RATING_YES_1ST")
                } else {
                    fragment.logEvent("HOME_DIALOG_RATING_YES_2ND")
                }
                // markIsShowRating runs for every rating value, before any branch is taken.
                fragment.localStorage.markIsShowRating()
                // Ratings 1 to 3 open the feedback sheet. Ratings 4 and 5 open the Play Store when
                // a context exists and then dismiss the rating sheet. Any other value only
                // dismisses it.
                if (rating != 1 && rating != 2 && rating != 3) {
                    if (rating != 4 && rating != 5) {
                        fragment.ratingBottomSheet?.dismiss()
                    } else {
                        val context = fragment.context
                        if (context != null) {
                            AppUtils.openPlayStore(context)
                        }
                        fragment.ratingBottomSheet?.dismiss()
                    }
                } else {
                    val feedbackPrefs = fragment.localStorage
                    // The feedback counter follows the same raise-then-read pattern, so only its
                    // first increment logs the first-time event.
                    feedbackPrefs.setHomeDialogFeedbackOpenCount(feedbackPrefs.getHomeDialogFeedbackOpenCount() + 1)
                    if (fragment.localStorage.getHomeDialogFeedbackOpenCount() == 1) {
                        fragment.logEvent("HOME_DIALOG_FEEDBACK_OPEN_1ST")
                    } else {
                        fragment.logEvent("HOME_DIALOG_FEEDBACK_OPEN_2ND")
                    }
                    val title = fragment.getString(2132017406)
                    val description = fragment.getString(2132017294)
                    val positiveLabel = fragment.getString(2132017406)
                    val negativeLabel = fragment.getString(2132017233)
                    val sheet = ConfirmApplyLanguageBottomSheet(title, description, positiveLabel, negativeLabel)
                    // The sheet is stored on the fragment before it is set up, and its positive
                    // and negative clicks are routed to FragmentAction kind 1 and DeferredAction
                    // kind 3 on the same fragment.
                    fragment.feedbackBottomSheet = sheet
                    sheet.initLanguage(fragment.context, fragment.localStorage.getLangCode())
                    fragment.feedbackBottomSheet?.setStyle(0, 2132082703)
                    val feedbackSheet = fragment.feedbackBottomSheet
                    feedbackSheet?.onPositiveClick = FragmentAction(fragment, 1)
                    feedbackSheet?.onNegativeClick = DeferredAction(fragment, 3)
                    val activity = fragment.activity
                    // The sheet is shown only while the activity exists and is not finishing, but
                    // it is built and stored either way.
                    if (activity != null && !activity.isFinishing) {
                        fragment.activity?.supportFragmentManager?.let { fragmentManager ->
                            fragment.feedbackBottomSheet?.show(fragmentManager, "RatingAppBottomSheet")
                        }
                    }
                }
                Unit
            }
            else -> {
                val file = arg as File
                val fragment = target as RecoveryFragment
                val prefs = fragment.localStorage
                // The rename counter uses the same raise-then-read pattern as the rating and
                // feedback counters.
                prefs.setRecoveryDialogRenameOpenCount(prefs.getRecoveryDialogRenameOpenCount() + 1)
                if (fragment.localStorage.getRecoveryDialogRenameOpenCount() == 1) {
                    fragment.logEvent("RECOVERY_DIALOG_RENAME_OPEN_1ST")
                } else {
                    fragment.logEvent("RECOVERY_DIALOG_RENAME_OPEN_2ND")
                }
                val context = fragment.requireContext()
                val builder = AlertDialog.Builder(context)
                // The lookups below use requireViewById, which throws if the inflated layout lacks
                // one of these ids.
                val view = LayoutInflater.from(fragment.requireContext()).inflate(2131558486, null)
                val errorView = view.requireViewById<View>(2131362199)
                val inputLayout = view.requireViewById<TextInputLayout>(2131362194)
                val editText = view.requireViewById<TextInputEditText>(2131362195)
                val cancelButton: View = view.requireViewById<FrameLayout>(2131362052)
                val renameButton = view.requireViewById<FrameLayout>(2131362055)
                // File name without directory and extension
                val path = file.path
                val fileName: String
                // When the path is empty, the name is empty. Otherwise the directory and the
                // last extension are stripped. "/a/b/photo.jpg" gives "photo", and "photo.jpg"
                // gives "photo". "/a.b/photo" also gives "photo", because its dot lies before the
                // last separator.
                if (TextUtils.isEmpty(path)) {
                    fileName = ""
                } else {
                    val dotIndex = path.lastIndexOf('.')
                    val separatorIndex = path.lastIndexOf(File.separator)
                    fileName = if (separatorIndex == -1) {
                        // With no separator, a name that starts with its only dot, such as
                        // ".nomedia", becomes an empty string.
                        if (dotIndex != -1) path.substring(0, dotIndex) else path
                    } else if (dotIndex != -1 && separatorIndex <= dotIndex) {
                        path.substring(separatorIndex + 1, dotIndex)
                    } else {
                        // This branch also covers a path with no dot at all, so "/a/b/photo" gives
                        // "photo".
                        path.substring(separatorIndex + 1)
                    }
                }
                editText.setText(fileName)
                // The cursor is placed at the end of the prefilled name.
                editText.setSelection(fileName.length)
                // The edit field accepts at most 60 characters through this filter.
                editText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(60))
                editText.setPadding(40, 40, 40, 40)
                // The watcher gets the input layout, the error view and the rename button so it
                // can react to each edit, while the rename click gets the original name and the
                // File.
                editText.addTextChangedListener(FileNameTextWatcher(editText, inputLayout, errorView, renameButton, fragment))
                renameButton.setOnClickListener(RenameClickListener(editText, fileName, fragment, file))
                cancelButton.setOnClickListener(ClickHandler(fragment, 12))
                val dialog = builder.create()
                // The dialog is kept on the fragment, its content view is set after create, and
                // ColorDrawable(0) gives the window a fully transparent background.
                fragment.renameDialog = dialog
                dialog.setView(view)
                dialog.window?.setBackgroundDrawable(ColorDrawable(0))
                // Because the check short-circuits, requireActivity is reached only while the
                // fragment is added, and the dialog is shown only if its activity is not
                // finishing.
                if (fragment.isAdded && !fragment.requireActivity().isFinishing) {
                    fragment.renameDialog?.show()
                }
                Unit
            }
        }
    }
}
