package ads2

import adcallback.AdCallback2
import app.ads2.AdsIntervalGuard
import android.util.Log
import com.example.photorecovery.ui.MainActivity
import com.example.photorecovery.ui.component.preview.view.PreviewFragment
import com.google.android.gms.ads.AdError

/**
 * Слушатель показа интерстициала (AdCallback2): kind 0 — inter-resume в MainActivity, иначе —
 * восстановление файла в PreviewFragment.
 */
class AdEventListener(
    @JvmField val target: Any?,
    @JvmField val kind: Int
) : AdCallback2 {

    companion object {
        // Kind 0 treats target as MainActivity in close callbacks. Any other kind treats target as
        // a PreviewFragment.
        internal const val InterResumeAd = 0
    }

    // ---- Коллбеки AdCallback2 ----
    override fun onAdShow() {

        when (kind) {

            InterResumeAd -> {
                Log.e("SplashActivity", "onInterstitialShow: ")
            }

            else -> {
                (target as PreviewFragment).run {
                    // Hide banner while interstitial is on screen
                    (activity as? MainActivity)?.setBannerVisibility(false)
                    Log.e("HomeFragment", "onInterstitialShow: ")
                }
            }
        }
    }

    override fun onAdClose() {
        when (kind) {

            // The close time is stored before the next resume interstitial is requested.
            InterResumeAd -> {
                (target as MainActivity).run {
                    // Фиксируем время закрытия рекламы
                    AdsIntervalGuard.lastShownMillis = System.currentTimeMillis()
                    loadInterResumeAd()

                }
            }

            else -> {
                (target as PreviewFragment).run {
                    // Фиксируем время закрытия рекламы
                    AdsIntervalGuard.lastShownMillis = System.currentTimeMillis()
                    // Show banner again
                    (activity as? MainActivity)?.setBannerVisibility(true)
                    // The file is recovered only after the ad has closed, with the banner restored
                    // first.
                    recoverFile()
                }
            }
        }
    }

    override fun onAdFailedToShow(adError: AdError) {
        when (kind) {
            // For kind 0, a failed show logs and requests the next inter-resume ad, as a close does.
            InterResumeAd -> {
                val msg = adError.message
                Log.e("SplashActivity", "onAdFailedToShow:  $msg")
                (target as MainActivity).loadInterResumeAd()

            }

            else -> {
                val msg = adError.message
                Log.e("HomeFragment", "onAdFailedToShow: $msg")

                (target as PreviewFragment).run {
                    // Ensure banner visible if interstitial failed
                    (activity as? MainActivity)?.setBannerVisibility(true)
                    // A failed show still runs recoverFile, so the user's action goes ahead
                    // without the ad.
                    recoverFile()
                }
            }
        }
    }


    override fun onAdReady() {
    }
}
