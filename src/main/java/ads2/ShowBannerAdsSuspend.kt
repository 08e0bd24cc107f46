package ads2

import ads.BannerAdController
import com.example.photorecovery.ui.MainActivity
import kotlinx.coroutines.delay
import ads.banner.BannerRequest

suspend fun showBannerAdsSuspend(adManager: BannerAdController, activity: MainActivity) {
    // Waits two seconds before registering the callback and requesting the default banner.
    delay(2000)
    val callback = activity.adLoadCallback
    // Re-register the banner callback so it is present exactly once
    if (callback != null) adManager.listeners.run {
        remove(callback)
        add(callback)
    }
    adManager.requestBanner(BannerRequest.Default)
}
