// Stand-in for AppLovin MAX (applovin-sdk, public API only): the registry does not serve it and no ad
// server is reachable. Loads answer on the main looper with the placeholder of
// com.google.android.gms.ads.internal.StandInAd; no revenue is ever reported.
package com.applovin.mediation;

/** The MaxAd every stand-in load answers with. */
public final class StandInMaxAd implements MaxAd {
    private final String adUnitId;

    public StandInMaxAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() { return adUnitId; }
    public String getNetworkName() { return "stand-in"; }
    public String getPlacement() { return null; }
    public double getRevenue() { return 0; }
}
