package com.vungle.ads

import com.vungle.ads.internal.protos.Sdk.SDKError.Reason

/**
 * The ad object is not loaded to show
 */
class AdNotLoadedException(message: String? = null) :
    VungleException(Reason.AD_NOT_LOADED, "Failed to retrieve the ad object: $message")
