/*
 * Runs one click handler that does one of several screen actions, chosen by actionType: navigating
 * from the scan screen, choosing a language, applying a sort, confirming a delete, asking for
 * storage access, sharing a preview file, or toggling select-all. target is typed Any, and each
 * branch casts it to the screen it needs, so a mismatched pair throws ClassCastException. Branches
 * 5 and 7 debounce through ShareHelper.lastClickTime, the same timestamp FragmentClickListener2
 * uses, while the sort branch relies on AppUtils.isRapidClick instead. No branch handles 4, so 4
 * and any other unmatched value reach the select-all branch.
 */
package app.callbacks

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.navigation.fragment.findNavController
import app.listeners.FragmentTask
import app.util3.AppUtils
import app.util3.DialogHelper
import app.util3.ShareHelper
import app.util3.StoragePermissions
import com.example.photorecovery.App
import com.example.photorecovery.ui.component.bottomsheet.SortBottomSheet
import com.example.photorecovery.ui.component.findVideo.fragment.FindVideoFragment
import com.example.photorecovery.ui.component.permission.ManageFilePermissionFragment
import com.example.photorecovery.ui.component.preview.view.PreviewFragment
import com.example.photorecovery.ui.component.quaroTra.QuaroTraFragment
import com.example.photorecovery.ui.component.scan.fragment.ScanFragment
import com.example.photorecovery.ui.component.setting.view.SettingLanguageFragment
import com.example.photorecovery.ui.component.splash.view.AskLanguageFragment
import app.databinding.ToggleListItemBase
import findVideo.callbacks.RecoverConfirmListener
import java.io.File

