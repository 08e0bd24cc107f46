// Stand-in for AppLovin MAX (applovin-sdk, public API only): the registry does not serve it and no ad
// server is reachable. Loads answer on the main looper with the placeholder of
// com.google.android.gms.ads.internal.StandInAd; no revenue is ever reported.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.content.Context;

public class MaxAppOpenAd extends MaxFullScreen {
    private final Context context;

    public MaxAppOpenAd(String adUnitId, Context context) {
        super(adUnitId);
        this.context = context;
    }

    /** Shows over the context it was made with, which must be an activity. */
    public void showAd() {
        show(context instanceof Activity ? (Activity) context : null);
    }
}
