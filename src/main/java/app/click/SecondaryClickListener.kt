/*
 * Handles a second set of click actions, chosen by actionId and applied to a target that each
 * branch casts to its own fragment, sheet or picker type. The branches share the app's listing
 * text through a chooser, fire a sheet callback and dismiss the sheet, open a restore dialog with
 * logging, hide rows of the home binding, or launch a notification permission request. The 600 ms
 * throttle reads and writes ClickOverride.lastClickTime, the same stamp MainClickListener uses, so
 * taps across both listeners fall into one window.
 */
package app.click

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.view.View
import android.widget.Toast
import app.databinding.ItemDetailBinding
import app.findfiles.listeners.FindDocumentAdCallback
import app.util3.AppUtils
import app.util3.ShareHelper as ClickOverride
import app.util3.DialogHelper
import com.example.photorecovery.ui.component.bottomsheet.RequestSaveAsPermissionBottomSheet
import com.example.photorecovery.ui.component.findImage.fragment.FindDocumentFragment
import com.example.photorecovery.ui.component.home.fragment.HomeFragment
import com.example.photorecovery.ui.component.permission.NotificationPermissionFragment
import com.example.photorecovery.ui.component.setting.view.SettingFragment
import com.example.photorecovery.ui.component.setting.view.feedback.FeedbackFragment
import com.example.photorecovery.ui.component.splash.dialog.ConfirmApplyLanguageBottomSheet
import com.example.photorecovery.ui.component.splash.view.AskLanguageFragment
import com.example.photorecovery.ui.component.splash.view.AskLanguageFragment2
import com.google.android.material.datepicker.MaterialDatePicker

/**
 * As in MainClickListener, the target must match the type the chosen branch casts to. A mismatch
 * throws ClassCastException on click.
 */
