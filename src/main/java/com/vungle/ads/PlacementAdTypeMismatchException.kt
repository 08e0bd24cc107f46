package com.vungle.ads

import com.vungle.ads.internal.protos.Sdk.SDKError.Reason

/**
 * The placement Id and Ad type are not same
 */
class PlacementAdTypeMismatchException(message: String?) :
    VungleException(
        Reason.PLACEMENT_AD_TYPE_MISMATCH,
        "$message Ad type does not match with placement type"
    )
