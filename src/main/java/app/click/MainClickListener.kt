/*
 * Runs one of several screen actions on a click, chosen by the integer actionId given at
 * construction and applied to a target object that the chosen branch casts to a specific fragment
 * or sheet type. Most branches bump a counter in the target's localStorage and log a first-time or
 * repeat event through logEvent before opening a bottom sheet or dialog. Two branches throttle
 * taps through ClickOverride.lastClickTime, which SecondaryClickListener also reads and writes, so
 * taps on either listener share one 600 ms window.
 */
package app.click

import android.view.View
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import app.databinding.ItemDetailBinding
import app.findfiles.listeners.FindDocumentRefreshCallback
import app.findfiles.listeners.FindImageDispatchFunction
import app.util3.AppUtils
import app.util3.ShareHelper as ClickOverride
import app.util3.DialogHelper
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.example.photorecovery.ui.component.bottomsheet.RatingAppBottomSheet
import com.example.photorecovery.ui.component.bottomsheet.SortBottomSheet
import com.example.photorecovery.ui.component.findImage.fragment.FindDocumentFragment
import com.example.photorecovery.ui.component.findImage.fragment.FindImageFragment
import com.example.photorecovery.ui.component.home.fragment.HomeFragment
import com.example.photorecovery.ui.component.removeLargeVideos.SolviLixVideosFragment
import com.example.photorecovery.ui.component.setting.view.SettingFragment
import com.example.photorecovery.ui.component.setting.view.SettingLanguageFragment
import com.example.photorecovery.ui.component.splash.view.AskLanguageFragment

/**
 * Pairs an untyped target with an action number. The target must match the type that the matching
 * branch casts to, or the unchecked `as` cast throws ClassCastException when the click arrives.
 */
