/*
 * Handles clicks for the language, onboarding, sort, recovery-list and home screens, choosing the
 * action by the integer type passed in with the fragment. Each branch casts fragment to the class
 * its type expects, so a mismatched pair throws ClassCastException on click. Recovery, home and
 * junk branches share the 600 ms throttle in ShareHelper.lastClickTime with DispatchClickListener.
 * The home scan branch advances the same click counter that decides when an interstitial is shown.
 * Counters and first-use flags in localStorage pick between paired analytics events, and
 * navigation goes through the fragment's NavController or a new activity.
 */
package app.click

import android.app.ActivityOptions
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.databinding.RadioSettingsBinding
import app.databinding.RadioSettingsAltBinding
import app.findaudio.ui.AudioListActionListener as FindAudioConfirmCallback
import app.findfiles.listeners.FindImageActionRunnable
import app.util3.AppUtils
import app.util3.DialogHelper
import app.data.RemoteConfigHelper
import com.example.photorecovery.R
import com.example.photorecovery.ui.component.bottomsheet.SortBottomSheet
import com.example.photorecovery.ui.component.findAudio.fragment.FindAudioFragment
import com.example.photorecovery.ui.component.findDuplicateImage.fragment.FindDuplicateImageFragment
import com.example.photorecovery.ui.component.findImage.fragment.FindImageFragment
import com.example.photorecovery.ui.component.findVideo.fragment.FindVideoFragment
import com.example.photorecovery.ui.component.home.fragment.HomeFragment
import com.example.photorecovery.ui.component.intro.view.OnBoardingActivity
import com.example.photorecovery.ui.component.junkRemover.fragment.JunkRemoverFragment
import com.example.photorecovery.ui.component.preview.view.PreviewFragment
import com.example.photorecovery.ui.component.setting.view.SettingLanguageFragment
import com.example.photorecovery.ui.component.splash.dialog.WarningBottomSheet
import com.example.photorecovery.ui.component.splash.view.AskLanguageFragment
import com.example.photorecovery.ui.component.splash.view.AskLanguageFragment2
import app.util3.ShareHelper
import ads.tracking.ErrorReporter

	class FragmentClickListener3(val fragment: Fragment, val type: Int) : View.OnClickListener {

	    override fun onClick(view: View) {
	        when (type) {
	            // Pops the back stack only when getNavController returns a controller; on null the
	            // click does nothing.
	            0 -> { val f = fragment as SettingLanguageFragment; f.getNavController()?.popBackStack() }
	            // Works like the English click in DispatchClickListener, with tv_fr: the view is
	            // selected first, then onLanguageChosen runs.
	            1 -> { val f = fragment as AskLanguageFragment; f.selectLanguage(R.id.tv_fr); f.onLanguageChosen() }
	            2 -> {
	                val f = fragment as AskLanguageFragment2
	                // The counter is raised before it is compared, so the first Next click logs
	                // 1ST and every later one logs 2ND, whether or not a language is chosen.
	                f.localStorage.setAsklangNextCount(f.localStorage.getAsklangNextCount() + 1)
	                if(f.localStorage.getAsklangNextCount() == 1){AppUtils.logSimpleEvent("ASKLANG_NEXT_1ST")}
	                else{AppUtils.logSimpleEvent("ASKLANG_NEXT_2ND")}
	                val isActive = f.isLanguageSelected
	                // The comparison with true sends a null isLanguageSelected to the warning
	                // branch, the same as false.
	                if (isActive == true) {
	                    // The chosen code is stored before the onboarding activity starts. The
	                    // current activity is finished straight after, so it is not left on the
	                    // back stack.
	                    f.localStorage.langCode = f.languageCode
	                    val intent = Intent(f.requireActivity(), OnBoardingActivity::class.java)
	                    val options = ActivityOptions.makeCustomAnimation(f.requireActivity(), R.anim.slide_in_right, R.anim.slide_out_left)
	                    try {
	                        // The onboarding counter is raised inside the try before
	                        // startActivity, so it also counts attempts that then fail.
	                        f.localStorage.setAsklangGoOnboardingCount(f.localStorage.getAsklangGoOnboardingCount() + 1)
	                        if(f.localStorage.getAsklangGoOnboardingCount() == 1){AppUtils.logSimpleEvent("ASKLANG_GO_ONBOARDING_1ST")}
	                        else{AppUtils.logSimpleEvent("ASKLANG_GO_ONBOARDING_2ND")}
	                        // A Throwable from starting onboarding or finishing this activity is
	                        // caught, logged and passed to ErrorReporter rather than left to
	                        // propagate.
	                        f.startActivity(intent, options.toBundle())
	                        f.requireActivity().finish()
	                    } catch (e: Throwable) {
	                        // Joins the log arguments with " ; "
	                        val args = arrayOf<Any?>(e.message)
	                        var message = ""
	                        // With a single argument, the loop takes only the index-0 branch. The
	                        // message is e.message as text, or the string "null" when the
	                        // throwable has no message.
	                        for ((index, arg) in args.withIndex()) {
	                            message = if (index > 0) "$message ; $arg" else arg.toString()
	                        }
	                        Log.e("[Base_Project]", message)
	                        ErrorReporter.getInstance().recordException(e)
	                    }
	                } else {
	                    // A new WarningBottomSheet is assigned on every such click. It is shown
	                    // only while an activity is attached and not finishing, and only when a
	                    // fragment manager is found.
	                    f.warningBottomSheet = WarningBottomSheet()
	                    val activity = f.activity
	                    if (activity != null && !activity.isFinishing) {
	                        val fragmentManager = f.activity?.supportFragmentManager
	                        if (fragmentManager != null) f.warningBottomSheet?.show(fragmentManager, "WarningBottomSheet")
	                    }
	                }
	            }
	            3 -> { val s = fragment as SortBottomSheet
	                // Uses its own preference key, so new-to-old tracks first use separately from
	                // large-to-small. A missing value defaults to true: the first pick logs FR,
	                // and later picks log AG.
	                val isFirst = s.localStorage.readPreference("IS_FIRST_SELECT_SORT_NEW_TO_OLD", Boolean::class) ?: true
	                if (isFirst) { s.localStorage.writePreference(false,"IS_FIRST_SELECT_SORT_NEW_TO_OLD");AppUtils.logSimpleEvent("SORT_NEW_TO_OLD_FR") }
	                else{ AppUtils.logSimpleEvent("SORT_NEW_TO_OLD_AG") }
	                // The check mark is set after hideAllSortOptions, so checkFourth stays visible
	                // whatever that call hides. The option value is stored last.
	                s.hideAllSortOptions(); s.dataBinding.checkFourth.visibility = View.VISIBLE
	                s.selectedSortOption = 3 }
	            4 -> { val f = fragment as FindAudioFragment
	                // The audio delete needs only isInterstitialReady, while the image branches
	                // also require isBackAdShown.
	                if (!f.isInterstitialReady) {
	                    f.showEmptyToast()
	                } else {
	                    if(f.localStorage.isFirstRecoverySlDelete){f.localStorage.setFirstRecoverySlDelete();f.logEvent("RECOVERY_SL_DELETE_FR")}
	                    else{f.logEvent("RECOVERY_SL_DELETE_AG")}
	                    // The delete event is logged before this check, so throttled clicks still
	                    // count as uses. Ignored clicks move lastClickTime forward too.
	                    val currentTime = System.currentTimeMillis()
	                    // Ignores clicks that come within 600 ms of the previous one
	                    if (currentTime - ShareHelper.lastClickTime < 600L) {
	                        ShareHelper.lastClickTime = currentTime
	                    } else {
	                        ShareHelper.lastClickTime = currentTime
	                        if (f.adapter.selectedItems.isEmpty()) {
	                            Toast.makeText(f.requireContext(), f.resources.getString(R.string.item_not), Toast.LENGTH_SHORT).show()
	                        } else {
	                            // One checked item shows essential_item, and two or more show
	                            // its_noted. The answer is handled by FindAudioConfirmCallback.
	                            val message = f.resources.getString(if (f.adapter.checkedCount >= 2) R.string.its_noted
	                                else R.string.essential_item)
	                            app.util3.DialogHelper.createDialog(f.requireActivity(), f.resources.getString(R.string.discard_files), message,
	                                FindAudioConfirmCallback(f)) }
	                    }
	                }
	            }
	            5 -> {
	                val f = fragment as FindDuplicateImageFragment
	                // All logic for this button sits in the view model; the fragment only forwards
	                // the click.
	                f.viewModel.onButtonClicked()
	            }
	            6 -> { val f = fragment as FindImageFragment
		                // Both ad flags must be true. Otherwise the empty toast is shown and the
		                // radio button in RadioSettingsBinding is unchecked.
		                if (f.isInterstitialReady && f.isBackAdShown) {
	                    if (f.adapter.selectedItems.isEmpty()) {
	                        Toast.makeText(f.requireContext(), f.resources.getString(R.string.checkitem), Toast.LENGTH_SHORT).show()
	                    } else {
	                        // With runtime permissions, the selection is filtered at once.
	                        // Otherwise FindImageActionRunnable with 0 is handed to
	                        // requestPermissionsThen. The save-as event is logged on both paths
	                        // after that, and only when something is selected.
	                        if (f.hasRuntimePermissions()) {
	                            f.filterByType(f.adapter.selectedItems)
	                        } else {
	                            f.requestPermissionsThen(FindImageActionRunnable(f, 0))
	                        }
	                        if(f.localStorage.isFirstRecoverySlSaveAs){f.localStorage.setFirstRecoverySlSaveAs();f.logEvent("RECOVERY_SL_SAVE_AS_FR")}
	                            else{f.logEvent("RECOVERY_SL_SAVE_AS_AG")}
	                    }
	                } else {
	                    f.showEmptyToast()
	                    // This cast assumes the image fragment's dataBinding is a
	                    // RadioSettingsBinding; any other binding throws ClassCastException here.
	                    val radioInnerBinding = (f.dataBinding as RadioSettingsBinding)
	                    radioInnerBinding.radioButton.isChecked = false
	                }
	            }
	            7 -> {
	                val f = fragment as FindVideoFragment
	                // Needs both adShown and hasSelection. Otherwise a hint toast is shown and the
	                // RadioSettingsAltBinding radio button is cleared.
	                if (f.adShown && f.hasSelection) {
	                    if(f.localStorage.isFirstRecoverySlSelectAll){f.localStorage.setFirstRecoverySlSelectAll();f.logEvent("RECOVERY_SL_SELECT_ALL_FR")}
	                    else{f.logEvent("RECOVERY_SL_SELECT_ALL_AG")}
	                    // With an empty list, the select-all event is still logged but nothing
	                    // toggles.
	                    if (f.adapter.currentList.isNotEmpty()) {
	                        // Turning the flag from true to false calls resetSelection. Turning it
	                        // from false to true checks the radio button, sets the selectall label
	                        // and calls adapter.selectAll.
	                        f.selectAll = !f.selectAll
	                        if (!f.selectAll) {
	                            f.resetSelection()
	                        } else {
	                            // Select all is now on
	                            f.selectAll = true
	                            val radioInnerBinding = (f.dataBinding as RadioSettingsAltBinding)
	                            radioInnerBinding.radioButton.isChecked = true
	                            val selAllText = f.getResources().getString(R.string.selectall)
	                            (f.dataBinding as RadioSettingsAltBinding).labelThree.text = selAllText
	                            f.adapter.selectAll()
	                        }
	                    }
	                } else {
	                    f.showHintToast()
	                    val radioInnerBinding = (f.dataBinding as RadioSettingsAltBinding)
	                    radioInnerBinding.radioButton.isChecked = false
	                }
	            }
	            8 -> {
	                val f = fragment as HomeFragment
	                val currentTime = System.currentTimeMillis()
	                if (currentTime - ShareHelper.lastClickTime < 600L) {
	                    ShareHelper.lastClickTime = currentTime
	                } else {
	                    ShareHelper.lastClickTime = currentTime
	                    // The scan-video counter is raised before it is compared, so only the
	                    // first use logs 1ST.
	                    f.localStorage.homeUseScanvideoCount = f.localStorage.homeUseScanvideoCount+1
		                    if(f.localStorage.homeUseScanvideoCount == 1){f.logEvent("HOME_USE_SCANVIDEO_1ST")}
		                    else{f.logEvent("HOME_USE_SCANVIDEO_2ND")}
		                    // Shares currentClickHome with the scan-photo click in
		                    // DispatchClickListener, so clicks on either button count together.
		                    // With a configured count of 2, a photo click then a video click makes
		                    // the video click reset the counter and show the interstitial.
		                    f.localStorage.setCurrentClickHome(f.localStorage.getCurrentClickHome() + 1)
	                    // Every configured number of home clicks shows an interstitial first
	                    if (RemoteConfigHelper.getClickHomeCount() > 0 && f.localStorage.getCurrentClickHome() >= RemoteConfigHelper.getClickHomeCount()) {
	                        f.localStorage.setCurrentClickHome(0); f.showInterstitialThen(R.id.imageSecond)
	                    } else {
	                        f.onViewClicked(R.id.imageSecond)
	                    }
	                }
	            }
	            9 -> {
	                val f = fragment as JunkRemoverFragment
	                val currentTime = System.currentTimeMillis()
	                if (currentTime - ShareHelper.lastClickTime < 600L) {
	                    ShareHelper.lastClickTime = currentTime
	                } else {
	                    ShareHelper.lastClickTime = currentTime
	                    // Both counters rise on every click that passes the throttle, and each
	                    // logs its own 1ST or 2ND event.
	                    f.localStorage.homeUseRemovelargevidCount = f.localStorage.homeUseRemovelargevidCount+1
	                    if(f.localStorage.homeUseRemovelargevidCount == 1){f.logEvent("HOME_USE_REMOVELARGEVID_1ST")}
	                    else{f.logEvent("HOME_USE_REMOVELARGEVID_2ND")}
	                    f.localStorage.homeGoRemovelargevidCount = f.localStorage.homeGoRemovelargevidCount+1
	                    if(f.localStorage.homeGoRemovelargevidCount == 1){f.logEvent("HOME_GO_REMOVELARGEVID_1ST")}
	                    else{f.logEvent("HOME_GO_REMOVELARGEVID_2ND")}
	                    // Without storage permission, setJustFromPermission(true) is saved and the
	                    // grant screen opens with ISFROMHOME 1 and FRAGMENT_TYPE 4. With
	                    // permission, solviLixVideosFragment opens directly with no arguments.
	                    if (!f.hasStoragePermission()) {
	                        f.localStorage.setJustFromPermission(true)
	                        val bundle = Bundle()
	                        bundle.putInt("ISFROMHOME", 1)
	                        bundle.putInt("FRAGMENT_TYPE", 4)
	                        f.getNavController()?.navigate(R.id.grantPermissionFragment, bundle)
	                    } else {
	                        f.getNavController()?.navigate(R.id.solviLixVideosFragment, null)
	                    }
	                }
	            }
	            else -> { val f = fragment as PreviewFragment; f.getNavController()?.popBackStack() }
	        }
	    }
	}
