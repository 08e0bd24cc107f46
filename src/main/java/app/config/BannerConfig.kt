package app.config

/** How a banner is requested (BannerAdConfig is the app's one). */
interface BannerConfig {
    val idAdsPriority: String?
    val bannerInlineStyle: Int
    val useInlineAdaptive: Boolean
    var adLabel: String?

    fun canShowAds(): Boolean

    fun canReloadAds(): Boolean
}
