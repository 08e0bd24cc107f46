/*
 * Carries banner ad settings as one value and serves them through BannerConfig, with each
 * can-method returning its matching constructor flag.
 */
package ads

import app.config.BannerConfig

data class BannerAdConfig(
    val idAds: String = "ca-app-pub-0000000000000000/0000000000",
    override val idAdsPriority: String? = null,
    val canShowAds: Boolean = true,
    val canReloadAds: Boolean = true,
    override val bannerInlineStyle: Int = 0,
    override val useInlineAdaptive: Boolean = false,
    val adPlacement: String = "banner_home",
) : BannerConfig {
    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it.
     */
    override var adLabel: String? = null
    override fun canShowAds(): Boolean = canShowAds
    override fun canReloadAds(): Boolean = canReloadAds
}
