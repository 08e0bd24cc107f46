package preview.callbacks

import ads.tracking.AdManager
import app.ads2.AdsIntervalGuard
import app.data.RemoteConfigHelper
import app.util3.DialogHelper
import app.util3.NetworkUtil
import com.example.photorecovery.ui.component.preview.view.PreviewFragment
import ads2.AdEventListener

/**
 * The preview's restore, confirmed: with ads on, a network and the interval passed, the recovery
 * interstitial shows first and AdEventListener restores when it closes or fails; otherwise the file
 * is restored at once.
 */
class RestoreListener(val fragment: PreviewFragment) : DialogHelper.OnConfirmListener {
    override fun onConfirm() {
        val activity = fragment.activity
        if (activity != null && RemoteConfigHelper.isQcEnabled() && NetworkUtil.isNetworkAvailable() && AdsIntervalGuard.isAdIntervalPassed()) {
            AdManager["inter_recovery"].show(activity, activity, AdEventListener(fragment, 1))
        } else {
            fragment.recoverFile()
        }
    }
}
