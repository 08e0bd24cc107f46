/*
 * Handles native ad events for the video finder screen. A failed load or a failed show logs the
 * error message under the tag "HomeFragment" and hides wrapperLayout on the fragment's binding, so
 * the screen does not keep an empty ad slot. Loaded, clicked and impression events do nothing.
 */
package findVideo.callbacks

import android.view.View
import ads.listener.AdCallback as NativeAdEventListener
import ads.model.AdResult
import app.databinding.RadioSettingsAltBinding
import app.injection.CallbackAdapter
import com.example.photorecovery.ui.component.findVideo.fragment.FindVideoFragment
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.LoadAdError

class FindVideoAdListener(
    val fragment: FindVideoFragment
) : NativeAdEventListener {

    override fun onAdLoaded(adResult: AdResult) {
        // empty
    }

    /**
     * The binding is cast to RadioSettingsAltBinding, so this throws ClassCastException if the
     * fragment's binding is of another type.
     */
    override fun onAdFailedToLoad(error: LoadAdError) {
        CallbackAdapter.logError("onAdFailedToLoad: ", error.message, "HomeFragment")
        (fragment.dataBinding as RadioSettingsAltBinding).wrapperLayout.visibility = View.GONE
    }

    override fun onAdClicked() {
        // empty
    }

    override fun onAdFailedToShow(error: AdError) {
        CallbackAdapter.logError("onAdFailedToShow: ", error.message, "HomeFragment")
        (fragment.dataBinding as RadioSettingsAltBinding).wrapperLayout.visibility = View.GONE
    }

    override fun onAdImpression() {
        // empty
    }
}
