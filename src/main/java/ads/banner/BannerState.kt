package ads.banner

import ads.model.AdResult

/** What the banner container shows: the waiting shimmer, a load under way, nothing, or an ad. */
sealed class BannerState {
    object AdIdleState : BannerState()
    object Loading : BannerState()
    object Hidden : BannerState()
    data class Loaded(val result: AdResult) : BannerState()
}
