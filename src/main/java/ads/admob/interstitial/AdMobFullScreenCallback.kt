/*
 * Relays one AdMob full-screen ad's show events to an AdCallback. The adError of a failed show is
 * passed on unchanged, so the listener sees the SDK's own code and message.
 */
package ads.admob.interstitial

import ads.listener.AdCallback
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

/** Passes a full-screen AdMob ad's show events on: shown = opened, dismissed = closed. */
class AdMobFullScreenCallback(private val cb: AdCallback) : FullScreenContentCallback() {
    override fun onAdShowedFullScreenContent() = cb.onAdOpened()

    override fun onAdImpression() = cb.onAdImpression()

    override fun onAdClicked() = cb.onAdClicked()

    override fun onAdDismissedFullScreenContent() = cb.onAdClosed()

    override fun onAdFailedToShowFullScreenContent(adError: AdError) = cb.onAdFailedToShow(adError)
}
