package ads.config

/**
 * How AdManager starts the ad SDKs: mediationType 0 = AdMob, 1 = AppLovin MAX, 3 = both, 2 = none;
 * the test devices; the environment Adjust reports to; the interstitial cooldown in milliseconds.
 */
class AdConfig(
    val mediationType: Int,
    val testDeviceIds: List<String>,
    val environment: AdOptions,
    val interstitialCooldown: Long,
)

/** enabled = production: Adjust reports to production, otherwise to its sandbox. */
class AdOptions(val mode: Int) {
    var enabled: Boolean = true
    val isProduction: Boolean get() = enabled
}
