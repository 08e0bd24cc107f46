/*
 * Turns one View click into one of a dozen screen actions, picked by the integer type fixed at
 * construction. The untyped target is cast to the fragment, bottom sheet or dialog class that type
 * expects, and the branch then calls into it. The actions are changing the language, running or
 * dismissing a sheet, recording a sort choice, opening a sort sheet, confirming a discard or
 * starting a home scan. Several branches share ShareHelper.lastClickTime with
 * FragmentClickListener3, so a click handled by either class can suppress one in the other within
 * 600 ms. Counters and first-use flags in each screen's localStorage decide which of a pair of
 * analytics events is logged.
 */
package app.click

import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.data.RemoteConfigHelper
import app.findaudio.ui.FindAudioFragmentAction
import app.findfiles.listeners.FindImageConfirmCallback
import app.feedback.upload.FragmentResultHandler as SortOptionListener
import app.util3.AppUtils
import app.util3.DialogHelper
import app.util3.ShareHelper
import com.example.photorecovery.R
import com.example.photorecovery.ui.component.bottomsheet.SortBottomSheet
import com.example.photorecovery.ui.component.findAudio.fragment.FindAudioFragment
import com.example.photorecovery.ui.component.findImage.fragment.FindDocumentFragment
import com.example.photorecovery.ui.component.findImage.fragment.FindImageFragment
import com.example.photorecovery.ui.component.home.fragment.HomeFragment
import com.example.photorecovery.ui.component.junkRemover.fragment.JunkRemoverFragment
import com.example.photorecovery.ui.component.setting.view.SettingLanguageFragment
import com.example.photorecovery.ui.component.splash.dialog.UpdateNewVersionBottomSheet
import com.example.photorecovery.ui.component.splash.view.AskLanguageFragment
import com.example.photorecovery.ui.component.splash.view.AskLanguageFragment2

	/**
	 * The target and type pair is fixed for the listener's life. If target is not the class the
	 * type expects, the cast in onClick throws ClassCastException when the click happens, not when
	 * the listener is built.
	 */
	class DispatchClickListener(val target: Any, val type: Int) : View.OnClickListener {

	    override fun onClick(view: View) {
	        when (type) {
	            0 -> {
	                val f = target as SettingLanguageFragment
	                // The language sheet is dismissed only when it is showing, and the safe call
	                // skips a null sheet. The language change runs in both cases.
	                if (f.languageBottomSheet?.isVisible == true) f.languageBottomSheet?.dismiss()
	                f.changeLanguage("ar")
	            }
	            1 -> {
	                val s = target as UpdateNewVersionBottomSheet
	                // When isRapidClick reports a rapid click, both steps are skipped. Otherwise
	                // the update callback runs before the sheet is dismissed.
	                if (!AppUtils.isRapidClick()) {
	                    s.onUpdateClick?.invoke()
	                    s.dismiss()
	                }
	            }
	            2 -> { val f = target as AskLanguageFragment; f.selectLanguage(R.id.tv_en); f.onLanguageChosen() }
	            3 -> { val f = target as AskLanguageFragment2; f.hasChosenLanguage = true; f.setItemChecked(R.id.lnr_ar, false); f.selectLanguage(R.id.lnr_ar) }
	            4 -> (target as AlertDialog).dismiss()
	            7 -> {
	                val s = target as SortBottomSheet
	                // A missing preference reads as null and defaults to true. The first selection
	                // ever therefore writes false and logs FR, and every later selection logs AG.
	                val isFirst = s.localStorage.readPreference(
	                    "IS_FIRST_SELECT_SORT_LARGE_TO_SMALL", Boolean::class) ?: true
	                if (isFirst) {
	                    s.localStorage.writePreference(false, "IS_FIRST_SELECT_SORT_LARGE_TO_SMALL")
	                    AppUtils.logSimpleEvent("SORT_LARGE_TO_SMALL_FR")
	                } else {
	                    AppUtils.logSimpleEvent("SORT_LARGE_TO_SMALL_AG")
	                }
	                s.hideAllSortOptions()
	                s.dataBinding.checkSecond.visibility = View.VISIBLE
	                // Option 1 goes with the checkSecond mark; FragmentClickListener3 pairs option
	                // 3 with checkFourth in the same way.
	                s.selectedSortOption = 1
	            }
	            8 -> {
	                val f = target as FindAudioFragment
	                f.requestPermissionsThen(FindAudioFragmentAction(f, 1))
	            }
	            11 -> {
	                val f = target as FindDocumentFragment
	                // Without a loaded ad, only the empty toast is shown. The counter is raised
	                // before it is compared, so the first open reads 1 and logs 1ST, and every
	                // later open logs 2ND.
	                if (f.adLoaded) { f.localStorage.finddocumentDialogSortOpenCount =
	                        f.localStorage.finddocumentDialogSortOpenCount+1
	                    if(f.localStorage.finddocumentDialogSortOpenCount==1){f.logEvent("FINDDOCUMENT_DIALOG_SORT_OPEN_1ST")}
	                    else{f.logEvent("FINDDOCUMENT_DIALOG_SORT_OPEN_2ND")}
	                    // A new sheet is built on each open, seeded with the stored sort mode. Its
	                    // selection is forwarded through SortOptionListener with 4.
	                    f.sortBottomSheet = SortBottomSheet(f.localStorage.currentSortMode)
	                    f.sortBottomSheet.setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialog)
	                    f.sortBottomSheet.onSortSelected = { SortOptionListener(f, 4)(it) }
	                    val activity = f.activity
	                    // The sheet is shown only while an activity is attached and not finishing,
	                    // and only when it has a support fragment manager.
	                    if (activity != null && !activity.isFinishing) {
	                        val fragmentManager = f.activity?.supportFragmentManager
	                        if (fragmentManager != null) f.sortBottomSheet.show(fragmentManager, "SortBottomSheet")
	                    }
	                } else { f.showEmptyToast() }
	            }
	            12 -> {
	                val f = target as FindImageFragment
		                if (f.isInterstitialReady && f.isBackAdShown) {
	                    // The first-use delete event is logged before the 600 ms check, so clicks
	                    // that the check ignores still log AG.
	                    if(f.localStorage.isFirstRecoverySlDelete){f.localStorage.setFirstRecoverySlDelete();f.logEvent("RECOVERY_SL_DELETE_FR")}
	                    else{f.logEvent("RECOVERY_SL_DELETE_AG")}
	                    // Ignored clicks also move lastClickTime forward. A run of taps, each
	                    // under 600 ms after the last, is therefore ignored until a gap of 600 ms
	                    // or more.
	                    val currentTime = System.currentTimeMillis()
	                    // Ignores clicks that come within 600 ms of the previous one
	                    if (currentTime - ShareHelper.lastClickTime < 600L) { ShareHelper.lastClickTime = currentTime }
	                    else {
	                        ShareHelper.lastClickTime = currentTime
	                        if (f.adapter.selectedItems.isEmpty()) {
	                            Toast.makeText(f.requireContext(), f.resources.getString(R.string.checkitem), Toast.LENGTH_SHORT).show()
	                        } else {
	                            if(f.localStorage.isFirstRecoveryOpenConfirmDialog){
	                                f.localStorage.setFirstRecoveryOpenConfirmDialog();f.logEvent("RECOVERY_SHOW_CONFIRM_DIALOG_FR");}
	                            else{f.logEvent("RECOVERY_SHOW_CONFIRM_DIALOG_AG")}
	                            // With one checked item the message is essential_item, and with
	                            // two or more it is its_noted. The user's answer goes to
	                            // FindImageConfirmCallback.
	                            val message = f.resources.getString(if (f.adapter.checkedCount >= 2) R.string.its_noted
	                                else R.string.essential_item)
	                            app.util3.DialogHelper.createDialog(f.requireActivity(), f.resources.getString(
	                                    R.string.discard_files), message, FindImageConfirmCallback(f))
	                        }
	                    }
	                } else { f.showEmptyToast() }
	            }
	            13 -> {
	                val f = target as HomeFragment
	                val currentTime = System.currentTimeMillis()
	                if (currentTime - ShareHelper.lastClickTime < 600L) {
	                    ShareHelper.lastClickTime = currentTime
	                } else {
	                    ShareHelper.lastClickTime = currentTime
	                    // The scan-photo counter is raised before it is compared, so only the
	                    // first use logs 1ST.
	                    f.localStorage.homeUseScanphotoCount = f.localStorage.homeUseScanphotoCount+1
	                    if(f.localStorage.homeUseScanphotoCount == 1){f.logEvent("HOME_USE_SCANPHOTO_1ST")}
	                    else{f.logEvent("HOME_USE_SCANPHOTO_2ND")}
	                    // The scan-video click in FragmentClickListener3 advances the same
	                    // currentClickHome counter. With a configured count of 3, the first two
	                    // clicks open the scan directly. The third reaches 3, resets the counter
	                    // to 0 and shows the interstitial first. A count of 0 or less never
	                    // triggers it.
	                    f.localStorage.setCurrentClickHome(f.localStorage.getCurrentClickHome() + 1)
	                    // Every configured number of home clicks shows an interstitial first
	                    if (RemoteConfigHelper.getClickHomeCount() > 0 && f.localStorage.getCurrentClickHome() >= RemoteConfigHelper.getClickHomeCount()) {
	                        f.localStorage.setCurrentClickHome(0); f.showInterstitialThen(R.id.imageFirst)
	                    } else {
	                        f.onViewClicked(R.id.imageFirst)
	                    }
	                }
	            }
	            else -> {
	                // Any type not matched above lands here, including 5, 6, 9 and 10, so target
	                // must then be a JunkRemoverFragment.
	                val f = target as JunkRemoverFragment
	                f.getNavController()?.navigateUp()
	            }
	        }
	    }

	    /**
	     * Builds a type-4 listener for a dialog helper, so a click only dismisses the given
	     * dialog.
	     */
	    constructor(callback: DialogHelper.OnConfirmListener?, dialog: AlertDialog) : this(dialog, 4)
	}
