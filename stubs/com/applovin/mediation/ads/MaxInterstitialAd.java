// Stand-in for AppLovin MAX (applovin-sdk, public API only): the registry does not serve it and no ad
// server is reachable. Loads answer on the main looper with the placeholder of
// com.google.android.gms.ads.internal.StandInAd; no revenue is ever reported.
package com.applovin.mediation.ads;

import android.app.Activity;

public class MaxInterstitialAd extends MaxFullScreen {
    public MaxInterstitialAd(String adUnitId, Activity activity) {
        super(adUnitId);
    }

    public void showAd(Activity activity) {
        show(activity);
    }
}
