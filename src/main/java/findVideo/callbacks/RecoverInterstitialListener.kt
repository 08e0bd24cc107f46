/*
 * Counts confirmed recoveries against a remote-config click count and shows the "inter_recovery"
 * interstitial every time that count is reached. Saving then happens in the ad's callback. Example
 * with a count of 3: the second confirm preloads the ad, because 2 >= 2. The third confirm reaches
 * 3, resets the counter to 0 and shows the ad when enabled, online and past the interval.
 * Otherwise it saves directly. A count of 0 or less always saves at once.
 */
package findVideo.callbacks

import ads.tracking.AdManager
import app.ads2.AdsIntervalGuard
import app.data.RemoteConfigHelper
import app.util3.DialogHelper
import app.util3.NetworkUtil
import com.example.photorecovery.ui.MainActivity
import com.example.photorecovery.ui.component.findVideo.fragment.FindVideoFragment

class RecoverInterstitialListener(
    val fragment: FindVideoFragment
) : DialogHelper.OnConfirmListener {

    override fun onConfirm() {
        val clickCount = RemoteConfigHelper.getClickRecoveryCount()
        if (clickCount > 0) {
            val storage = fragment.localStorage
            storage.setCurrentRecoverySuccess(storage.getCurrentRecoverySuccess() + 1)
            val storage2 = fragment.localStorage
            // The ad is preloaded one confirm early so it is ready when the threshold is hit. This
            // check is evaluated on every confirm at or past that point.
            if (storage2.getCurrentRecoverySuccess() >= RemoteConfigHelper.getClickRecoveryCount() - 1) {
                (fragment.activity as MainActivity).loadInterRecoveryAd()
            }
            val storage3 = fragment.localStorage
            if (storage3.getCurrentRecoverySuccess() >= RemoteConfigHelper.getClickRecoveryCount()) {
                val storage4 = fragment.localStorage
                storage4.setCurrentRecoverySuccess(0)
                if (RemoteConfigHelper.isQcEnabled() &&
                    NetworkUtil.isNetworkAvailable() &&
                    AdsIntervalGuard.isAdIntervalPassed()
                ) {
                    val activity = fragment.activity
                    if (activity != null) {
                        AdManager["inter_recovery"]
                            .show(activity, activity) { fragment.saveSelectedVideos() }
                    }
                } else {
                    fragment.saveSelectedVideos()
                }
            } else {
                fragment.saveSelectedVideos()
            }
        } else {
            fragment.saveSelectedVideos()
        }
    }
}
