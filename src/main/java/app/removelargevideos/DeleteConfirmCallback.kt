package app.removelargevideos

import ads.tracking.AdManager
import app.ads.AdCallback
import app.ads2.AdsIntervalGuard
import app.data.RemoteConfigHelper
import app.util3.DialogHelper
import app.util3.NetworkUtil
import com.example.photorecovery.ui.MainActivity
import com.example.photorecovery.ui.component.removeLargeVideos.SolviLixVideosFragment

/**
 * Confirmed removal of the selected large videos: every click_remove_count-th confirm shows the
 * inter_remove_large_file interstitial first (loaded one click ahead), whose close deletes;
 * otherwise the files are deleted at once.
 */
class DeleteConfirmCallback(val fragment: SolviLixVideosFragment) : DialogHelper.OnConfirmListener {
    override fun onConfirm() {
        val threshold = RemoteConfigHelper.getClickRemoveCount()
        if (threshold <= 0) return fragment.deleteSelected()
        val storage = fragment.localStorage
        storage.setCurrentClickRemove(storage.getCurrentClickRemove() + 1)
        if (storage.getCurrentClickRemove() >= threshold - 1) {
            (fragment.activity as MainActivity).loadInterSolviLixFileAd()
        }
        if (storage.getCurrentClickRemove() < threshold) return fragment.deleteSelected()
        storage.setCurrentClickRemove(0)
        val activity = fragment.activity
        if (activity != null && RemoteConfigHelper.isQcEnabled() && NetworkUtil.isNetworkAvailable() &&
            AdsIntervalGuard.isAdIntervalPassed()
        ) {
            AdManager["inter_remove_large_file"].show(activity, fragment, AdCallback().apply { target = fragment })
        } else {
            fragment.deleteSelected()
        }
    }
}
