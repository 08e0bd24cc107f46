/*
 * Routes one View.OnClickListener to one of eleven screen-specific tap actions, chosen by kind (0
 * to 10) and applied to target, which must be the matching fragment or sheet type or the cast
 * throws ClassCastException. Most branches change state on that target (bindings, adapter
 * selection, localStorage flags and counters) and log an analytics event that differs between the
 * first tap and later taps. Branches 6 and 9 share ShareHelper.lastClickTime as a 600 ms tap
 * throttle, so a tap handled by one can suppress a tap on the other. A kind outside 0 to 10
 * matches no branch and the tap does nothing.
 */
package app.click

import android.os.Bundle
import android.view.View
import android.widget.Toast
import app.findfiles.listeners.FindImageAdStepCallback
import app.listeners.SplashFactory
import app.media.FileItem
import app.util3.AppUtils
import app.util3.DialogHelper
import app.util3.ShareHelper
import com.example.photorecovery.R
import com.example.photorecovery.ui.component.bottomsheet.SortBottomSheet
import com.example.photorecovery.ui.component.findAudio.fragment.FindAudioFragment
import com.example.photorecovery.ui.component.findImage.fragment.FindImageFragment
import com.example.photorecovery.ui.component.findVideo.fragment.FindVideoFragment
import com.example.photorecovery.ui.component.home.fragment.HomeFragment
import com.example.photorecovery.ui.component.junkRemover.fragment.JunkRemoverFragment
import com.example.photorecovery.ui.component.preview.view.PreviewFragment
import com.example.photorecovery.ui.component.setting.view.SettingFragment
import com.example.photorecovery.ui.component.setting.view.SettingLanguageFragment
import com.example.photorecovery.ui.component.splash.dialog.WarningBottomSheet
import com.example.photorecovery.ui.component.splash.view.AskLanguageFragment2

/**
 * target is held as Any and cast inside each branch; kind is fixed at construction, so one
 * instance performs the same action on every tap.
 */
