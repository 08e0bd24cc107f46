/*
 * Keeps the shared state of OpenAdsOnStartManager in step with an app-open ad's full-screen
 * lifecycle. It posts an OPEN event with the current placement for each outcome: OPENED on show,
 * CLOSED on dismissal, and SHOW_FAILED when showing fails.
 */
package app.ads2

import ads.AdStatus
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

class AppOpenFullScreenCallback : FullScreenContentCallback() {
    override fun onAdShowedFullScreenContent() {
        OpenAdsOnStartManager.isShowing = true
        OpenAdsOnStartManager.postData(
            AdEvent(
                AdType.OPEN,
                AdStatus.OPENED,
                OpenAdsOnStartManager.currentPlacement
            )
        )
    }

    override fun onAdDismissedFullScreenContent() {
        // Only dismissal restarts the AdsIntervalGuard interval; a failed show leaves the earlier
        // timestamp in place.
        AdsIntervalGuard.lastShownMillis = System.currentTimeMillis()
        OpenAdsOnStartManager.isShowing = false
        OpenAdsOnStartManager.postData(
            AdEvent(
                AdType.OPEN,
                AdStatus.CLOSED,
                OpenAdsOnStartManager.currentPlacement
            )
        )
    }

    override fun onAdFailedToShowFullScreenContent(error: AdError) {
        OpenAdsOnStartManager.isShowing = false
        OpenAdsOnStartManager.postData(
            AdEvent(
                AdType.OPEN,
                AdStatus.SHOW_FAILED,
                OpenAdsOnStartManager.currentPlacement
            )
        )
    }

}
