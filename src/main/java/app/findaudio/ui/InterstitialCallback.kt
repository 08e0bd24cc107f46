/*
 * Counts recovery confirmations against a remote-config threshold. The counter is kept in
 * fragment.localStorage. At one click before the threshold the recovery interstitial is preloaded,
 * and at the threshold it may be shown. Every other path ends in persistSelection.
 */
package app.findaudio.ui

import ads.tracking.AdManager
import app.ads2.AdsIntervalGuard
import app.data.RemoteConfigHelper
import app.injection.AdCompletionCallback
import app.util3.DialogHelper
import app.util3.NetworkUtil
import com.example.photorecovery.ui.MainActivity
import com.example.photorecovery.ui.component.findAudio.fragment.FindAudioFragment

class InterstitialCallback(private val fragment: FindAudioFragment) : DialogHelper.OnConfirmListener {

    override fun onConfirm() {

        // Increment recovery click count
        val totalCount = RemoteConfigHelper.getClickRecoveryCount()
        // A configured count of 0 or less turns counting off entirely.
        if (totalCount > 0) {
            fragment.localStorage.currentRecoverySuccess++

            // Preload the recovery interstitial one click before it is due
            if (fragment.localStorage.currentRecoverySuccess >= RemoteConfigHelper.getClickRecoveryCount() - 1) {
                (fragment.activity as MainActivity).loadInterRecoveryAd()
            }

            // Show the recovery interstitial once the configured count is reached
            if (fragment.localStorage.currentRecoverySuccess >= RemoteConfigHelper.getClickRecoveryCount()) {
                // Example with a count of 3: the counter goes 1 (nothing), 2 (preload), 3 (show,
                // then back to 0).
                fragment.localStorage.currentRecoverySuccess = 0

                // The ad is skipped in favour of persistSelection unless QC is enabled, a network
                // is available and the ad interval has passed.
                if (RemoteConfigHelper.isQcEnabled() && NetworkUtil.isNetworkAvailable() &&
                    AdsIntervalGuard.isAdIntervalPassed()
                ) {
                    // If the fragment has no activity, neither the ad nor persistSelection runs.
                    fragment.activity?.let { activity ->
                        AdManager["inter_recovery"]
                            .show(activity, activity, AdCompletionCallback(fragment, 1))
                    }
                } else {
                    fragment.persistSelection()
                }
            } else {
                fragment.persistSelection()
            }
        } else {
            fragment.persistSelection()
        }
    }
}
