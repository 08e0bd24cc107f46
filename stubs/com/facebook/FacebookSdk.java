// Stand-in for the Facebook SDK app events (facebook-core, public API only): the served SDK would
// contact Facebook's servers, which are not reachable here. It logs what it would send.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    private FacebookSdk() {}

    /** Nothing to set up: the stand-in's logger only logs. */
    public static void sdkInitialize(Context context) {
    }
}
