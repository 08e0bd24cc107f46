/*
 * One click handler shared by many screens: kind decides what target is cast to and which branch
 * runs, and each branch works through that screen's own fields and methods. Several branches share
 * a path: check a ready flag, record a first-time or repeat analytics event through localStorage,
 * then act. The two date-filter branches build a MaterialDatePicker range dialog and prefill it
 * from the fragment's saved range. They wire the dialog's buttons to other listener classes that
 * carry the result back to the fragment.
 */
package app.listeners

import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.util.Pair
import app.ads3.FragmentCallback
import app.data.RemoteConfigHelper
import app.click.SecondaryClickListener
import app.quarotra.ItemSelectionHandler
import com.example.photorecovery.ui.component.findAudio.fragment.FindAudioFragment
import com.example.photorecovery.ui.component.findVideo.fragment.FindVideoFragment
import com.example.photorecovery.ui.component.home.fragment.HomeFragment
import com.example.photorecovery.ui.component.intro.view.OnBoardingActivity
import com.example.photorecovery.ui.component.preview.view.PreviewFragment
import com.example.photorecovery.ui.component.removeLargeVideos.SolviLixVideosFragment
import com.example.photorecovery.ui.component.quaroTra.QuaroTraFragment
import com.example.photorecovery.ui.component.quaroTra.ClearButtonInjector
import com.example.photorecovery.ui.component.splash.view.AskLanguageFragment
import com.example.photorecovery.ui.component.splash.view.AskLanguageFragment2
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker

 /**
  * Kind picks both the type target must be and the action. 0–1 are language pickers, 2 the audio
  * date filter, 3 video save-as, 4 the home click counter, 5 onboarding next, 6 the preview info
  * toggle, 7 select all, and any other kind the screenshot date filter.
  */
 class FragmentClickListener(
    val target: Any?,
    val kind: Int
) : View.OnClickListener {



    override fun onClick(view: View) {
        // A target of the wrong type for its kind throws ClassCastException at the cast.
        when (kind) {
            // The same constant goes to selectLanguage, and refreshSelection then redraws the
            // list; after the first cast target is smart-cast, so later calls need no cast.
            0 -> {
                (target as AskLanguageFragment)
                    .selectLanguage(2131362876)
                target
                    .refreshSelection()
            }

            // selectedByClick is raised before selecting so AskLanguage2RadioListener skips its
            // own selectLanguage when the check arrives.
            1 -> {
                (target as AskLanguageFragment2).selectedByClick = true
                target.updateLanguageItem(
                    2131362875,
                    false
                )
                target
                    .selectLanguage(2131362875)
            }

            2 -> {
                val finderFragment = target as FindAudioFragment

                // Without interBackAdEnabled the picker is not opened and only showToastOnce runs.
                if (!finderFragment.interBackAdEnabled) {
                    finderFragment.showToastOnce()
                } else {
                    val calendarConstraints =
                        MaterialDatePicker.Builder
                            .dateRangePicker()
                    calendarConstraints.setTitleText(
                        finderFragment.getString(2132017803)
                    )
                    // A saved range is prefilled only when both ends are non-zero; zero on either
                    // side counts as no range, so the picker opens with nothing selected.
                    val startTime = finderFragment.lastTapTime
                    if (startTime != 0L && finderFragment.lastScanTime != 0L) {
                        calendarConstraints.setSelection(
                            Pair(
                                startTime,
                                finderFragment.lastScanTime
                            )
                        )
                    }
                    // An empty CalendarConstraints builder keeps the library's default date
                    // bounds.
                    calendarConstraints.setCalendarConstraints(
                        CalendarConstraints.Builder()
                            .build())
                    calendarConstraints.setTheme(
                        2132083478)
                    val datePicker =
                        calendarConstraints.build()
                    // The ClearButtonObserver is attached only when a range was prefilled,
                    // matching the test above.
                    if (finderFragment.lastTapTime != 0L && finderFragment.lastScanTime != 0L) {
                        datePicker.lifecycle.addObserver(
                            FindAudioFragment.ClearButtonObserver(datePicker, finderFragment)
                        )
                    }
                    // Cancel goes to SecondaryClickListener with kind 9, and confirm to
                    // FragmentCallback kind 1 through its invoke reference, which receives the
                    // picker's chosen selection.
                    datePicker.addOnNegativeButtonClickListener(
                        SecondaryClickListener(
                            datePicker,
                            9
                        )
                    )
                    datePicker.addOnPositiveButtonClickListener(
                        FragmentCallback(
                            finderFragment,
                            1
                        )::invoke
                    )
                    // The first-open flag is checked and then cleared before logging, so the _FR
                    // event fires once per stored flag.
                    if (finderFragment.localStorage.isFirstRecoveryOpenFilterDialog()) {
                        finderFragment.localStorage.setFirstRecoveryOpenFilterDialog()
                        finderFragment.logEvent("RECOVERY_SHOW_FILTER_DIALOG_FR")
                    }
                    // The picker's own toString serves as the fragment-manager tag.
                    datePicker.show(
                        finderFragment.parentFragmentManager,
                        datePicker.toString()
                    )
                }
            }

            3 -> {
                val videoFragment = target as FindVideoFragment
                // Save-as needs both adShown and hasSelection; otherwise only the hint toast
                // shows.
                if (videoFragment.adShown && videoFragment.hasSelection) {
                    val selectedItems =
                        videoFragment
                            .adapter
                            .getSelectedItems()
                    // An empty selection shows a toast and skips the permission step and the
                    // analytics below.
                    if (selectedItems.isEmpty()) {
                        Toast.makeText(
                            videoFragment.requireContext(),
                            videoFragment.resources.getString(2132017603),
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        // With permissions the selection is read again and passed straight to
                        // showSaveAs; otherwise a FragmentTask with kind 3 is handed to
                        // requestWritePermission as the follow-up.
                        if (videoFragment.checkAllPermissions()) {
                            videoFragment.adapter
                                .getSelectedItems()
                                .let {
                                    videoFragment.showSaveAs(
                                        it
                                    )
                                }
                        } else {
                            videoFragment.requestWritePermission(
                                FragmentTask(videoFragment, 3)
                            )
                        }
                        // The event is logged as soon as a non-empty save is attempted, even while
                        // permission is still pending.
                        if (videoFragment.localStorage.isFirstRecoverySlSaveAs()) {
                            videoFragment.localStorage.setFirstRecoverySlSaveAs()
                            videoFragment.logEvent("RECOVERY_SL_SAVE_AS_FR")
                        } else {
                            videoFragment.logEvent("RECOVERY_SL_SAVE_AS_AG")
                        }
                    }
                } else {
                    videoFragment.showHintToast()
                }
            }

            // The home click counter is incremented and read back through localStorage, so it
            // carries over between clicks.
            4 -> {
                (target as HomeFragment).localStorage.setCurrentClickHome(
                    target
                        .localStorage
                        .getCurrentClickHome() + 1
                )

                // A RemoteConfigHelper count of zero or less turns the interstitial off. Example:
                // with a count of 3, clicks one and two go straight to onViewClicked, while click
                // three resets the counter to 0 and calls showInterstitialThen with the same id.
                if (RemoteConfigHelper.getClickHomeCount() > 0 && target.localStorage.getCurrentClickHome() >= RemoteConfigHelper.getClickHomeCount()) {
                    target.localStorage.setCurrentClickHome(0)
                    target.showInterstitialThen(
                        2131362465
                    )
                } else {
                    target.onViewClicked(
                        2131362465
                    )
                }


            }

            5 -> {
                val onBoardingActivity = target as OnBoardingActivity
                // Only pages 0 and 1 log a next event; later pages advance without logging.
                when (onBoardingActivity.viewPager.currentItem) {
                    0 -> {
                        // Each page logs _1ST once and then clears its flag, so later taps log
                        // _2ND.
                        if (onBoardingActivity
                                .localStorage
                                .isFirstIntro1Next()
                        ) {
                            onBoardingActivity.logTrackingEvent(
                                "INTROFR_INTRO1NEXT_1ST"
                            )
                            onBoardingActivity
                                .localStorage
                                .setFirstIntro1Next()
                        } else {
                            onBoardingActivity.logTrackingEvent(
                                "INTROFR_INTRO1NEXT_2ND"
                            )
                        }
                    }

                    1 -> {
                        if (onBoardingActivity
                                .localStorage
                                .isFirstIntro2Next()
                        ) {
                            onBoardingActivity.logTrackingEvent(
                                "INTROFR_INTRO2NEXT_1ST"
                            )
                            onBoardingActivity
                                .localStorage
                                .setFirstIntro2Next()
                        } else {
                            onBoardingActivity.logTrackingEvent(
                                "INTROFR_INTRO2NEXT_2ND"
                            )
                        }
                    }
                }
                // Advancing happens on every page, after the logging above; for example, from page
                // 1 the pager goes to page 2.
                val viewPager =
                    onBoardingActivity
                        .viewPager
                val currentItem =
                    onBoardingActivity
                        .viewPager
                        .currentItem
                viewPager.setCurrentItem(currentItem + 1)
            }

            6 -> {
                // The info text toggles, and the icon swaps to match the new state.
                if ((target as PreviewFragment).dataBinding
                        .tvInfo
                        .getVisibility() == View.VISIBLE
                ) {
                    // GONE rather than INVISIBLE, so the hidden info text stops taking layout
                    // space.
                    target
                        .dataBinding
                        .tvInfo
                        .setVisibility(View.GONE)
                    target
                        .dataBinding
                        .ivInfo
                        .setImageDrawable(
                            ContextCompat
                                .getDrawable(
                                    target
                                        .requireContext(),
                                    2131231360
                                )
                        )
                } else {
                    target
                        .dataBinding
                        .tvInfo
                        .setVisibility(View.VISIBLE)
                    target
                        .dataBinding
                        .ivInfo
                        .setImageDrawable(
                            ContextCompat
                                .getDrawable(
                                    target
                                        .requireContext(),
                                    2131231356
                                )
                        )
                }
            }

            7 -> {
                val largeVideosFragment = target as SolviLixVideosFragment
                // Until the scan finishes the button only shows a wait toast, with no logging.
                if (!largeVideosFragment.isScanFinished) {
                    largeVideosFragment.showWaitToast()
                } else {
                    // The select-all event is logged before the empty-list check, so a tap on an
                    // empty list still counts.
                    if (largeVideosFragment.localStorage.isFirstRecoverySlSelectAll()) {
                        largeVideosFragment.localStorage.setFirstRecoverySlSelectAll()
                        largeVideosFragment.logEvent("RECOVERY_SL_SELECT_ALL_FR")
                    } else {
                        largeVideosFragment.logEvent("RECOVERY_SL_SELECT_ALL_AG")
                    }
                    // With nothing listed the flag is left alone and nothing else changes.
                    if (largeVideosFragment
                            .adapter
                            .currentList
                            .isEmpty()
                    ) return
                    // isAllSelected flips on each tap: false becomes true and the branch below
                    // checks the switch, sets the caption and selects every adapter item, while
                    // the next tap flips it back and calls resetSelection.
                    largeVideosFragment.isAllSelected =
                        !largeVideosFragment.isAllSelected

                    if (!largeVideosFragment.isAllSelected) {
                        largeVideosFragment.resetSelection()
                    } else {
                        largeVideosFragment.isAllSelected = true
                        largeVideosFragment.dataBinding
                            .selectionButton
                            .setChecked(true)
                        largeVideosFragment.dataBinding
                            .caption
                            .setText(
                                largeVideosFragment
                                    .resources
                                    .getString(2132018008)
                            )
                        largeVideosFragment
                            .adapter
                            .selectAll()
                    }
                }
            }

            else -> {
                // Same wait-toast guard as select all, keyed on loadCompleted.
                val screenshotFragment = target as QuaroTraFragment
                if (!screenshotFragment.loadCompleted) {
                    screenshotFragment.showWaitToast()
                } else {
                    // The counter increments before the comparison, so a stored 0 becomes 1 on the
                    // first opening and logs REMOVESC_FILTER_1ST, while 1 becomes 2 later and logs
                    // _2ND.
                    val configObj = screenshotFragment.localStorage
                    configObj
                        .setRemovescFilterCount(
                            configObj.getRemovescFilterCount() + 1
                        )
                    if (screenshotFragment.localStorage.getRemovescFilterCount() == 1) {
                        screenshotFragment.logEvent("REMOVESC_FILTER_1ST")
                    } else {
                        screenshotFragment.logEvent("REMOVESC_FILTER_2ND")
                    }
                    // The dialog is built the same way as the audio filter, but its saved range
                    // comes from filterStartTime and filterEndTime.
                    val calendarConstraints =
                        MaterialDatePicker.Builder
                            .dateRangePicker()
                    calendarConstraints.setTitleText(
                        screenshotFragment.getString(2132017803)
                    )
                    val startTime = screenshotFragment.filterStartTime
                    if (startTime != 0L && screenshotFragment.filterEndTime != 0L) {
                        calendarConstraints.setSelection(Pair(
                            startTime,
                            screenshotFragment.filterEndTime
                        ))
                    }
                    calendarConstraints.setCalendarConstraints(
                        CalendarConstraints.Builder()
                            .build())
                    calendarConstraints.setTheme(
                        2132083478)
                    val datePicker =
                        calendarConstraints.build()
                    // ClearButtonInjector is attached only when both ends are non-zero, matching
                    // the prefill test.
                    if (screenshotFragment.filterStartTime != 0L && screenshotFragment.filterEndTime != 0L) {
                        datePicker.lifecycle.addObserver(
                            ClearButtonInjector(datePicker, screenshotFragment)
                        )
                    }
                    // Cancel goes to FragmentClickListener2 with kind 1 and confirm to
                    // ItemSelectionHandler kind 0, both holding the fragment.
                    datePicker.addOnNegativeButtonClickListener(
                        app.click.FragmentClickListener2(
                            screenshotFragment,
                            datePicker,
                            1
                        )
                    )
                    datePicker.addOnPositiveButtonClickListener(
                        ItemSelectionHandler(
                            screenshotFragment,
                            0
                        )::invoke
                    )
                    // This runs after the counter events, so a first opening can log both
                    // REMOVESC_FILTER_1ST and RECOVERY_SHOW_FILTER_DIALOG_FR.
                    if (screenshotFragment.localStorage.isFirstRecoveryOpenFilterDialog()) {
                        screenshotFragment.localStorage.setFirstRecoveryOpenFilterDialog()
                        screenshotFragment.logEvent("RECOVERY_SHOW_FILTER_DIALOG_FR")
                    }
                    datePicker.show(
                        screenshotFragment.parentFragmentManager,
                        datePicker.toString()
                    )
                }
            }
        }
    }
}
