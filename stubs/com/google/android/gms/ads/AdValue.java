// Stand-in for Google Mobile Ads (play-services-ads): the registry serves no usable SDK and no ad
// server is reachable here. Called members only; see internal/StandInAd for what a load answers.
package com.google.android.gms.ads;

/** Paid events are never invented by the stand-in, so nothing creates one here. */
public final class AdValue {
    private final long valueMicros;
    private final String currencyCode;

    private AdValue(long valueMicros, String currencyCode) {
        this.valueMicros = valueMicros;
        this.currencyCode = currencyCode;
    }

    public long getValueMicros() {
        return valueMicros;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }
}
