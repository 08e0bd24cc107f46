/*
 * Dispatches a view click to one of several screen-specific behaviours chosen by the integer
 * action, casting the stored target to the type that behaviour expects. One instance serves one
 * action and target pair, fixed at construction. Most branches call methods on the target fragment
 * or sheet, and several ignore repeated taps through AppUtils.isRapidClick. The home-screen branch
 * instead shares ShareHelper.lastClickTime as its debounce clock.
 */
package app.click

import ads.tracking.ErrorReporter
import app.databinding.ItemDetailBinding
import app.scan.duplicate.FilterType
import app.findfiles.listeners.FindDocumentResultCallback
import app.screen.DeferredAction
import app.util3.AppUtils
import app.util3.ShareHelper
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast
import com.example.photorecovery.R
import com.example.photorecovery.ui.component.bottomsheet.RequestSaveAsPermissionBottomSheet
import com.example.photorecovery.ui.component.findDuplicateImage.fragment.FindDuplicateImageFragment
import com.example.photorecovery.ui.component.findImage.fragment.FindDocumentFragment
import com.example.photorecovery.ui.component.findImage.fragment.FindImageFragment
import com.example.photorecovery.ui.component.home.fragment.HomeFragment
import com.example.photorecovery.ui.component.permission.GrantPermissionFragment
import com.example.photorecovery.ui.component.permission.NotificationPermissionFragment
import com.example.photorecovery.ui.component.recovery.fragment.RecoveryFragment
import com.example.photorecovery.ui.component.setting.view.SettingFragment
import com.example.photorecovery.ui.component.splash.dialog.ConfirmApplyLanguageBottomSheet
import com.example.photorecovery.ui.component.splash.view.AskLanguageFragment
import com.example.photorecovery.ui.component.splash.view.AskLanguageFragment2

/**
 * Click listener shared by several screens: [action] selects the handler and
 * [target] is the screen or sheet it acts on.
 */
