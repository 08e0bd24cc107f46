// Stand-in for AppLovin MAX (applovin-sdk, public API only): the registry does not serve it and no ad
// server is reachable. Loads answer on the main looper with the placeholder of
// com.google.android.gms.ads.internal.StandInAd; no revenue is ever reported.
package com.applovin.mediation.ads;

import android.content.Context;
import android.widget.FrameLayout;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.StandInMaxAd;
import com.google.android.gms.ads.internal.StandInAd;

public class MaxAdView extends FrameLayout {
    private final MaxAd ad;
    private MaxAdViewAdListener listener;

    public MaxAdView(String adUnitId, Context context) {
        super(context);
        ad = new StandInMaxAd(adUnitId);
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
    }

    public void loadAd() {
        StandInAd.post(() -> {
            removeAllViews();
            addView(StandInAd.shape(getContext(), StandInAd.BANNER_COLOR),
                    new LayoutParams(LayoutParams.MATCH_PARENT, (int) (50 * getResources().getDisplayMetrics().density)));
            if (listener != null) listener.onAdLoaded(ad);
        });
    }
}
