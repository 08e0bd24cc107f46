/*
 * Runs when the user confirms a removal. It counts confirmations against a remote limit, and on
 * every Nth one it shows an interstitial instead of deleting here; every other path calls
 * deleteSelectedFiles.
 */
package app.quarotra

import ads.tracking.AdManager
import app.ads2.AdsIntervalGuard
import app.data.RemoteConfigHelper
import app.screen.AdCallbackHandler
import app.util3.DialogHelper
import app.util3.NetworkUtil
import com.example.photorecovery.ui.MainActivity
import com.example.photorecovery.ui.component.quaroTra.QuaroTraFragment

public class AdCompletionCallback(public val fragment: QuaroTraFragment) : DialogHelper.OnConfirmListener {
    override fun onConfirm() {
        if (RemoteConfigHelper.getClickRemoveCount() > 0) {
            val storage = fragment.localStorage
            storage.setCurrentClickRemove(storage.getCurrentClickRemove() + 1)
            // The ad is preloaded one step early. With a limit of 3, the second confirm loads the
            // ad, and the third resets the counter to 0 and shows it.
            if (fragment.localStorage.getCurrentClickRemove() >= (RemoteConfigHelper.getClickRemoveCount() - 1)) {
                (fragment.activity as MainActivity).loadInterSolviLixFileAd()
            }
            if (fragment.localStorage.getCurrentClickRemove() >= RemoteConfigHelper.getClickRemoveCount()) {
                fragment.localStorage.setCurrentClickRemove(0)
                if (RemoteConfigHelper.isQcEnabled() && NetworkUtil.isNetworkAvailable() && AdsIntervalGuard.isAdIntervalPassed()) {
                    val enabledPos = fragment.activity
                    // With no attached activity, nothing is shown or deleted on this path.
                    if (enabledPos != null) AdManager["inter_remove_large_file"]
                        .show(enabledPos, enabledPos, AdCallbackHandler(fragment))
                } else {
                    fragment.deleteSelectedFiles()
                }
            } else {
                fragment.deleteSelectedFiles()
            }
        } else {
            fragment.deleteSelectedFiles()
        }
    }
}
