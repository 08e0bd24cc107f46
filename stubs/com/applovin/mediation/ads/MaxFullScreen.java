// Stand-in for AppLovin MAX (applovin-sdk, public API only): the registry does not serve it and no ad
// server is reachable. Loads answer on the main looper with the placeholder of
// com.google.android.gms.ads.internal.StandInAd; no revenue is ever reported.
package com.applovin.mediation.ads;

import android.app.Activity;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.StandInMaxAd;
import com.google.android.gms.ads.internal.StandInAd;

/** What the interstitial and app-open stand-ins share: load, then one show of the placeholder. */
abstract class MaxFullScreen {
    private final MaxAd ad;
    private MaxAdListener listener;
    private boolean ready;

    MaxFullScreen(String adUnitId) {
        ad = new StandInMaxAd(adUnitId);
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
    }

    public boolean isReady() {
        return ready;
    }

    public void loadAd() {
        StandInAd.post(() -> {
            ready = true;
            if (listener != null) listener.onAdLoaded(ad);
        });
    }

    void show(Activity activity) {
        if (!ready || activity == null) return;
        ready = false;
        StandInAd.showFullScreen(activity, () -> {
            if (listener != null) listener.onAdDisplayed(ad);
        }, () -> {
            if (listener != null) listener.onAdHidden(ad);
        });
    }
}
