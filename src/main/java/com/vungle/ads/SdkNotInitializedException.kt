package com.vungle.ads

import com.vungle.ads.internal.protos.Sdk.SDKError.Reason

/**
 * Exception raised if the SDK not initialized before calling the methods
 */
class SdkNotInitializedException(message: String) : VungleException(Reason.SDK_NOT_INITIALIZED, message)
