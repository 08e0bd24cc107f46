/*
 * Reacts to native ad events for a FindImageFragment. Load and show failures are logged under the
 * tag "HomeFragment" and hide the fragment's wrapper layout, while loaded, clicked and impression
 * events are ignored.
 */
package app.findfiles.listeners

import ads.listener.AdCallback as NativeAdEventListener
import ads.model.AdResult
import android.view.View
import app.injection.CallbackAdapter.logError
import com.example.photorecovery.ui.component.findImage.fragment.FindImageFragment
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.LoadAdError

class HomeAdCallback( val fragment: FindImageFragment) :
    NativeAdEventListener {

    override fun onAdLoaded( ad: AdResult) {
    }

    override fun onAdFailedToLoad( loadAdError: LoadAdError) {
        logError(
            "onAdFailedToLoad: ",
            loadAdError.message,
            "HomeFragment"
        )
        // GONE rather than INVISIBLE, so the empty ad area takes no space in the layout.
        fragment.dataBinding.wrapperLayout.visibility =
            View.GONE
    }

    override fun onAdClicked() {
    }

    override fun onAdFailedToShow( e: AdError) {
        logError("onAdFailedToShow: ", e.message, "HomeFragment")
        fragment.dataBinding.wrapperLayout.visibility =
            View.GONE
    }

    override fun onAdImpression() {
    }
}
