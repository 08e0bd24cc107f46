package com.vungle.ads

import com.vungle.ads.internal.protos.Sdk.SDKError.Reason

/**
 * Throws an SDK Error Exception with [Reason] and custom [message]
 */
class SdkErrorException(reason: Reason, msg: String): VungleException(reason, msg)
