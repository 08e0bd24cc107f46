/*
 * Routes a click to one action, chosen by the integer kind fixed at construction: one branch for
 * each kind from 0 to 10, plus a fallback for any other value. The actions cover navigation,
 * language selection, closing a sheet, recovery and delete dialogs, a date-range filter picker and
 * usage counting. Each branch casts the held fragment to the type it expects, so a fragment that
 * does not match its kind throws ClassCastException. Several branches share the static
 * ShareHelper.lastClickTime as a 600 ms repeat-click guard. Several also increment a counter in
 * the fragment's localStorage before logging either a first-time or a repeat event.
 */
package app.callbacks

import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.click.SecondaryClickListener
import androidx.core.util.Pair
import com.google.android.material.datepicker.CalendarConstraints
import app.data.RemoteConfigHelper
import app.findaudio.ui.FragmentStateUpdater
import app.findaudio.ui.InterstitialCallback
import app.findfiles.listeners.FindDocumentPermissionCallback
import app.preview.DeleteDialogCallback
import app.util3.AppUtils
import app.util3.DialogHelper
import app.util3.ShareHelper
import com.example.photorecovery.R
import com.example.photorecovery.ui.component.bottomsheet.SortBottomSheet
import com.example.photorecovery.ui.component.findAudio.fragment.FindAudioFragment
import com.example.photorecovery.ui.component.findImage.fragment.FindDocumentFragment
import com.example.photorecovery.ui.component.findImage.fragment.FindImageFragment
import com.example.photorecovery.ui.component.findImage.fragment.DatePickerClearButtonObserver
import com.example.photorecovery.ui.component.home.fragment.HomeFragment
import com.example.photorecovery.ui.component.intro.view.IntroductionItemFullScreenFragment
import com.example.photorecovery.ui.component.intro.view.OnBoardingActivity
import com.example.photorecovery.ui.component.junkRemover.fragment.JunkRemoverFragment
import com.example.photorecovery.ui.component.preview.view.PreviewFragment
import com.example.photorecovery.ui.component.quaroTra.QuaroTraFragment
import com.example.photorecovery.ui.component.scan.fragment.ScanFragment
import com.example.photorecovery.ui.component.setting.view.SettingLanguageFragment
import com.example.photorecovery.ui.component.splash.view.AskLanguageFragment
import com.google.android.material.datepicker.MaterialDatePicker

