package app.ads2

import app.config.RemoteConfig

/**
 * Ad-interval gate shared by app-open ad callbacks; lastShownMillis is set when an ad is
 * dismissed.
 */
object AdsIntervalGuard {

    var lastShownMillis: Long = 0L

    val config: AdsConfig = AdsConfig()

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
        val waitingShowInter: Long = RemoteConfig.getInstance().getLong("ads_interval")
    )
}
