package app.ads2

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * Ad-interval gate shared by app-open ad callbacks; lastShownMillis is set when an ad is
 * dismissed.
 */
object AdsIntervalGuard {

    var lastShownMillis: Long = 0L

    // Read at each check, so a later remote-config fetch applies at once.
    val config: AdsConfig get() = AdsConfig()

    fun isAdIntervalPassed(): Boolean {
        val interval = config.waitingShowInter
        // A negative interval blocks ads entirely.
        if (interval < 0L) return false

        val now = System.currentTimeMillis()
        val diff = now - lastShownMillis
        // A zero or negative diff, as after a clock moved backwards, also lets the ad through.
        return diff > interval || diff <= 0L
    }


    data class AdsConfig(
        val waitingShowInter: Long = FirebaseRemoteConfig.getInstance().getLong("ads_interval")
    )
}
