// Stand-in for Google Mobile Ads (play-services-ads): the registry serves no usable SDK and no ad
// server is reachable here. Called members only; see internal/StandInAd for what a load answers.
package com.google.android.gms.ads;

public class AdapterResponseInfo {
    public String getAdSourceName() {
        return "stand-in";
    }

    public String getAdapterClassName() {
        return "com.google.android.gms.ads.internal.StandInAd";
    }
}
