/*
 * Routes one click to an action on a specific screen, chosen by the integer kind given at
 * construction. Each branch casts target to one fragment or activity and runs that screen's
 * action: launching the image picker, setting a language, opening a sort sheet or a date-range
 * picker, leaving onboarding, handing a file to another app or confirming a delete. Branches read
 * and write state owned by the screen, such as localStorage counters and first-time flags,
 * sortBottomSheet and the saved dates. Follow-up work goes to callback objects built on that same
 * screen with their own kind number.
 */
package app.feedback.upload

import android.content.Intent
import android.util.Log
import android.view.View
import android.webkit.MimeTypeMap
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.core.util.Pair
import ads.tracking.AdManager
import app.ads2.AdsIntervalGuard
import app.data.RemoteConfigHelper
import app.findaudio.ui.FindAudioCallback
import app.findaudio.ui.CallbackDispatcher as SortCallbackDispatcher
import app.callbacks.FragmentClickListener2
import app.listeners.AdCloseCallback
import app.removelargevideos.DeleteConfirmCallback
import app.quarotra.SelectionCountCallback
import app.util3.AppUtils
import app.util3.DialogHelper
import app.util3.NetworkUtil
import app.util3.ShareHelper
import com.example.photorecovery.R
import com.example.photorecovery.ui.component.bottomsheet.SortBottomSheet
import com.example.photorecovery.ui.component.findAudio.fragment.FindAudioFragment
import com.example.photorecovery.ui.component.findImage.fragment.FindImageFragment
import com.example.photorecovery.ui.component.findSuccess.FindSuccessFragment
import com.example.photorecovery.ui.component.findVideo.fragment.FindVideoFragment
import com.example.photorecovery.ui.component.intro.view.OnBoardingActivity
import com.example.photorecovery.ui.component.preview.view.PreviewFragment
import com.example.photorecovery.ui.component.removeLargeVideos.SolviLixVideosFragment
import com.example.photorecovery.ui.component.quaroTra.QuaroTraFragment
import com.example.photorecovery.ui.component.setting.view.feedback.FeedbackFragment
import com.example.photorecovery.ui.component.splash.view.AskLanguageFragment
import com.example.photorecovery.ui.component.splash.view.AskLanguageFragment2
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import findVideo.callbacks.FindVideoObserver
import java.io.File
import java.util.Locale
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * kind is fixed for the life of the listener, so one instance always performs the same action.
 * target is held as View.OnCreateContextMenuListener, a type that the fragments and
 * OnBoardingActivity here all share, and is cast to a concrete screen only inside the chosen
 * branch.
 */