// One listener class shared by several screens; actionType selects the screen and action.
class MultiActionClickListener(
    val target: Any,
    val actionType: Int
) : View.OnClickListener {


    override fun onClick(v: View) {
        when (actionType) {
            0 -> {
                // With storage permission, FRAGMENT_TYPE picks both the logged event and the
                // destination. Types 0, 1, 2 and 6 each navigate to their own action; any other
                // type, or missing arguments, does nothing.
                with(target as ScanFragment) {
                    if (hasStoragePermission()) {
                        arguments?.let { bundle ->
                            val fragmentType = bundle.getInt("FRAGMENT_TYPE")

                            when (fragmentType) {
                                0 -> {
                                    AppUtils.logSimpleEvent("SCAN_PHOTOS_CLICK")

                                    findNavController()?.navigate(2131361931)
                                }

                                1 -> {
                                    AppUtils.logSimpleEvent("SCAN_VIDEOS_CLICK")

                                    findNavController()?.navigate(2131361932)
                                }

                                2 -> {
                                    AppUtils.logSimpleEvent("SCAN_DOCUMENTS_CLICK")

                                    findNavController()?.navigate(2131361930)
                                }

                                6 -> {
                                    AppUtils.logSimpleEvent("SCAN_AUDIO_CLICK")

                                    findNavController()?.navigate(2131361929)
                                }
                            }
                        }
                    } else {
                        // Without permission, a missing arguments bundle is read as type 0. The
                        // original type is then carried in the new bundle, together with
                        // ISFROMHOME set to 1.
                        val fragmentType = arguments?.getInt("FRAGMENT_TYPE") ?: 0
                        // The flag is stored before navigate is called, so it is already saved
                        // when the permission destination opens.
                        localStorage.setJustFromPermission(true)
                        val fragmentId = Bundle().apply {
                            putInt("ISFROMHOME", 1)
                            putInt("FRAGMENT_TYPE", fragmentType)
                        }

                        navController()?.navigate(2131362502, fragmentId)
                    }
                }
            }

            1 -> {
                // Dismisses a confirm sheet only if it is currently visible; a null or hidden
                // sheet is left alone, and showConfirmDialog runs in every case.
                val activity = (target as SettingLanguageFragment)
                if (activity.confirmSheet?.isVisible == true) {
                    activity.confirmSheet?.dismiss()
                }
                activity.showConfirmDialog("ko")
            }

            2 -> {
                // Selects a fixed language id first and only then calls onLanguageChosen, so the
                // selection is already in place when that call runs.
                with(target as AskLanguageFragment) {
                    selectLanguage(2131362871)
                    onLanguageChosen()
                }
            }

            3 -> {
                val activity = target as SortBottomSheet
                // Clicks that AppUtils.isRapidClick flags are dropped. Otherwise the callback, if
                // it is set, receives the current selectedSortOption before the sheet is
                // dismissed.
                if (!AppUtils.isRapidClick()) {
                    activity.onSortSelected?.invoke(activity.selectedSortOption)
                    activity.dismiss()
                }
            }

            5 -> {
                with(target as FindVideoFragment) {
                    // This is the same gate as the recovery action: adShown and hasSelection must
                    // both be true, or only a hint toast is shown.
                    if (adShown && hasSelection) {
                        // The delete counter is incremented and logged before the debounce, so
                        // clicks that the debounce ignores still count. A stored value of 1 logs
                        // the 1ST event.
                        var firstTimeDelete = localStorage.getFindvideoDeleteCount()
                        firstTimeDelete++
                        localStorage.setFindvideoDeleteCount(firstTimeDelete)
                        if (localStorage.getFindvideoDeleteCount() == 1) {
                            logEvent("FINDVIDEO_DELETE_1ST")
                        } else {
                            logEvent("FINDVIDEO_DELETE_2ND")
                        }

                        // Ignore clicks that follow the previous one within 600 ms
                        val clickTime = System.currentTimeMillis()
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
                            // The confirm-dialog event is logged only when the dialog is about to
                            // open, that is, with at least one selected item.
                            if (localStorage.isFirstRecoveryOpenConfirmDialog()) {
                                localStorage.setFirstRecoveryOpenConfirmDialog()
                                logEvent("RECOVERY_SHOW_CONFIRM_DIALOG_FR")
                            } else {
                                logEvent("RECOVERY_SHOW_CONFIRM_DIALOG_AG")
                            }
                            // Two or more checked items pick one message, and 0 or 1 pick the
                            // other. The title and messages are the same resource ids the delete
                            // dialog in FragmentClickListener2 uses.
                            val textContent = if (adapter.checkedCount >= 2) {
                                resources.getString(2132017594)
                            } else {
                                resources.getString(2132017592)
                            }
                            DialogHelper.createDialog(
                                requireActivity(),
                                resources.getString(2132017872),
                                textContent,
                                RecoverConfirmListener(this)
                            )
                        }
                    } else {
                        showHintToast()
                    }
                }
            }

            6 -> {
                with(target as ManageFilePermissionFragment) {
                    // The allow count is incremented, saved and read back; a stored value of 1
                    // logs the 1ST event, and any other value logs 2ND.
                    var firstTime = localStorage.getPermissionAllowCount()
                    firstTime++
                    localStorage.setPermissionAllowCount(firstTime)
                    if (localStorage.getPermissionAllowCount() == 1) {
                        logEvent("PERMISSION_ALLOW_1ST")
                    } else {
                        logEvent("PERMISSION_ALLOW_2ND")
                    }
                    // The ad manager is disabled and marked as showing before any launcher starts,
                    // and nothing in this branch resets either field.
                    App.adManager?.let {
                        it.isEnabled = false
                    }
                    App.adManager?.let {
                        it.isAdShowing = true
                    }
                    // storageHelper is assigned before the version check because the last path
                    // invokes it directly.
                    storageHelper = FragmentTask(this, 4)
                    // There are three paths. On R and above without all-files access, the system
                    // grant screen is launched. Below R, the runtime permissions are requested. On
                    // R and above with access already granted, storageHelper runs at once.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {
                        val intent = Intent(
                            Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                            Uri.parse("package:" + requireActivity().packageName)

                        )
                        // If no activity resolves the all-files access screen, the app-details
                        // settings page for this package is launched through the same launcher
                        // instead.
                        if (intent.resolveActivity(requireActivity().packageManager) != null) {
                            manageStorageLauncher.launch(intent)
                        } else {
                            manageStorageLauncher.launch(
                                Intent(
                                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                                ).apply {
                                    data = Uri.parse("package:" + requireActivity().packageName)
                                })

                        }
                    } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                        storagePermissionLauncher.launch(StoragePermissions.permissions)
                    } else {
                        storageHelper?.invoke()
                    }
                }
            }

            7 -> {
                with(target as PreviewFragment) {

                    // The share counter and its event run before the debounce, so clicks that the
                    // debounce ignores are still counted.
                    var shareTimeDatabse = localStorage.getPreviewDialogShareOpenCount()
                    shareTimeDatabse++
                    localStorage.setPreviewDialogShareOpenCount(shareTimeDatabse)
                    if (localStorage.getPreviewDialogShareOpenCount() == 1) {
                        logEvent("PREVIEW_DIALOG_SHARE_OPEN_1ST")
                    } else {
                        logEvent("PREVIEW_DIALOG_SHARE_OPEN_2ND")
                    }
                    // Ignore clicks that follow the previous one within 600 ms
                    val clickTime = System.currentTimeMillis()
                    if (clickTime - ShareHelper.lastClickTime < 600L) {
                        ShareHelper.lastClickTime = clickTime
                        return@with
                    }
                    ShareHelper.lastClickTime = clickTime
                    // The loading view is hidden once shareFile returns, whether it returns true
                    // or false.
                    dataBinding.loadingBar.visibility = View.VISIBLE
                    // shareFile is called directly inside onClick, with a File built from the
                    // fragment's path.
                    val isShared = ShareHelper.shareFile(requireContext(), File(path))
                    if (isShared) {
                        dataBinding.loadingBar.visibility = View.GONE
                    } else {
                        dataBinding.loadingBar.visibility = View.GONE
                    }
                }
            }

            else -> {
                with(target as QuaroTraFragment) {
                    // When selection is disabled, the click only shows a hint. An empty adapter
                    // list returns with no state change and no logging.
                    if (!isSelectionEnabled) {
                        showSelectionHint()
                        return@with
                    }
                    val currentList = adapter.currentList
                    if (currentList.isEmpty()) {
                        return@with
                    }
                    Log.d(
                        "QuaroTra",
                        "llSelectAll clicked. Current isSelectAll: $isSelectAll, isChecked: ${
                            dataBinding.selectionButton.isChecked
                        }"
                    )
                    // Flips isSelectAll. A result of false goes through updateUIDeselectAll; a
                    // result of true is handled inline below.
                    val newState: Boolean = !isSelectAll
                    isSelectAll = newState
                    if (!isSelectAll) {
                        updateUIDeselectAll()
                    } else {
                        Log.d(
                            "QuaroTra",
                            "updateUISelectAll called. Before update - isSelectAll: $newState, isChecked: ${dataBinding.selectionButton.isChecked}"
                        )
                        // isUpdatingSelection is true only while the button, caption and adapter
                        // are being changed, and it is cleared right after selectAll returns.
                        isUpdatingSelection = true
                        isSelectAll = true
                        // Checking the button here keeps it in step with isSelectAll being true.
                        dataBinding.selectionButton.isChecked = true
                        dataBinding.caption.text =
                            resources.getString(2132018008)
                        adapter.selectAll()
                        isUpdatingSelection = false
                        Log.d(
                            "QuaroTra",
                            "updateUISelectAll completed. After update - isSelectAll: $isSelectAll, isChecked: ${
                                dataBinding.selectionButton.isChecked
                            }"
                        )
                    }
                    // Logged on both the select and the deselect path, after the state has been
                    // updated.
                    Log.d(
                        "QuaroTra",
                        "After update. isSelectAll: $isSelectAll, isChecked: ${dataBinding.selectionButton.isChecked}"
                    )
                }
            }
        }
    }
}
