package ads.banner

/** A request for a banner; Default loads the config's ad unit. */
sealed class BannerRequest {
    object Default : BannerRequest()
}