class ClickDispatcher(val target: View.OnCreateContextMenuListener, val kind: Int) :
    View.OnClickListener {
    /**
     * The view argument is never read, so the action depends only on kind and target. Kinds with
     * no branch of their own, such as 4, 5, negatives or anything above 11, fall through to the
     * last branch and are treated as QuaroTraFragment.
     */
    override fun onClick(view: View?) {
        when (this.kind) {
            0 -> {
                val feedbackFragment = this.target as FeedbackFragment
                // ImageOnly limits the system photo picker to images. The picked item is delivered
                // to the callback registered with imagePickerLauncher, not to this listener.
                val request = PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
                feedbackFragment.imagePickerLauncher.launch(request)
            }

            1 -> {
                val askLanguageFragment = this.target as AskLanguageFragment
                // The resource id is passed through unchanged, and selectLanguage runs before
                // applyLanguage in this branch.
                askLanguageFragment.selectLanguage(2131362879)
                askLanguageFragment.applyLanguage()
            }

            2 -> {
                val askLanguageFragment2 = this.target as AskLanguageFragment2
                // The flag is set before either update call, and the same view id goes to both
                // updateLanguageSelection, with false, and selectLanguage.
                askLanguageFragment2.isLanguageSelected = true
                askLanguageFragment2.updateLanguageSelection(2131362877, false)
                askLanguageFragment2.selectLanguage(2131362877)
            }

            3 -> {
                val findAudioFragment = this.target as FindAudioFragment
                // When interBackAdEnabled is false, no sheet is built or shown; the user only gets
                // showToastOnce.
                if (!findAudioFragment.interBackAdEnabled) {
                    findAudioFragment.showToastOnce()
                } else {
                    // A new SortBottomSheet replaces the one in the field on every click. It is
                    // seeded with the sort mode read from localStorage at click time.
                    findAudioFragment.sortBottomSheet =
                        SortBottomSheet(findAudioFragment.localStorage.getCurrentSortMode())
                    findAudioFragment.sortBottomSheet.setStyle(0, R.style.DialogTheme)
                    // The chosen sort is delivered to FindAudioCallback with kind 1, built on this
                    // fragment.
                    findAudioFragment.sortBottomSheet.onSortSelected =
                        FindAudioCallback(findAudioFragment, 1)
                    val activity = findAudioFragment.getActivity()
                    // A null or finishing activity skips show without any message, but the new
                    // sheet stays assigned to the field.
                    if (activity != null && !activity.isFinishing()) {
                        findAudioFragment.getActivity()?.let {
                            findAudioFragment.sortBottomSheet.show(
                                it.supportFragmentManager,
                                "SortBottomSheet"
                            )
                        }
                    }
                }
            }

            6 -> {
                val findImageFragment = this.target as FindImageFragment
                // Both flags must be true for the sheet to open. Otherwise showBackAdThen runs
                // instead, and the open counter is not touched.
                if (findImageFragment.isInterstitialReady && findImageFragment.isBackAdShown) {
                    val localStorage = findImageFragment.localStorage
                    // The counter is saved before it is read back. Starting from 0, the first open
                    // stores and reads 1 and logs 1ST, and every later open reads 2, 3 and so on
                    // and logs 2ND.
                    localStorage.setFindimageDialogSortOpenCount(localStorage.getFindimageDialogSortOpenCount() + 1)
                    if (findImageFragment.localStorage.getFindimageDialogSortOpenCount() == 1) {
                        findImageFragment.logEvent("FINDIMAGE_DIALOG_SORT_OPEN_1ST")
                    } else {
                        findImageFragment.logEvent("FINDIMAGE_DIALOG_SORT_OPEN_2ND")
                    }
                    findImageFragment.sortBottomSheet =
                        SortBottomSheet(findImageFragment.localStorage.getCurrentSortMode())
                    findImageFragment.sortBottomSheet.setStyle(0, R.style.DialogTheme)
                    findImageFragment.sortBottomSheet.onSortSelected =
                        SortCallbackDispatcher(findImageFragment, 2)
                    val activity = findImageFragment.getActivity()
                    if (activity != null && !activity.isFinishing()) {
                        findImageFragment.getActivity()?.let {
                            findImageFragment.sortBottomSheet.show(
                                it.supportFragmentManager,
                                "SortBottomSheet"
                            )
                        }
                    }
                } else {
                    findImageFragment.showBackAdThen()
                }
            }

            7 -> {
                val findSuccessFragment = this.target as FindSuccessFragment
                // The rapid-click check comes first, so a rejected double tap leaves navigation
                // untouched.
                if (AppUtils.isRapidClick()) {
                    return
                }
                // If no NavController is found, the click does nothing.
                val navController = findSuccessFragment.findNavController() ?: return
                val destination = navController.currentDestination
                // Popping only while findSuccessFragment is the current destination keeps a late
                // or repeated click from popping whatever screen is already on top.
                if (destination == null || destination.id != R.id.findSuccessFragment) {
                    return
                }
                findSuccessFragment.findNavController()?.popBackStack()
            }

            8 -> {
                val findVideoFragment = this.target as FindVideoFragment
                // Without both adShown and hasSelection, only showHintToast runs, and no event is
                // logged.
                if (findVideoFragment.adShown && findVideoFragment.hasSelection) {
                    // The first-time flag is written as soon as it reads true, before the picker
                    // opens. The 1ST event is therefore tied to this click even if the picker is
                    // later dismissed.
                    if (findVideoFragment.localStorage.isFirstRecoverySlFilter()) {
                        findVideoFragment.localStorage.setFirstRecoverySlFilter()
                        findVideoFragment.logEvent("FINDVIDEO_FILTER_1ST")
                    } else {
                        findVideoFragment.logEvent("FINDVIDEO_FILTER_2ND")
                    }
                    val builder = MaterialDatePicker.Builder.dateRangePicker()
                    builder.setTitleText(findVideoFragment.getString(R.string.selectDateRange))
                    val startDate = findVideoFragment.startDate
                    // A saved range is preloaded only when both ends are non-zero; 0 is treated as
                    // unset. A range with just one end set opens with no selection.
                    if (startDate != 0L && findVideoFragment.endDate != 0L) {
                        builder.setSelection(Pair(startDate, findVideoFragment.endDate))
                    }
                    // An empty CalendarConstraints builder leaves the picker with the library's
                    // default date bounds.
                    builder.setCalendarConstraints(CalendarConstraints.Builder().build())
                    builder.setTheme(2132083478)
                    val build = builder.build()
                    // The same non-zero test gates ClearButtonInjector, which observes the
                    // dialog's lifecycle. With no saved range it is never attached.
                    if (findVideoFragment.startDate != 0L && findVideoFragment.endDate != 0L) {
                        build.lifecycle.addObserver(
                            FindVideoFragment.ClearButtonInjector(build, findVideoFragment)
                        )
                    }
                    // Cancel is handled by FragmentClickListener2 with kind 3, holding the dialog.
                    // Confirm passes the selected range, a pair of start and end milliseconds, to
                    // FindVideoObserver with kind 1, built on this fragment.
                    build.addOnNegativeButtonClickListener(FragmentClickListener2(build, 3))
                    build.addOnPositiveButtonClickListener { FindVideoObserver(findVideoFragment, 1)(it) }
                    if (findVideoFragment.localStorage.isFirstRecoveryOpenFilterDialog()) {
                        findVideoFragment.localStorage.setFirstRecoveryOpenFilterDialog()
                        findVideoFragment.logEvent("RECOVERY_SHOW_FILTER_DIALOG_FR")
                    }

                    // The dialog's own toString becomes its fragment tag, which differs for each
                    // picker instance.
                    build.show(findVideoFragment.getParentFragmentManager(), build.toString())
                } else {
                    findVideoFragment.showHintToast()
                }
            }

            9 -> {
                val onBoardingActivity = this.target as OnBoardingActivity
                if (onBoardingActivity.localStorage.isFirstIntro3Next()) {
                    onBoardingActivity.logTrackingEvent("INTROFR_INTRO4NEXT_1ST")
                    onBoardingActivity.localStorage.setFirstIntro3Next()
                } else {
                    onBoardingActivity.logTrackingEvent("INTROFR_INTRO4NEXT_2ND")
                }

                // The interstitial needs all four checks to pass, and they are evaluated left to
                // right. Any false result goes straight to navigateToMain.
                if (RemoteConfigHelper.isQcEnabled() && FirebaseRemoteConfig.getInstance()
                        .getBoolean("show_inters_oboard") && NetworkUtil.isNetworkAvailable() && AdsIntervalGuard.isAdIntervalPassed()
                ) {
                    // On this path navigateToMain is not called here; what happens after the ad
                    // closes is left to AdCloseCallback with kind 4.
                    AdManager["inter_onboarding"]
                        .show(onBoardingActivity, onBoardingActivity, AdCloseCallback(onBoardingActivity, 4))
                } else {
                    onBoardingActivity.navigateToMain()
                }
            }

            10 -> {
                val previewFragment = this.target as PreviewFragment
                val file = File(previewFragment.fileAbsolutePath)
                // Locale.ROOT keeps lowercasing independent of the device language. For example,
                // "clip.MP4" gives "mp4", which MimeTypeMap maps to "video/mp4".
                val extension = file.extension.lowercase(Locale.ROOT)
                // FileProvider turns the path into a content URI under the given authority.
                // getUriForFile throws IllegalArgumentException for a file outside the paths
                // configured for that provider.
                val createImagePath = FileProvider.getUriForFile(
                    previewFragment.requireContext(),
                    "com.example.photorecovery.fileprovider",
                    file
                )
                val singleton = MimeTypeMap.getSingleton()
                val mimeType = singleton.getMimeTypeFromExtension(extension)
                val mimeTypeNotNull = mimeType ?: "*/*"
                Log.d("mimeType", mimeTypeNotNull)
// Tạo Intent để mở hình ảnh
                val intent = Intent(Intent.ACTION_VIEW)
                intent.setDataAndType(createImagePath, mimeTypeNotNull)
                // Without the read grant, the receiving app could not open the content URI.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
// Mở ảnh bằng ứng dụng khác
                if (intent.resolveActivity(previewFragment.requireContext().packageManager) != null) {
                    previewFragment.startActivity(intent)
                } else {
                    Toast.makeText(
                        previewFragment.requireContext(),
                        previewFragment.getString(R.string.unable_to_open_image),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            11 -> {
                val solviLixVideosFragment = this.target as SolviLixVideosFragment
                // Until the scan finishes, only showWaitToast runs, and the analytics events and
                // the click throttle are skipped.
                if (solviLixVideosFragment.isScanFinished) {
                    if (solviLixVideosFragment.localStorage.isFirstRecoverySlDelete()) {
                        solviLixVideosFragment.localStorage.setFirstRecoverySlDelete()
                        solviLixVideosFragment.logEvent("RECOVERY_SL_DELETE_FR")
                    } else {
                        solviLixVideosFragment.logEvent("RECOVERY_SL_DELETE_AG")
                    }
                    // Ignore a click that follows the previous one within 600 ms
                    val currentTimeMillis = System.currentTimeMillis()
                    // The delete event above is logged before this check, so throttled clicks are
                    // counted too. lastClickTime lives in ShareHelper and is shared with any other
                    // code that sets it. A blocked click still refreshes the time, so a stream of
                    // taps less than 600 ms apart stays blocked.
                    if (currentTimeMillis - ShareHelper.lastClickTime < 600)  {
                        ShareHelper.lastClickTime = currentTimeMillis
                        return
                    }
                    ShareHelper.lastClickTime = currentTimeMillis
                    // An empty selection shows a toast, and no dialog opens.
                    if (solviLixVideosFragment.adapter.getSelectedItems().isEmpty()) {
                        Toast.makeText(
                            solviLixVideosFragment.requireContext(),
                            solviLixVideosFragment.getResources()
                                .getString(R.string.no_file_selected), Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        if (solviLixVideosFragment.localStorage.isFirstRecoveryOpenConfirmDialog()) {
                            solviLixVideosFragment.localStorage.setFirstRecoveryOpenConfirmDialog()
                            solviLixVideosFragment.logEvent("RECOVERY_SHOW_CONFIRM_DIALOG_FR")
                        } else {
                            solviLixVideosFragment.logEvent("RECOVERY_SHOW_CONFIRM_DIALOG_AG")
                        }
                        // The message text depends on the count: exactly 1 selected item uses the
                        // single-video message, and 2 or more use the plural one. The confirm
                        // action goes to DeleteConfirmCallback, built on this fragment.
                        DialogHelper.createDialog(
                            solviLixVideosFragment.requireActivity(),
                            solviLixVideosFragment.getResources()
                                .getString(R.string.deleteSelectedFiles),
                            if (solviLixVideosFragment.adapter.getSelectedItems().size > 1) {
                                solviLixVideosFragment.getResources()
                                    .getString(R.string.msg_delete_video_more_than_one_solviLixVideos)
                            } else {
                                solviLixVideosFragment.getResources()
                                    .getString(R.string.msg_delete_video_solviLixVideos)
                            },
                            DeleteConfirmCallback(solviLixVideosFragment)
                        )
                    }
                } else {
                    solviLixVideosFragment.showWaitToast()
                }
            }

            else -> {
                // Every kind not matched above lands here, so a target of any other type fails at
                // this cast.
                val quaroTraFragment = this.target as QuaroTraFragment
                // Until isDataLoaded is true, only showNotReadyMessage runs, and the counter is
                // left unchanged.
                if (quaroTraFragment.isDataLoaded) {
                    val localStorage = quaroTraFragment.localStorage
                    // This uses the same save-then-read counting as the image sort sheet: the
                    // first open reads 1 and logs 1ST, and later opens log 2ND.
                    localStorage.setRemovescDialogSortOpenCount(localStorage.getRemovescDialogSortOpenCount() + 1)
                    if (quaroTraFragment.localStorage.getRemovescDialogSortOpenCount() == 1) {
                        quaroTraFragment.logEvent("REMOVESC_DIALOG_SORT_OPEN_1ST")
                    } else {
                        quaroTraFragment.logEvent("REMOVESC_DIALOG_SORT_OPEN_2ND")
                    }
                    quaroTraFragment.sortBottomSheet =
                        SortBottomSheet(quaroTraFragment.localStorage.getCurrentSortMode())
                    quaroTraFragment.sortBottomSheet.setStyle(0, R.style.DialogTheme)
                    quaroTraFragment.sortBottomSheet.onSortSelected =
                        SelectionCountCallback(quaroTraFragment, 0)
                    val activity = quaroTraFragment.getActivity()
                    if (activity != null && !activity.isFinishing()) {
                        quaroTraFragment.getActivity()?.let {
                            quaroTraFragment.sortBottomSheet.show(
                                it.supportFragmentManager,
                                "SortBottomSheet"
                            )
                        }
                    }
                } else {
                    quaroTraFragment.showNotReadyMessage()
                }
            }
        }
    }
}
