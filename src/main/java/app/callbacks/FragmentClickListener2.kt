/*
 * Runs one click handler that does one of eleven actions, chosen by actionType, on the fragment it
 * was built with. Each branch casts fragment to the type that action needs and then works on that
 * fragment's own views, adapter, stored counters and event logging. Most branches follow the same
 * pattern: bump or consume a stored first-time marker and log a 1ST/FR or 2ND/AG event, then show
 * a toast, open a confirm dialog or navigate. Three branches debounce through
 * ShareHelper.lastClickTime, a timestamp also shared with MultiActionClickListener. Any actionType
 * outside 0 to 9 falls to the delete branch.
 */
package app.callbacks

import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.databinding.MediaCardBinding
import app.findaudio.ui.FindAudioFragmentAction
import app.quarotra.AdCompletionCallback
import app.util3.DialogHelper
import app.util3.ShareHelper
import com.example.photorecovery.ui.component.findAudio.fragment.FindAudioFragment
import com.example.photorecovery.ui.component.findVideo.fragment.FindVideoFragment
import com.example.photorecovery.ui.component.home.fragment.HomeFragment
import com.example.photorecovery.ui.component.intro.view.IntroductionItemFullScreenFragment
import com.example.photorecovery.ui.component.intro.view.OnBoardingActivity
import com.example.photorecovery.ui.component.permission.ManageFilePermissionFragment
import com.example.photorecovery.ui.component.preview.view.PreviewFragment
import com.example.photorecovery.ui.component.removeLargeVideos.SolviLixVideosFragment
import com.example.photorecovery.ui.component.quaroTra.QuaroTraFragment
import com.example.photorecovery.ui.component.scan.fragment.ScanFragment
import com.example.photorecovery.ui.component.splash.view.AskLanguageFragment2
import com.google.android.material.datepicker.MaterialDatePicker
import findVideo.callbacks.RecoverInterstitialListener
import preview.callbacks.RestoreListener

