/*
 * Decides whether confirming a recovery shows an interstitial ad or saves at once, using a success
 * counter kept in local storage. With a remote click count N above zero, each confirm adds one to
 * the counter. From N-1 onward the recovery ad is preloaded, and at N the counter resets to 0 and
 * the ad is shown if allowed. Every other path calls saveSelected directly.
 */
package app.findfiles.listeners

import ads.tracking.AdManager
import app.ads2.AdsIntervalGuard
import app.data.RemoteConfigHelper
import app.listeners.AdCloseCallback
import app.util3.DialogHelper
import app.util3.NetworkUtil
import com.example.photorecovery.ui.MainActivity
import com.example.photorecovery.ui.component.findImage.fragment.FindImageFragment

class FindImageAdStepCallback(private val fragment: FindImageFragment) :
    DialogHelper.OnConfirmListener {
    override fun onConfirm() {
        if (RemoteConfigHelper.getClickRecoveryCount() > 0) {
            fragment.localStorage.setCurrentRecoverySuccess(fragment.localStorage.getCurrentRecoverySuccess() + 1)
            // For example, with N = 3: a counter of 1 only saves, 2 preloads and saves, and 3
            // preloads, resets to 0 and then tries the ad.
            if (fragment.localStorage.getCurrentRecoverySuccess() >= RemoteConfigHelper.getClickRecoveryCount() - 1) {
                (fragment.activity as MainActivity).loadInterRecoveryAd()
            }
            if (fragment.localStorage.getCurrentRecoverySuccess() >= RemoteConfigHelper.getClickRecoveryCount()) {
                fragment.localStorage.setCurrentRecoverySuccess(0)
                // The ad needs three conditions: the remote flag on, a network connection and
                // enough time since the last ad; if any fails, the save runs instead.
                if (RemoteConfigHelper.isQcEnabled() && NetworkUtil.isNetworkAvailable() && AdsIntervalGuard.isAdIntervalPassed()) {
                    // With no attached activity neither the ad nor the save runs here; when the ad
                    // is shown, AdCloseCallback type 3 handles what follows.
                    fragment.activity?.let {
                        AdManager["inter_recovery"]
                            .show(it, it, AdCloseCallback(fragment, 3))
                    }
                } else {
                    fragment.saveSelected()
                }
            } else {
                fragment.saveSelected()
            }
        } else {
            // A remote count of zero or less disables the ad step entirely.
            fragment.saveSelected()
        }
    }
}
