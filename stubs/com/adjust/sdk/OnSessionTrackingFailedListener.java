// Stand-in for the Adjust SDK v4 (adjust-android): the registry does not serve it and its attribution
// server is not reachable. It checks the config as the SDK does and logs what it would send.
package com.adjust.sdk;

public interface OnSessionTrackingFailedListener {
    void onFinishedSessionTrackingFailed(AdjustSessionFailure result);
}
