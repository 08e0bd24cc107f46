package com.vungle.ads

import com.vungle.ads.internal.protos.Sdk.SDKError.Reason

/**
 * Throws an Invalid Placement Id Exception if placement id is invalid
 */
class InvalidPlacementIdException(placementId: String) :
    VungleException(Reason.INVALID_PLACEMENT_ID, "Placement '$placementId' is invalid")