class MainClickListener(
    val target: Any,
    val actionId: Int
) : android.view.View.OnClickListener {

    override fun onClick(view: android.view.View?) {
        // Ids 4, 5 and 6 have no branch of their own. They, and any other id not listed, fall to
        // else and need a SolviLixVideosFragment target.
        when (actionId) {
            0 -> {
                val fragment = target as SettingFragment

                // A rapid click skips the whole branch, including every log call and counter
                // update.
                if (!AppUtils.isRapidClick()) {
                    if (fragment.localStorage.isFirstRateusSetting()) {
                        fragment.logEvent("SETTING_RATEUS_FIRST")
                        fragment.localStorage.setFirstRateusSetting()
                    } else {
                        fragment.logEvent("SETTING_RATEUS_AGAIN")
                    }
                    val prefs = fragment.localStorage
                    // The counter is increased and then read back. A stored count of 0 becomes 1
                    // and logs the 1ST event, while every later open (2, 3, …) logs the 2ND event.
                    prefs.setSettingFragDialogRatingOpenCount(prefs.getSettingFragDialogRatingOpenCount() + 1)
                    if (fragment.localStorage.getSettingFragDialogRatingOpenCount() == 1) {
                        fragment.logEvent("SETTING_DIALOG_RATING_OPEN_1ST")
                    } else {
                        fragment.logEvent("SETTING_DIALOG_RATING_OPEN_2ND")
                    }
                    // Each accepted click creates a new sheet that replaces the fragment's earlier
                    // reference. Locale, style and callbacks are set on that new instance before
                    // it is shown.
                    fragment.ratingAppBottomSheet = RatingAppBottomSheet()
                    fragment.ratingAppBottomSheet?.setLocale(
                        fragment.context,
                        fragment.localStorage.getLangCode()
                    )
                    fragment.ratingAppBottomSheet?.setStyle(
                        DialogFragment.STYLE_NORMAL,
                        2132082703
                    )
                    val ratingSheet = fragment.ratingAppBottomSheet
                    if (ratingSheet != null) {
                        // All three callbacks are built around the same SettingFragment with
                        // selector 0.
                        ratingSheet.onRatingSelected = RatingSelectedCallback(fragment, 0)
                    }
                    if (ratingSheet != null) {
                        ratingSheet.onSubmitCallback = RatingSubmitCallback(fragment, 0)
                    }
                    if (ratingSheet != null) {
                        ratingSheet.onCancelCallback = RatingCancelCallback(fragment, 0)
                    }
                    val activity = fragment.activity
                    // No sheet is shown when the activity is null or finishing. The counters and
                    // events above have still changed by then.
                    if (activity != null && !activity.isFinishing)
                        fragment.activity?.supportFragmentManager?.let {
                            fragment.ratingAppBottomSheet
                                ?.show(
                                    it,
                                    "RatingAppBottomSheet"
                                )
                        }
                }
            }
            1 -> {
                val fragment = target as SettingLanguageFragment

                // A visible confirmSheet is dismissed before showConfirmDialog runs with "de". A
                // hidden or null sheet is left alone.
                if (fragment.confirmSheet?.isVisible == true) {
                    fragment.confirmSheet?.dismiss()
                }
                fragment.showConfirmDialog("de")
            }
            2 -> {
                val fragment = target as AskLanguageFragment

                // Marks the rdbSelectLanguageRus option, then refreshes the language views to
                // match.
                fragment.selectLanguage(com.example.photorecovery.R.id.rdbSelectLanguageRus)
                fragment.updateLanguageViews()
            }
            3 -> {
                val sheet = target as RatingAppBottomSheet

                // A null onSubmitCallback is skipped, and the sheet is dismissed in either case.
                sheet.onSubmitCallback?.invoke()
                sheet.dismiss()
            }
            7 -> {
                val fragment = target as FindDocumentFragment

                // The gates run in this order: adLoaded, first-use logging, the 600 ms throttle,
                // then the empty-selection check. Because logging comes before the throttle, the
                // first-use event is recorded even for a tap the throttle then drops.
                if (!fragment.adLoaded) {
                    fragment.showEmptyToast()
                    return
                }

                if (fragment.localStorage.isFirstRecoverySlDelete()) {
                    fragment.localStorage.setFirstRecoverySlDelete()
                    fragment.logEvent("RECOVERY_SL_DELETE_FR")
                } else {
                    fragment.logEvent("RECOVERY_SL_DELETE_AG")
                }

                // Ignore clicks that follow the previous one within 600 ms
                val currentTimeMillis = System.currentTimeMillis()
                // A dropped tap still moves the stamp forward. Taps at 1000, 1500 and 2000 ms are
                // all dropped because each gap is 500 ms, and only a pause of at least 600 ms lets
                // the next tap through.
                if (currentTimeMillis - ClickOverride.lastClickTime < 600L) {
                    ClickOverride.lastClickTime = currentTimeMillis
                    return
                }
                ClickOverride.lastClickTime = currentTimeMillis

                // With nothing selected, a toast is shown and the dialog counter stays unchanged.
                if (fragment.adapter.getSelectedItems().isEmpty()) {
                    Toast.makeText(
                        fragment.requireContext(),
                        fragment.resources.getString(2132017601),
                        Toast.LENGTH_SHORT
                    ).show()
                    return
                }
                val prefs = fragment.localStorage
                prefs.setFinddocumentDialogDeleteOpenCount(prefs.getFinddocumentDialogDeleteOpenCount() + 1)
                if (fragment.localStorage.getFinddocumentDialogDeleteOpenCount() == 1) {
                    fragment.logEvent("FINDDOCUMENT_DIALOG_DELETE_OPEN_1ST")
                } else {
                    fragment.logEvent("FINDDOCUMENT_DIALOG_DELETE_OPEN_2ND")
                }
                val resources = fragment.resources
                // selectedCount picks the message. One item gives resource 2132017592, and two or
                // more give 2132017594.
                val message =
                    resources.getString(if (fragment.adapter.selectedCount >= 2) 2132017594 else 2132017592)
                val activity = fragment.requireActivity()
                // The dialog receives a FindDocumentRefreshCallback that wraps this fragment.
                DialogHelper.createDialog(
                    activity,
                    fragment.resources.getString(2132017872),
                    message,
                    FindDocumentRefreshCallback(fragment)
                )
            }
            8 -> {
                val fragment = target as FindImageFragment

                // Hands the click to the fragment's own back handling, with no throttle or
                // logging.
                fragment.handleBackPressed()
            }
            9 -> {
                val fragment = target as HomeFragment

                // Ignore clicks that follow the previous one within 600 ms
                val currentTimeMillis = System.currentTimeMillis()
                // Uses the same shared-stamp throttle. An accepted tap hides both rowFirst and
                // constraintRoot, and the fragment's dataBinding must be an ItemDetailBinding for
                // the casts to succeed.
                if (currentTimeMillis - ClickOverride.lastClickTime < 600L) {
                    ClickOverride.lastClickTime = currentTimeMillis
                } else {
                    ClickOverride.lastClickTime = currentTimeMillis
                    (fragment.dataBinding as ItemDetailBinding).rowFirst.visibility = View.GONE
                    (fragment.dataBinding as ItemDetailBinding).constraintRoot.visibility = View.GONE
                }
            }
            else -> {
                val fragment = target as SolviLixVideosFragment

                // Until the scan has finished, only a wait toast is shown and no counter changes.
                if (!fragment.isScanFinished) {
                    fragment.showWaitToast()
                    return
                }
                val prefs = fragment.localStorage
                prefs.setRemovevidDialogSortOpenCount(prefs.getRemovevidDialogSortOpenCount() + 1)
                if (fragment.localStorage.getRemovevidDialogSortOpenCount() == 1) {
                    fragment.logEvent("REMOVEVID_DIALOG_SORT_OPEN_1ST")
                } else {
                    fragment.logEvent("REMOVEVID_DIALOG_SORT_OPEN_2ND")
                }
                // The new sheet is built with the current sort mode from localStorage and replaces
                // the previous instance on every accepted tap.
                fragment.sortBottomSheet = SortBottomSheet(fragment.localStorage.getCurrentSortMode())
                fragment.sortBottomSheet.setStyle(
                    DialogFragment.STYLE_NORMAL,
                    2132083597
                )
                // The sort result is delivered to the fragment through FindImageDispatchFunction.
                fragment.sortBottomSheet.onSortSelected = { FindImageDispatchFunction(fragment, 3)(it) }
                val activity = fragment.activity
                // Uses the same guard as the rating sheet: nothing is shown when the activity is
                // null or finishing, even though the counter was already increased.
                if (activity != null && !activity.isFinishing)
                    fragment.activity?.supportFragmentManager?.let {
                        fragment.sortBottomSheet
                            .show(
                                it,
                                "SortBottomSheet"
                            )
                    }
            }
        }
    }
}
