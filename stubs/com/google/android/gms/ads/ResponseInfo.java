// Stand-in for Google Mobile Ads (play-services-ads): the registry serves no usable SDK and no ad
// server is reachable here. Called members only; see internal/StandInAd for what a load answers.
package com.google.android.gms.ads;

/** Every stand-in ad comes from the stand-in itself, named as its ad source. */
public class ResponseInfo {
    public static final ResponseInfo STAND_IN = new ResponseInfo();

    private final AdapterResponseInfo loaded = new AdapterResponseInfo();

    public AdapterResponseInfo getLoadedAdapterResponseInfo() {
        return loaded;
    }
}