class ClickHandler(
    val target: Any,
    val action: Int
) : View.OnClickListener {

    /**
     * Each branch casts target with an unchecked `as`, so building a ClickHandler with an action
     * that does not match its target's type throws ClassCastException only when the view is
     * clicked.
     */
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val self = target as SettingFragment
                try {
        // The event is logged before the rapid-click check, so it is recorded even for taps that
        // open nothing.
        self.logEvent("SETTING_USING_OTHER_APP")
        if (!AppUtils.isRapidClick()) {
            val marketItent = Intent(
                Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/dev?id=DEVELOPER_ID")
            )
            self.startActivity(marketItent)
        }
    } catch (anfe: ActivityNotFoundException) {
        if (!AppUtils.isRapidClick()) {
            val intent = Intent(
                Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/dev?id=DEVELOPER_ID")
            )
            self.startActivity(intent)
        }
        ErrorReporter.getInstance().recordException(anfe)
    }
            }
            1 -> {
                val self = target as ConfirmApplyLanguageBottomSheet
                // onConfirm is optional; when it is null the sheet is still dismissed, but only
                // for a click that is not rapid.
                if (!AppUtils.isRapidClick()) {
                    self.onConfirm?.invoke()
                    self.dismiss()
                }
            }
            2 -> {
                val self = target as AskLanguageFragment
                // Selecting the option and proceeding in one step means this tap both chooses the
                // language and leaves the screen.
                self.selectOption(R.id.japanese_option_lang1)
                self.proceed()
            }
            3 -> {
                val self = target as AskLanguageFragment2
                // The choice is marked as made before the same option id is first cleared and then
                // selected again.
                self.languageChosen = true
                self.setOptionSelected(2131362879, false)
                self.selectOption(2131362879)
            }
            4 -> {
                val self = target as RequestSaveAsPermissionBottomSheet
                // The cancel callback is optional, and the sheet is dismissed whether or not one
                // was set.
                val cb = self.onCancelCallback; if (cb != null) { cb.invoke() }
                self.dismiss()
            }
            5 -> {
                val self = target as FindDuplicateImageFragment
                // Tapping the date filter while it is already active clears it
                if (self.viewModel.scanState.value.isFiltered
                    && self.viewModel.scanState.value.filterType == FilterType.DATE
                ) {
                    self.viewModel.clearFilter()
                } else {
                    // This branch also runs when a different filter type is active, which switches
                    // straight to the date filter.
                    self.viewModel.applyFilter(FilterType.DATE)
                }
            }
            7 -> {
                val self = target as FindDocumentFragment
                // Without a loaded ad the click stops here, before the selection is checked, so no
                // save-as and no event logging happen.
                if (!self.adLoaded) { self.showEmptyToast(); return }
                if (self.adapter.selectedItems().isEmpty()) {
                            Toast.makeText(
                                self.requireContext(),
                                self.resources.getString(R.string.text_select_one),
                                Toast.LENGTH_SHORT
                            ).show()
                            return
                        }
                        // With permissions the save-as flow starts immediately; otherwise
                        // FindDocumentResultCallback(self, 0) is handed over and runs once
                        // permissions are granted.
                        if (self.hasAllPermissions()) {
                            self.showSaveAs(self.adapter.selectedItems())
                        } else {
                            self.requestPermissionsThenRun(FindDocumentResultCallback(self, 0))
                        }
                        // This runs after either permission branch, so the tap is logged even
                        // while permissions are still pending. The flag is set on the first tap,
                        // so only that tap logs the FR event and every later tap logs AG.
                        if (self.localStorage.isFirstRecoverySlSaveAs()) {
                            self.localStorage.setFirstRecoverySlSaveAs()
                            self.logEvent("RECOVERY_SL_SAVE_AS_FR")
                        } else {
                            self.logEvent("RECOVERY_SL_SAVE_AS_AG")
                        }
            }
            8 -> {
                val self = target as FindImageFragment
                // DeferredAction(self, 2) is built only inside the callback, so it runs only when
                // requestStoragePermission invokes it.
                self.requestStoragePermission { DeferredAction(self, 2).invoke() }
            }
            9 -> {
                val self = target as HomeFragment
                // Debounce
        val currentTime = System.currentTimeMillis()
        val lastClickTime = ShareHelper.lastClickTime
        // The timestamp is updated even when a tap is ignored, so steady tapping keeps being
        // ignored. For example, with a previous tap at 0 ms, taps at 500 and 1000 ms are both
        // dropped, because 1000 - 500 < 600.
        if (currentTime - lastClickTime < 600L) {
            ShareHelper.lastClickTime = currentTime
        } else {
            ShareHelper.lastClickTime = currentTime
            (self.dataBinding as ItemDetailBinding).rowThird.visibility = View.GONE
            // The third row was just hidden, so this check reduces to whether the second row is
            // already gone; only then is the root shown and the first row hidden.
            if ((self.dataBinding as ItemDetailBinding).rowThird.visibility == View.GONE && (self.dataBinding as ItemDetailBinding).rowSecond.visibility == View.GONE) {
                (self.dataBinding as ItemDetailBinding).constraintRoot.visibility = View.VISIBLE
                (self.dataBinding as ItemDetailBinding).rowFirst.visibility = View.GONE
            }
        }
            }
            10 -> {
                val self = target as GrantPermissionFragment
                val navController = self.findNavController()
                // findNavController may return null, and in that case the click does nothing.
                navController?.navigateUp()
            }
            11 -> {
                val self = target as NotificationPermissionFragment
                if (!AppUtils.isRapidClick()) {
                    val navController = self.findNavController()
                    // Acting only while the current destination is notificationFragment stops a
                    // late click from navigating after the screen has changed. A null destination
                    // maps to 0, which never matches.
                    if (navController != null && (navController.currentDestination?.id ?: 0)
                        == R.id.notificationFragment
                    ) {
                        if (self.hasStoragePermission()) {
                            self.openMainActivity()
                        } else {
                            self.findNavController()?.navigate(R.id.action_notificationFragment_to_nextPermissionFragment, null)
                        }
                    }
                }
            }
            else -> {
                // Any action value not matched above lands here, so the target must be a
                // RecoveryFragment; its dialog is cancelled only if one exists.
                val self = target as RecoveryFragment
                val dialog: Dialog? = self.dialog
                dialog?.cancel()
            }
        }
    }
}
