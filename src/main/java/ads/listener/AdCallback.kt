package ads.listener

import ads.model.AdResult
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.LoadAdError

/**
 * The app's one ad listener: what a load, a banner, a native ad or a full-screen ad tells whoever
 * waits on it. Each listener overrides the events it cares about.
 */
interface AdCallback {
    fun onAdLoaded(result: AdResult) {}

    fun onAdFailedToLoad(error: LoadAdError) {}

    fun onAdClicked() {}

    fun onAdFailedToShow(error: AdError) {}

    fun onAdImpression() {}

    fun onAdOpened() {}

    fun onAdClosed() {}
}
