package ads.max.nativead

import com.applovin.mediation.MaxAd

/** The MAX native ad a loader last loaded. */
class MaxNativeLoadState {
    var ad: MaxAd? = null
}
