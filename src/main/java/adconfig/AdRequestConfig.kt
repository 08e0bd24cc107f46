package adconfig

/** Which ad unit an interstitial placement loads, and whether it loads again after each show. */
data class AdRequestConfig(
    val adUnitId: String,
    val autoReloadOnShow: Boolean,
    val placementId: String,
)