class ClickHandler2(
    val target: Any,
    val kind: Int
) : View.OnClickListener {

    /**
     * The tapped view v is never read; the outcome depends only on kind and target.
     */
    override fun onClick(v: View?) {
        when (kind) {

            // --- Settings: navigate on tap ---
            0 -> {
                val f: SettingFragment = target as SettingFragment
                // Any Throwable from findNavController or navigate is swallowed, so a failed
                // navigation leaves the screen unchanged instead of crashing.
                try {
                    val nav = f.findNavController()
                    nav?.navigate(R.id.actionSettingsToPrivacy, null)
                } catch (t: Throwable) {
                    // navigation failures are ignored
                }
            }

            // --- Setting language: Turkish option tap ---
            1 -> {
                val f: SettingLanguageFragment = target as SettingLanguageFragment
                val sheet = f.confirmSheet
                // A confirm sheet that is already visible is dismissed before showConfirmDialog is
                // asked for a new one with the code "tr".
                if (sheet != null && sheet.isVisible() == true) {
                    f.confirmSheet?.dismiss()
                }
                f.showConfirmDialog("tr")
            }

            // --- Warning sheet tap ---
            2 -> {
                val f: WarningBottomSheet = target as WarningBottomSheet
                // The sheet is dismissed only when AppUtils.isRapidClick() returns false;
                // otherwise the tap is ignored.
                if (!AppUtils.isRapidClick()) {
                    f.dismiss()
                }
            }

            // --- Ask language select ---
            3 -> {
                val f: AskLanguageFragment2 = target as AskLanguageFragment2
                // The flag is set before updateSelection and onLanguageSelected run, so both see
                // the selection as already made.
                f.hasSelectedLanguage = true
                f.updateSelection(R.id.RbSixLL, false)
                f.onLanguageSelected(R.id.RbSixLL)
            }

            // --- Sort sheet “old to new” ---
            4 -> {
                val f: SortBottomSheet = target as SortBottomSheet
                // A missing preference reads as null and counts as a first use; the write of false
                // below makes every later tap log SORT_OLD_TO_NEW_AG.
                val isFirst = f.localStorage.readPreference("IS_FIRST_SELECT_SORT_OLD_TO_NEW", Boolean::class) ?: true
                if (isFirst) {
                    f.localStorage.writePreference(false, "IS_FIRST_SELECT_SORT_OLD_TO_NEW")
                    AppUtils.logSimpleEvent("SORT_OLD_TO_NEW_FR")
                } else {
                    AppUtils.logSimpleEvent("SORT_OLD_TO_NEW_AG")
                }
                // All checkmarks are hidden first so that only the third one stays visible, and
                // selectedSortOption is set to 2 to go with it.
                f.hideAllSortOptions()
                f.dataBinding.checkThird.setVisibility(View.VISIBLE)
                f.selectedSortOption = 2
            }

            // --- Find Audio ‘Select All’ radio / label ---
            5 -> {
                val f: FindAudioFragment = target as FindAudioFragment

                // While interBackAdEnabled is false the tap never toggles selection; the radio is
                // forced back to unchecked because the tap itself may have checked it.
                if (!f.interBackAdEnabled) {
                    f.showToastOnce()
                    f.getBinding()
                        .selectRadio.isChecked = false
                } else {
                    val list = f.adapter.currentList
                    // With an empty list the radio is reset, isAllSelected keeps its value and no
                    // analytics event is logged.
                    if (list.isEmpty()) {
                        f.getBinding()
                            .selectRadio.isChecked = false
                    } else {
                        // Each accepted tap flips isAllSelected, so taps alternate between
                        // selecting all items and clearing the selection.
                        val newState = !f.isAllSelected
                        f.isAllSelected = newState

                        if (f.isAllSelected) {
                            // turning “select all” ON
                            f.getBinding()
                                .selectRadio.isChecked = true
                            f.getBinding()
                                .labelThree.text = f.resources.getString(R.string.Deselect_all)

                            // mark every FileItem as checked + notify
                            f.adapter.checkedCount = 0
                            // toMutableList makes a new list holding the same item objects, so the
                            // flags set below also show through the items of currentList.
                            val copy = f.adapter.currentList.toMutableList()
                            for (i in copy.indices) {
                                val item = copy[i]
                                // Only type 1 items are cast to FileItem and counted. Example:
                                // [type 0, unflagged file, flagged file] flags and notifies index
                                // 1 only, leaves checkedCount at 2 and reports 2.
                                if (item.type == 1) {
                                    val fi = item as FileItem
                                    if (!fi.deleted) {
                                        fi.deleted = true
                                        f.adapter.notifyItemChanged(i, "CHECKBOX_STATE_CHANGED")
                                    }
                                    f.adapter.checkedCount++
                                }
                            }
                            // The new count is reported before submitList hands the adapter the
                            // new list.
                            f.adapter.onSelectionChanged(f.adapter.checkedCount)
                            // submit updated list
                            f.adapter.submitList(copy)

                        } else {
                            // turning “select all” OFF
                            f.getBinding()
                                .selectRadio.isChecked = false
                            f.getBinding()
                                .labelThree.text = f.resources.getString(R.string.Select_all)

                            // Clearing is left to resetSelection; the count and item flags are not
                            // touched here.
                            f.adapter.resetSelection()
                        }

                        // analytics for first vs. subsequent
                        if (f.localStorage.isFirstRecoverySlSelectAll) {
                            // Once the flag is cleared, only the first select-all or deselect-all
                            // tap ever logs the _FR event.
                            f.localStorage.setFirstRecoverySlSelectAll()
                            f.logEvent("RECOVERY_SL_SELECT_ALL_FR")
                        } else {
                            f.logEvent("RECOVERY_SL_SELECT_ALL_AG")
                        }
                    }
                }
            }

            // --- Find Image ‘Recover’ button ---
            6 -> {
                val f: FindImageFragment = target as FindImageFragment

                // Both flags must be true; otherwise only showEmptyToast runs, with no analytics
                // and no throttle update.
                if (!f.isInterstitialReady || !f.isBackAdShown) {
                    f.showEmptyToast()
                } else {
                    // first vs. subsequent click analytics
                    if (f.localStorage.isFirstRecoverySlRecovery) {
                        // The first/second analytics runs before the throttle check, so taps that
                        // the throttle drops are still logged.
                        f.localStorage.setFirstRecoverySlRecovery()
                        f.logEvent("FINDIMAGE_RECOVERY_1ST")
                    } else {
                        f.logEvent("FINDIMAGE_RECOVERY_2ND")
                    }

                    // throttle rapid clicks
                    val now = System.currentTimeMillis()
                    // lastClickTime is updated on both paths, so steady tapping stays blocked:
                    // taps at 0, 500 and 1000 ms run only the first, since each gap is 500 ms. The
                    // field is shared with kind 9.
                    if (now - ShareHelper.lastClickTime < 600L) {
                        ShareHelper.lastClickTime = now
                    } else {
                        ShareHelper.lastClickTime = now

                        // if nothing selected, show “select at least one”
                        if (f.adapter.getSelectedItems().isEmpty()) {
                            // With nothing selected a toast is shown and no dialog is opened.
                            Toast.makeText(
                                f.requireContext(),
                                f.resources.getString(R.string.Select_at_least_1_photo),
                                Toast.LENGTH_SHORT
                            ).show()
                        } else {
                            // pick singular vs. plural text
                            val key = if (f.adapter.checkedCount >= 2) 2132017599 else 2132017598
                            // checkedCount of 2 or more picks the first literal resource id,
                            // otherwise the second; the chosen string becomes the dialog message.
                            val msg = f.resources.getString(key)
                            // The dialog gets a title string, the chosen message and a
                            // FindImageAdStepCallback built on this fragment.
                            DialogHelper.createDialog(
                                f.requireActivity(),
                                f.resources.getString(2132017878),
                                msg,
                                FindImageAdStepCallback(f)
                            )
                        }
                    }
                }
            }

            // --- Find Video tap ---
            7 -> {
                val f: FindVideoFragment = target as FindVideoFragment
                // The permission request gets a SplashFactory built on this fragment with kind 3.
                f.requestStoragePermission(SplashFactory(f, 3))
            }

            // --- Home: navigate on tap ---
            8 -> {
                val f: HomeFragment = target as HomeFragment
                // Unlike kind 0 there is no try here, so an exception from navigation propagates
                // out of onClick.
                run {
                    val nav = f.findNavController()
                    nav?.navigate(R.id.actionHomeToRecyclerview, null)
                }
            }

            // --- Junk Remover “Continue” tap ---
            9 -> {
                val f: JunkRemoverFragment = target as JunkRemoverFragment
                val now = System.currentTimeMillis()
                // Same shared 600 ms throttle as kind 6, but here counters and analytics change
                // only for taps that pass it.
                if (now - ShareHelper.lastClickTime < 600L) {
                    ShareHelper.lastClickTime = now
                } else {
                    ShareHelper.lastClickTime = now

                    // increment counters & log analytics
                    f.localStorage.homeUseRemovescCount =
                        f.localStorage.homeUseRemovescCount + 1
                    // The counter is incremented before the check, so going from 0 to 1 logs _1ST
                    // and every later tap logs _2ND.
                    if (f.localStorage.homeUseRemovescCount == 1) {
                        f.logEvent("HOME_USE_REMOVESC_1ST")
                    } else {
                        f.logEvent("HOME_USE_REMOVESC_2ND")
                    }

                    // A second, separate counter goes through the same 1ST/2ND check with its own
                    // events.
                    f.localStorage.homeGoRemovescCount =
                        f.localStorage.homeGoRemovescCount + 1
                    if (f.localStorage.homeGoRemovescCount == 1) {
                        f.logEvent("HOME_GO_REMOVELARGEVID_1ST")
                    } else {
                        f.logEvent("HOME_GO_REMOVELARGEVID_2ND")
                    }

                    // With storage permission granted the tap goes straight to quaroTraFragment;
                    // otherwise it goes to the permission flow.
                    if (f.hasStoragePermission()) {
                        f.findNavController()?.navigate(R.id.quaroTraFragment, null)
                    } else {
                        // prompt permission
                        f.localStorage.setJustFromPermission(true)
                        // setJustFromPermission(true) has already been stored at this point;
                        // ISFROMHOME 1 and FRAGMENT_TYPE 4 go to permissionNavigation as
                        // arguments.
                        val args = Bundle().apply {
                            putInt("ISFROMHOME", 1)
                            putInt("FRAGMENT_TYPE", 4)
                        }
                        f.findNavController()?.navigate(R.id.permissionNavigation, args)
                    }
                }
            }

            // --- Preview fragment “play / pause” tap ---
            10 -> {
                val f: PreviewFragment = target as PreviewFragment
                // The thumbnail shows the action the next tap will take: the play icon after
                // pausing and the pause icon after starting playback.
                if (f.exoPlayer.isPlaying()) {
                    f.exoPlayer.pause()
                    f.binding
                        .thumbnail.setImageResource(R.drawable.ic_play)
                } else {
                    f.exoPlayer.play()
                    f.binding
                        .thumbnail.setImageResource(R.drawable.ic_pause)
                }
            }
        }
    }
}
