/*
 * Hides a fragment's ad area when a native ad fails to load or fails to show, and ignores every
 * other ad event. The index given at construction decides which fragment type the held fragment is
 * cast to and which view of its binding is hidden. The index and the fragment must therefore
 * match, or the cast throws ClassCastException. Each failure is logged through CallbackAdapter
 * with the ad error's message before the view is hidden.
 */
package app.click

import ads.listener.AdCallback as NativeAdEventListener
import ads.model.AdResult
import android.view.View
import app.injection.CallbackAdapter
import com.example.photorecovery.ui.base.BaseFragment
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.LoadAdError

/**
 * Index 0 expects a SettingFragment, 1 expects a FindAudioFragment, and any other value expects a
 * FindDocumentFragment.
 */
class AdCallback(val fragment: BaseFragment, val index: Int) :
    NativeAdEventListener {
    /**
     * Success, clicks and impressions need no handling here, so the container is left as it is.
     */
    override fun onAdLoaded(adResult: AdResult) {
    }

    override fun onAdFailedToLoad(adError: LoadAdError) {
        // GONE rather than INVISIBLE, so the empty ad area also gives up its layout space.
        when (index) {
            0 -> {
                CallbackAdapter.logError("onAdFailedToLoad: ", adError.message, "SettingFragment")
                ((fragment as com.example.photorecovery.ui.component.setting.view.SettingFragment).dataBinding as app.databinding.NativeAdSmallBaseBinding).adContainer.visibility =
                    View.GONE
            }

            1 -> {
                CallbackAdapter.logError("onAdFailedToLoad: ", adError.message, "HomeFragment")
                ((fragment as com.example.photorecovery.ui.component.findAudio.fragment.FindAudioFragment).dataBinding as app.databinding.ResultsPageBaseBinding).containerFrame.visibility =
                    View.GONE
            }

            else -> {
                CallbackAdapter.logError("onAdFailedToLoad: ", adError.message, "HomeFragment")
                ((fragment as com.example.photorecovery.ui.component.findImage.fragment.FindDocumentFragment).dataBinding as app.databinding.ResultsPageAltBaseBinding).containerFrame.visibility =
                    View.GONE
            }
        }
    }

    override fun onAdClicked() {
    }

    override fun onAdImpression() {
    }

    override fun onAdFailedToShow(adError: AdError) {
        // Uses the same index mapping and hiding as a load failure, so an ad that loaded but
        // cannot be shown leaves no blank slot.
        when (index) {
            0 -> {
                CallbackAdapter.logError("onAdFailedToShow: ", adError.message, "SettingFragment")
                ((fragment as com.example.photorecovery.ui.component.setting.view.SettingFragment).dataBinding as app.databinding.NativeAdSmallBaseBinding).adContainer.visibility =
                    View.GONE
            }

            1 -> {
                CallbackAdapter.logError("onAdFailedToShow: ", adError.message, "HomeFragment")
                ((fragment as com.example.photorecovery.ui.component.findAudio.fragment.FindAudioFragment).dataBinding as app.databinding.ResultsPageBaseBinding).containerFrame.visibility =
                    View.GONE
            }

            else -> {
                CallbackAdapter.logError("onAdFailedToShow: ", adError.message, "HomeFragment")
                ((fragment as com.example.photorecovery.ui.component.findImage.fragment.FindDocumentFragment).dataBinding as app.databinding.ResultsPageAltBaseBinding).containerFrame.visibility =
                    View.GONE
            }
        }
    }
}
