// Stand-in for AppLovin MAX (applovin-sdk, public API only): the registry does not serve it and no ad
// server is reachable. Loads answer on the main looper with the placeholder of
// com.google.android.gms.ads.internal.StandInAd; no revenue is ever reported.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.StandInMaxAd;
import com.google.android.gms.ads.internal.StandInAd;

public class MaxNativeAdLoader {
    private final String adUnitId;
    private MaxNativeAdListener listener;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    /** Answers with an ad and no view, so the app renders it with render(). */
    public void loadAd() {
        StandInAd.post(() -> {
            if (listener != null) listener.onNativeAdLoaded(null, new StandInMaxAd(adUnitId));
        });
    }

    public boolean render(MaxNativeAdView view, MaxAd ad) {
        view.fill();
        return true;
    }
}