class SecondaryClickListener(
    val target: Any,
    val actionId: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Ids 5 and 7 have no branch and fall to else along with any other id not listed, so they
        // need a NotificationPermissionFragment target.
        when (actionId) {
            0 -> {
                val fragment = this.target as SettingFragment
                // This event is logged before the rapid-click check, so it is recorded on every
                // tap. The share counters below move only for accepted taps.
                fragment.logEvent("SETTING_USING_SHARE_APP")

                if (!AppUtils.isRapidClick()) {
                    // No share happens when the fragment has no activity, but the counters below
                    // still update.
                    fragment.activity?.let { context ->
                        val intent = Intent()
                            .setAction("android.intent.action.SEND")
                            .putExtra(
                                "androidx.core.app.EXTRA_CALLING_PACKAGE",
                                context.packageName
                            )
                            .putExtra(
                                "android.support.v4.app.EXTRA_CALLING_PACKAGE",
                                context.packageName
                            )
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
                        // Walks the ContextWrapper chain until it reaches an Activity. The
                        // starting context is already the fragment's activity, so the loop stops
                        // on its first pass and the ComponentName is added under both
                        // calling-activity keys.
                        var ctx: Context? = context
                        var actualActivity: Activity? = null
                        while (ctx is ContextWrapper) {
                            if (ctx is Activity) {
                                actualActivity = ctx
                                break
                            }
                            ctx = ctx.getBaseContext()
                        }
                        if (actualActivity != null) {
                            val componentName: ComponentName = actualActivity.getComponentName()
                            intent.putExtra("androidx.core.app.EXTRA_CALLING_ACTIVITY", componentName)
                            intent.putExtra("android.support.v4.app.EXTRA_CALLING_ACTIVITY", componentName)
                        }
                        // The shared text is a fixed prefix followed by the app's package name.
                        intent.setType("text/plain")
                        intent.putExtra(
                            "android.intent.extra.TEXT",
                            ("http://play.google.com/store/apps/details?id=" + context.packageName) as CharSequence
                        )
                        intent.action = "android.intent.action.SEND"
                        // Removing the stream extra, clearing clipData and masking off
                        // FLAG_GRANT_READ_URI_PERMISSION leaves an intent that carries only text
                        // and grants no URI read access.
                        intent.removeExtra("android.intent.extra.STREAM")
                        intent.clipData = null
                        intent.setFlags(intent.getFlags() and Intent.FLAG_GRANT_READ_URI_PERMISSION.inv())
                        // Starts a system chooser with no title of its own, wrapping the send
                        // intent.
                        context.startActivity(Intent.createChooser(intent, null as CharSequence?))
                    }
                    val prefs = fragment.localStorage
                    // The counter is increased and then read back. The first accepted share logs
                    // the 1ST event, and every later one logs the 2ND event.
                    prefs.setSettingDialogShareOpenCount(prefs.getSettingDialogShareOpenCount() + 1)
                    if (fragment.localStorage.getSettingDialogShareOpenCount() == 1) {
                        fragment.logEvent("SETTING_DIALOG_SHARE_OPEN_1ST")
                    } else {
                        fragment.logEvent("SETTING_DIALOG_SHARE_OPEN_2ND")
                    }
                }
            }

            1 -> {
                val fragment = this.target as FeedbackFragment
                // If findNavController returns null, the click does nothing.
                fragment.findNavController()?.navigateUp()
            }

            2 -> {
                val fragment = this.target as ConfirmApplyLanguageBottomSheet
                // The click is throttled by isRapidClick. The confirm callback runs before
                // dismiss, and a null callback is skipped.
                if (!AppUtils.isRapidClick()) {
                    fragment.onConfirmCallback?.invoke()
                    fragment.dismiss()
                }
            }

            3 -> {
                val fragment = this.target as AskLanguageFragment
                // Marks the rdbSelectLanguageEng option, then refreshes the language views.
                fragment.selectLanguage(com.example.photorecovery.R.id.rdbSelectLanguageEng)
                fragment.updateLanguageViews()
            }

            4 -> {
                val fragment = this.target as AskLanguageFragment2
                // The steps run in a fixed order: set languageSelected, call setLanguageChecked
                // with tvOK and false, then call selectLanguage with tvOK.
                fragment.languageSelected = true
                fragment.setLanguageChecked(com.example.photorecovery.R.id.tvOK, false)
                fragment.selectLanguage(com.example.photorecovery.R.id.tvOK)
            }

            6 -> {
                val fragment = this.target as RequestSaveAsPermissionBottomSheet
                // A null onAllowCallback is skipped. The sheet is dismissed either way, with no
                // throttle applied.
                fragment.onAllowCallback?.invoke()
                fragment.dismiss()
            }

            8 -> {
                val fragment = this.target as FindDocumentFragment
                // Uses the same gate order as the delete flow: adLoaded, first-use logging, the
                // 600 ms throttle, then the empty-selection check. The first-use event is
                // therefore recorded even when the throttle drops the tap.
                if (!fragment.adLoaded) {
                    fragment.showEmptyToast()
                    return
                }

                if (fragment.localStorage.isFirstRecoverySlRecovery()) {
                    fragment.localStorage.setFirstRecoverySlRecovery()
                    fragment.logEvent("FINDIMAGE_RECOVERY_1ST")
                } else {
                    fragment.logEvent("FINDIMAGE_RECOVERY_2ND")
                }

                // Ignore clicks that follow the previous one within 600 ms
                val currentTimeMillis = System.currentTimeMillis()
                // A dropped tap still refreshes the stamp, so taps 500 ms apart are all dropped
                // until a gap of at least 600 ms.
                if (currentTimeMillis - ClickOverride.lastClickTime < 600L) {
                    ClickOverride.lastClickTime = currentTimeMillis
                    return
                }
                ClickOverride.lastClickTime = currentTimeMillis

                if (fragment.adapter.getSelectedItems().isEmpty()) {
                    Toast.makeText(
                        fragment.requireContext(),
                        fragment.resources.getString(2132017601),
                        Toast.LENGTH_SHORT
                    ).show()
                    return
                }
                val resources = fragment.resources
                // One selected item gives resource 2132017598, and two or more give 2132017599.
                // Unlike the delete flow, the message is chosen before the counter moves.
                val message =
                    resources.getString(if (fragment.adapter.selectedCount >= 2) 2132017599 else 2132017598)

                val prefs = fragment.localStorage
                prefs.setFinddocumentDialogRestoreOpenCount(prefs.getFinddocumentDialogRestoreOpenCount() + 1)
                if (fragment.localStorage.getFinddocumentDialogRestoreOpenCount() == 1) {
                    fragment.logEvent("FINDDOCUMENT_DIALOG_RESTORE_OPEN_1ST")
                } else {
                    fragment.logEvent("FINDDOCUMENT_DIALOG_RESTORE_OPEN_2ND")
                }

                val activity = fragment.requireActivity()
                // The dialog receives a FindDocumentAdCallback that wraps this fragment.
                DialogHelper.createDialog(
                    activity,
                    fragment.resources.getString(2132017878),
                    message,
                    FindDocumentAdCallback(fragment)
                )
            }

            9 -> {
                val picker = this.target as MaterialDatePicker<*>
                // Only closes the picker; this listener reads no selection from it.
                picker.dismiss()
            }

            10 -> {
                val fragment = this.target as HomeFragment
                // Ignore clicks that follow the previous one within 600 ms
                val currentTimeMillis = System.currentTimeMillis()
                // An accepted tap hides rowSecond. Because rowSecond was just set to GONE, the
                // second test in the condition below always holds, so the outcome depends only on
                // rowThird.
                if (currentTimeMillis - ClickOverride.lastClickTime < 600L) {
                    ClickOverride.lastClickTime = currentTimeMillis
                } else {
                    ClickOverride.lastClickTime = currentTimeMillis
                    (fragment.dataBinding as ItemDetailBinding).rowSecond.visibility = View.GONE
                    // If rowThird is already GONE, constraintRoot becomes VISIBLE and rowFirst is
                    // hidden. If rowThird is still visible, only rowSecond disappears.
                    if ((fragment.dataBinding as ItemDetailBinding).rowThird.visibility == View.GONE && (fragment.dataBinding as ItemDetailBinding).rowSecond.visibility == View.GONE) {
                        (fragment.dataBinding as ItemDetailBinding).constraintRoot.visibility = View.VISIBLE
                        (fragment.dataBinding as ItemDetailBinding).rowFirst.visibility = View.GONE
                    }
                }
            }

            else -> {
                val fragment = this.target as NotificationPermissionFragment

                // Requests the POST_NOTIFICATIONS runtime permission through the fragment's
                // launcher. The result goes to whatever callback that launcher was registered
                // with.
                fragment.notificationPermissionLauncher.launch("android.permission.POST_NOTIFICATIONS")
            }
        }
    }
}