// One listener class shared by several fragments; actionType selects the fragment and action.
class FragmentClickListener2(
    val fragment: Fragment,
    val actionType: Int
) : View.OnClickListener {

    /**
     * Every branch casts fragment with as, so if the fragment passed in does not match its
     * actionType the click throws ClassCastException.
     */
    override fun onClick(v: View) {
        when (actionType) {
            0 -> {
                // Flips isActive and then makes the views match it: active shows the bottom panel
                // and the top panel, inactive hides both.
                with(fragment as ScanFragment) {
                    isActive = !isActive
                    if (isActive) {
                        dataBinding.middleIcon.setImageResource(2131231360)
                        dataBinding.topPanel.visibility = View.VISIBLE
                        // The top panel is made visible first and then hidden again when the
                        // arguments carry FRAGMENT_TYPE 2; with no arguments it stays visible.
                        arguments?.let { bundle ->
                            if (bundle.getInt("FRAGMENT_TYPE") == 2) {
                                dataBinding.topPanel.visibility = View.GONE
                            }
                        }
                        dataBinding.bottomPanel.visibility = View.VISIBLE
                    } else {
                        // Each state sets its own icon resource, so the icon follows isActive on
                        // every click.
                        dataBinding.middleIcon.setImageResource(2131231356)
                        dataBinding.topPanel.visibility = View.GONE
                        dataBinding.bottomPanel.visibility = View.GONE
                    }
                }
            }

            1 -> {
                // Sets isLangFlow and then passes one fixed view id to both the select and the
                // highlight call, so the selection and the highlight point at the same language.
                with(fragment as AskLanguageFragment2) {
                    isLangFlow = true
                    setLanguageSelected(2131362880, false)
                    highlightLanguage(2131362880)
                }
            }

            2 -> {
                with(fragment as FindAudioFragment) {
                    // When interBackAdEnabled is false, the click only goes through showToastOnce,
                    // and none of the selection, permission or logging steps below run.
                    if (!interBackAdEnabled) {
                        showToastOnce()
                        return@with
                    }
                    // An empty selection shows a short toast and stops, so neither the picker nor
                    // the permission request is reached.
                    if (adapter.getSelectedItems().isEmpty()) {
                        Toast.makeText(
                            requireContext(),
                            resources.getString(2132017600),
                            Toast.LENGTH_SHORT
                        ).show()
                        return@with
                    } else {
                        // With permission, the picker opens at once with the selected items;
                        // without it, a FindAudioFragmentAction built with code 1 is handed to
                        // requestStoragePermissions.
                        if (checkPermissions()) {
                            showFilePicker(adapter.getSelectedItems())
                        } else {
                            requestStoragePermissions(
                                FindAudioFragmentAction(
                                    this,
                                    1
                                )
                            )
                        }
                        // The first-time marker is consumed on the first pass, so the FR event is
                        // logged once and every later click logs AG. This runs after the picker or
                        // the permission request has been started.
                        if (localStorage.isFirstRecoverySlSaveAs()) {
                            localStorage.setFirstRecoverySlSaveAs()
                            logEvent("RECOVERY_SL_SAVE_AS_FR")
                        } else {
                            logEvent("RECOVERY_SL_SAVE_AS_AG")
                        }
                    }
                }
            }

            3 -> {
                // MaterialDatePicker is a DialogFragment, so dismiss closes the picker.
                with(fragment as MaterialDatePicker<*>) {
                    dismiss()
                }
            }

            4 -> {
                with(fragment as FindVideoFragment) {
                    // Both adShown and hasSelection must be true; otherwise the click only shows a
                    // hint toast.
                    if (adShown && hasSelection) {
                        // The first-or-repeat event is logged before the debounce check, so a
                        // click that the debounce then ignores is still logged.
                        if (localStorage.isFirstRecoverySlRecovery()) {
                            localStorage.setFirstRecoverySlRecovery()
                            logEvent("FINDIMAGE_RECOVERY_1ST")
                        } else {
                            logEvent("FINDIMAGE_RECOVERY_2ND")
                        }

                        // Ignore clicks that follow the previous one within 600 ms
                        val clickTime = System.currentTimeMillis()
                        // A rejected click also stores its own time. Clicks spaced under 600 ms
                        // apart therefore keep being ignored until there is a gap of at least 600
                        // ms. The timestamp is a single ShareHelper field shared with every
                        // debounced action in both listener classes.
                        if (clickTime - ShareHelper.lastClickTime < 600L) {
                            ShareHelper.lastClickTime = clickTime
                            return@with
                        }
                        ShareHelper.lastClickTime = clickTime
                        if (adapter.getSelectedItems().isEmpty()) {
                            Toast.makeText(
                                requireContext(),
                                resources.getString(2132017603),
                                Toast.LENGTH_SHORT
                            ).show()
                        } else {
                            // checkedCount picks the message: 2 or more checked items, for example
                            // 3, use one string, while 0 or 1 use the other.
                            val textContent = if (adapter.checkedCount >= 2) {
                                resources.getString(2132017599)
                            } else {
                                resources.getString(2132017598)
                            }
                            // The fragment, wrapped in RecoverInterstitialListener, is passed as
                            // this dialog's listener.
                            DialogHelper.createDialog(
                                requireActivity(),
                                resources.getString(2132017878),
                                textContent,
                                RecoverInterstitialListener(this)
                            )
                        }
                    } else {
                        showHintToast()
                    }
                }
            }

            5 -> {
                with(fragment as HomeFragment) {
                    // Two separate stored counters are each incremented by one, saved, and read
                    // back for the check. A stored 0 becomes 1 and logs the 1ST event; any later
                    // click logs 2ND.
                    var clickSettingLocal = localStorage.getHomeUseSettingCount()
                    clickSettingLocal++
                    localStorage.setHomeUseSettingCount(clickSettingLocal)
                    if (localStorage.getHomeUseSettingCount() == 1) {
                        logEvent("HOME_USE_SETTING_1ST")
                    } else {
                        logEvent("HOME_USE_SETTING_2ND")
                    }
                    // navigate is called between the two counter updates, so the second counter is
                    // updated after navigation has been requested.
                    navController()?.navigate(2131361898)

                    var clickSettingDatabase = localStorage.getHomeGoSettingCount()
                    clickSettingDatabase++
                    localStorage.setHomeGoSettingCount(clickSettingDatabase)
                    if (localStorage.getHomeGoSettingCount() == 1) {
                        logEvent("HOME_GO_SETTING_1ST")
                    } else {
                        logEvent("HOME_GO_SETTING_2ND")
                    }
                }
            }

            6 -> {
                with(fragment as IntroductionItemFullScreenFragment) {
                    (activity as? OnBoardingActivity)?.mViewPager?.let { viewPager ->
                        viewPager.currentItem += 1
                    }
                }
            }

            7 -> {
                with(fragment as ManageFilePermissionFragment) {
                    // Increments and saves the denial count the same way as the other counters,
                    // logging 1ST only when the stored value is 1, then navigates up.
                    var denyPermissionLocal = localStorage.getPermissionDenyCount()
                    denyPermissionLocal++
                    localStorage.setPermissionDenyCount(denyPermissionLocal)
                    if (localStorage.getPermissionDenyCount() == 1) {
                        logEvent("PERMISSION_DENY_1ST")
                    } else {
                        logEvent("PERMISSION_DENY_2ND")
                    }
                    navController()?.navigateUp()
                }
            }

            8 -> {
                // Here the debounce runs first, so an ignored click neither increments the counter
                // nor logs.
                with(fragment as PreviewFragment) {
                    // Ignore clicks that follow the previous one within 600 ms
                    val clickTime = System.currentTimeMillis()
                    if (clickTime - ShareHelper.lastClickTime < 600L) {
                        ShareHelper.lastClickTime = clickTime
                        return@with
                    }
                    ShareHelper.lastClickTime = clickTime
                    // The restore-open counter is incremented only for clicks that passed the
                    // debounce; a stored value of 1 logs the 1ST event.
                    var restoreClick = localStorage.getPreviewDialogRestoreOpenCount()
                    restoreClick++
                    localStorage.setPreviewDialogRestoreOpenCount(restoreClick)
                    if (localStorage.getPreviewDialogRestoreOpenCount() == 1) {
                        logEvent("PREVIEW_DIALOG_RESTORE_OPEN_1ST")
                    } else {
                        logEvent("PREVIEW_DIALOG_RESTORE_OPEN_2ND")
                    }
                    // These are the same title and single-item message resource ids that the
                    // recovery dialog in branch 4 uses.
                    val currentTextContent = resources.getString(2132017598)
                    val title = resources.getString(2132017878)
                    // The fragment, wrapped in RestoreListener, is passed as this dialog's
                    // listener.
                    DialogHelper.createDialog(
                        requireActivity(),
                        title,
                        currentTextContent,
                        RestoreListener(this)
                    )
                }
            }

            9 -> {
                // Only navigates up; when navController() returns null, nothing happens.
                with(fragment as SolviLixVideosFragment) {
                    navController()?.navigateUp()
                }
            }

            else ->  {
                // Reached for every actionType not matched above, including values below 0 or
                // above 9. When selection is disabled, the click only shows a hint.
                with(fragment as QuaroTraFragment) {
                    if (!isSelectionEnabled) {
                        showSelectionHint()
                        return@with
                    }
                    // The delete event is logged before the debounce, as in branch 4, so ignored
                    // clicks are still logged.
                    if (localStorage.isFirstRecoverySlDelete()) {
                        localStorage.setFirstRecoverySlDelete()
                        logEvent("RECOVERY_SL_DELETE_FR")
                    } else {
                        logEvent("RECOVERY_SL_DELETE_AG")
                    }
                    // Ignore clicks that follow the previous one within 600 ms
                    val clickTime = System.currentTimeMillis()
                    if (clickTime - ShareHelper.lastClickTime < 600L) {
                        ShareHelper.lastClickTime = clickTime
                        return@with
                    }
                    ShareHelper.lastClickTime = clickTime

                    // With nothing selected, a toast is shown and no dialog opens.
                    if (adapter.getSelectedItems().isEmpty()) {
                        Toast.makeText(
                            requireContext(),
                            resources.getString(2132017602),
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        println("Delete files: ${adapter.getSelectedItems()}")
                        val title = resources.getString(2132017872)
                        // The message depends on how many items are selected: more than 1, for
                        // example 2, uses one string, and exactly 1 uses the other.
                        val textContent = if (adapter.getSelectedItems().size > 1) {
                            resources.getString(2132017594)
                        } else {
                            resources.getString(2132017592)
                        }
                        // The fragment, wrapped in AdCompletionCallback, is passed as the listener
                        // of the delete dialog.
                        DialogHelper.createDialog(
                            requireActivity(),
                            title,
                            textContent,
                            AdCompletionCallback(this)
                        )
                    }
                }
            }
        }
    }
}
