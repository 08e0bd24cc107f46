package nativead

/** A native placement: its ad unit, the layout that shows it (ids native_ad_*) and its screen name. */
data class NativeAdConfig(
    val adUnitId: String,
    val layoutId: Int,
    val screenName: String,
)