class FragmentClickListener(
    val fragment: Fragment,
    // Selects which fragment action this listener performs.
    val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val f = fragment as ScanFragment
                // Moves up one destination in the navigation graph of the fragment's nav host.
                androidx.navigation.fragment.NavHostFragment.findNavController(f).navigateUp()
            }
            1 -> {
                val f = fragment as SettingLanguageFragment
                // The language sheet is closed only when it exists and is visible; the language
                // code "ja" is applied in either case.
                if (f.languageSheet != null && f.languageSheet?.isVisible == true) {
                    f.languageSheet?.dismiss()
                }
                f.changeLanguage("ja")
            }
            2 -> {
                val f = fragment as AskLanguageFragment
                // The Japanese option is marked by its view id before the selection display is
                // refreshed.
                f.selectLanguage(R.id.languageJapan)
                f.updateSelection()
            }
            3 -> {
                val bottomSheet = fragment as SortBottomSheet
                // A rapid repeat click is ignored and the sheet stays open.
                if (AppUtils.isRapidClick()) return
                bottomSheet.dismiss()
            }

            4 -> {
                val f = fragment as FindAudioFragment

                // When the back-interstitial flag is off, only a toast is shown, and the shared
                // click timestamp is left unchanged.
                if (!f.interBackAdEnabled) {
                    f.showToastOnce()
                    return
                }

                var now = System.currentTimeMillis()
                // A click less than 600 ms after the last recorded click is dropped but still
                // records its own time, so steady tapping stays blocked: clicks at 0, 500 and 1000
                // ms let only the first through, because each later gap to the previous stamp is
                // 500.
                if (now - ShareHelper.lastClickTime < 600L) {
                    ShareHelper.lastClickTime = now
                    return
                }

                ShareHelper.lastClickTime = now

                // With nothing selected, the user is asked to select items and no dialog opens.
                if (f.adapter.getSelectedItems().isEmpty()) {
                    val msg = f.getResources().getString(R.string.findimage_toast_seleted)
                    Toast.makeText(f.requireContext(), msg, Toast.LENGTH_SHORT).show()
                    return
                }

                // The confirm recovers the selection, so the dialog asks about recovering: two or
                // more checked items pick the plural text.
                val resId = if (f.adapter.checkedCount >= 2) {
                    R.string.recover_dialog_message_many
                } else {
                    R.string.recover_dialog_message
                }
                val content = f.getResources().getString(resId)

                DialogHelper.createDialog(
                    f.requireActivity(),
                    f.getResources().getString(R.string.recover_dialog_title),
                    content,
                    InterstitialCallback(f)
                )
            }

            5 -> {
                val f = fragment as FindDocumentFragment
                // The permission callback with argument 0 runs only as the completion action
                // passed to showInterBackAd.
                f.showInterBackAd { FindDocumentPermissionCallback(f, 0)() }
            }

            6 -> {
                val f = fragment as FindImageFragment

                // The picker opens only when the interstitial is ready and the back ad has been
                // shown; if either is false, an empty-state toast appears instead.
                if (!f.isInterstitialReady || !f.isBackAdShown) {
                    f.showEmptyToast()
                    return
                }

                val counter = f.localStorage
                // The first-use flag is checked and then set, so only the first filter use logs
                // the 1ST event and every later use logs the 2ND event.
                if (counter.isFirstRecoverySlFilter()) {
                    counter.setFirstRecoverySlFilter()
                    f.logEvent("FINDIMAGE_FILTER_1ST")
                } else {
                    f.logEvent("FINDIMAGE_FILTER_2ND")
                }

                val builder = MaterialDatePicker.Builder.dateRangePicker()
                builder.setTitleText(f.getString(R.string.findimage_title_date))

                val last = f.lastActionTime
                // Zero in either time means there is no previous range, so the picker opens with
                // no preset; stored times of 1000 and 5000 would preselect the range from 1000 to
                // 5000.
                if (last != 0L && f.lastRefreshTime != 0L) {
                    builder.setSelection(Pair(last, f.lastRefreshTime))
                }

                builder.setCalendarConstraints(CalendarConstraints.Builder().build())

                builder.setTheme(R.style.MaterialCalendarThemeCustom)

                val picker = builder.build()

                // The clear-button observer is attached under the same condition as the preset, so
                // it exists only when a previous range was stored.
                if (f.lastActionTime != 0L && f.lastRefreshTime != 0L) {
                    picker.lifecycle.addObserver(DatePickerClearButtonObserver(f, picker))
                }

                picker.addOnNegativeButtonClickListener(SecondaryClickListener(picker, 9))

                // The chosen range is handed to FragmentStateUpdater, built with argument 1.
                picker.addOnPositiveButtonClickListener { FragmentStateUpdater(f, 1)(it) }

                if (f.localStorage.isFirstRecoveryOpenFilterDialog()) {
                    f.localStorage.setFirstRecoveryOpenFilterDialog()
                    f.logEvent("RECOVERY_SHOW_FILTER_DIALOG_FR")
                }

                // The picker's own toString() value serves as its fragment manager tag.
                picker.show(f.parentFragmentManager, picker.toString())
            }

            7 -> {
                val f = fragment as HomeFragment
                val now = System.currentTimeMillis()

                if (now - ShareHelper.lastClickTime < 600L) {
                    ShareHelper.lastClickTime = now
                    return
                }

                ShareHelper.lastClickTime = now

                val tracker = f.localStorage
                // The counter is incremented before it is read back, so the very first
                // scan-document click reads 1 and logs the 1ST event; every later click logs the
                // 2ND event.
                tracker.setHomeUseScandocumentCount(tracker.getHomeUseScandocumentCount() + 1)
                val clickCount = f.localStorage.getHomeUseScandocumentCount()
                if (clickCount == 1) {
                    f.logEvent("HOME_USE_SCANDOCUMENT_1ST")
                } else {
                    f.logEvent("HOME_USE_SCANDOCUMENT_2ND")
                }

                val homeTracker = f.localStorage
                homeTracker.setCurrentClickHome(homeTracker.getCurrentClickHome() + 1)

                // A remote threshold above zero routes every Nth click through the interstitial
                // and resets the count: with a threshold of 3, clicks one and two open the screen
                // directly, and the third resets the count to 0 and calls showInterstitialThen.
                // With a threshold of 0 or less, every click opens the screen directly.
                if (RemoteConfigHelper.getClickHomeCount() > 0 &&
                    f.localStorage.getCurrentClickHome() >= RemoteConfigHelper.getClickHomeCount()
                ) {
                    f.localStorage.setCurrentClickHome(0)
                    f.showInterstitialThen(R.id.imageThird)
                } else {
                    f.onViewClicked(R.id.imageThird)
                }
            }

            8 -> {
                val f = fragment as IntroductionItemFullScreenFragment
                val activity = f.getActivity()
                // Only an OnBoardingActivity host advances; with any other host, or no host, the
                // click does nothing.
                if (activity !is OnBoardingActivity) return
                val onboarding = activity
                // Advances the pager one page past its current page.
                onboarding.mViewPager.setCurrentItem(onboarding.mViewPager.currentItem + 1)
            }

            9 -> {
                val f = fragment as JunkRemoverFragment
                val now = System.currentTimeMillis()
                if (now - ShareHelper.lastClickTime < 600L) {
                    ShareHelper.lastClickTime = now
                    return
                }
                ShareHelper.lastClickTime = now
                // If no nav controller is found, the click is ignored.
                val navController = f.findNavController() ?: return
                navController.navigate(R.id.action_junk_removed_dashboard, null)
            }

            10 -> {
                val f = fragment as PreviewFragment
                val now = System.currentTimeMillis()
                // Within 600 ms of the last click, only the timestamp is refreshed and no dialog
                // opens.
                if (now - ShareHelper.lastClickTime < 600L) {

                    ShareHelper.lastClickTime = now
                } else {
                    ShareHelper.lastClickTime = now
                    val tracker = f.localStorage
                    tracker.setPreviewDialogDeleteOpenCount(tracker.getPreviewDialogDeleteOpenCount() + 1)

                    // The incremented count is read back, so the first opening of the delete
                    // dialog logs the 1ST event and later openings log the 2ND event.
                    val clickCount = f.localStorage.getPreviewDialogDeleteOpenCount()
                    if (clickCount == 1) {
                        f.logEvent("PREVIEW_DIALOG_DELETE_OPEN_1ST")
                    } else {
                        f.logEvent("PREVIEW_DIALOG_DELETE_OPEN_2ND")
                    }
                    val activity = f.requireActivity()
                    DialogHelper.createDialog(
                        activity,
                        f.resources.getString(R.string.title_dialog_delete),
                        f.resources.getString(R.string.dialog_delete_str),
                        DeleteDialogCallback(f)
                    )
                    return
                }
            }

            else -> {
                // Any kind outside 0 to 10 lands here and pops the back stack of a
                // QuaroTraFragment.
                val f = fragment as QuaroTraFragment
                val navController = f.findNavController() ?: return
                navController.popBackStack()
            }
        }
    }
}
