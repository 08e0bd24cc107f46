package findVideo.callbacks

import android.view.View
import app.adlisteners.NativeAdEventListener
import app.ads.AdResult
import app.databinding.RadioSettingsAltBinding
import app.injection.CallbackAdapter
import com.example.photorecovery.ui.component.findVideo.fragment.FindVideoFragment
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.LoadAdError

class FindVideoAdListener(
    val fragment: FindVideoFragment
) : NativeAdEventListener {

    /**
     * Loaded, clicked and impression events need no action here.
     */
    override fun onAdLoaded(adResult: AdResult?) {
        // empty
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        // Both failure paths hide the wrapper layout, so no empty ad area stays on screen.
        CallbackAdapter.logError("onAdFailedToLoad: ", loadAdError.message, "HomeFragment")
        (fragment.dataBinding as RadioSettingsAltBinding).wrapperLayout.visibility = View.GONE
    }

    override fun onAdClicked() {
        // empty
    }

    override fun onAdFailedToShow(adError: AdError) {
        CallbackAdapter.logError("onAdFailedToShow: ", adError.message, "HomeFragment")
        (fragment.dataBinding as RadioSettingsAltBinding).wrapperLayout.visibility = View.GONE
    }

    override fun onAdImpression() {
        // empty
    }
}
