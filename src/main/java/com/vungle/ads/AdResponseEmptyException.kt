package com.vungle.ads

import com.vungle.ads.internal.protos.Sdk.SDKError.Reason

/**
 * The ad response is empty
 */
class AdResponseEmptyException(
    message: String,
) : VungleException(Reason.AD_RESPONSE_EMPTY, message)
