package com.vungle.ads

import com.vungle.ads.internal.protos.Sdk.SDKError.Reason

/**
 * Raised when a privacy url fails to open
 */
class PrivacyUrlException(privacyUrl: String) :
    VungleException(Reason.PRIVACY_URL_ERROR, "Failed to open privacy url: $privacyUrl")
