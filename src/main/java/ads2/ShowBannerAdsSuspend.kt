package ads2

import ads.BannerAdController
import com.example.photorecovery.ui.MainActivity
import kotlinx.coroutines.delay
import request.BannerRequest

suspend fun showBannerAdsSuspend(adManager: BannerAdController, activity: MainActivity) {
    // Waits two seconds before registering the callback and requesting the default banner.
    delay(2000)
    val callback = activity.bannerCallback
    // Re-register the banner callback so it is present exactly once
    adManager.callbacks.run {
        remove(callback)
        add(callback)
    }
    adManager.requestBanner(BannerRequest.Default)
}
