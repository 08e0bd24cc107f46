/*
 * Decides whether confirming a document save shows an interstitial ad first or saves straight
 * away. Each confirm adds one to a stored recovery counter. The ad is preloaded once the counter
 * is one short of the remote click-recovery count. When the counter reaches that count it is
 * reset, and the ad is shown only if ads are enabled, the network is up and the ad interval has
 * passed. Every other path calls saveSelected on the fragment directly.
 */
package app.findfiles.listeners

import ads.tracking.AdManager
import app.ads2.AdsIntervalGuard
import app.data.RemoteConfigHelper
import app.injection.AdCompletionCallback as AdResultCallback
import app.util3.DialogHelper
import app.util3.NetworkUtil
import com.example.photorecovery.ui.MainActivity
import com.example.photorecovery.ui.component.findImage.fragment.FindDocumentFragment

class FindDocumentAdCallback(
    private val fragment: FindDocumentFragment
) : DialogHelper.OnConfirmListener {

    override fun onConfirm() {
        // A click-recovery count of zero or less turns the counter off, and every confirm saves at
        // once.
        if (RemoteConfigHelper.getClickRecoveryCount() > 0) {

            fragment.localStorage.setCurrentRecoverySuccess(
                fragment.localStorage.getCurrentRecoverySuccess() + 1
            )

            // =========================
            // Preload ad
            // =========================
            if (
                fragment.localStorage.getCurrentRecoverySuccess() >=
                RemoteConfigHelper.getClickRecoveryCount() - 1
            ) {
                (fragment.activity as MainActivity).loadInterRecoveryAd()
            }

            // =========================
            // Show ad hoặc save trực tiếp
            // =========================
            if (
                fragment.localStorage.getCurrentRecoverySuccess() >=
                RemoteConfigHelper.getClickRecoveryCount()
            ) {

                // Worked example with a count of 3: confirms one to three move the counter to 1, 2
                // and 3. Only the second and third preload the ad, and only the third reaches this
                // reset and the ad.
                fragment.localStorage.setCurrentRecoverySuccess(0)

                if (
                    RemoteConfigHelper.isQcEnabled() &&
                    NetworkUtil.isNetworkAvailable() &&
                    AdsIntervalGuard.isAdIntervalPassed()
                ) {
                    val activity = fragment.activity

                    if (activity != null) {

                        // On this path saveSelected is not called here; what follows the ad is
                        // left to the callback built with the fragment and kind 4.
                        val nativeAdManager = AdManager["inter_recovery"]

                        nativeAdManager.show(
                            activity,
                            activity,
                            AdResultCallback(fragment, 4)
                        )
                    }

                } else {
                    fragment.saveSelected()
                }

            } else {
                fragment.saveSelected()
            }

        } else {
            fragment.saveSelected()
        }
    }
}
