// Stand-in for Google Mobile Ads (play-services-ads): the registry serves no usable SDK and no ad
// server is reachable here. Called members only; see internal/StandInAd for what a load answers.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.internal.StandInAd;

/** A banner: a load fills it with the placeholder shape, then reports loaded and an impression. */
public class AdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize = AdSize.BANNER;
    private AdListener adListener;
    private boolean collapsible;
    private ResponseInfo responseInfo;

    public AdView(Context context) {
        super(context);
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    /** True when the request asked for a collapsible banner (AdMob extras key "collapsible"). */
    public boolean isCollapsible() {
        return collapsible;
    }

    public void loadAd(AdRequest request) {
        Bundle extras = request.getNetworkExtrasBundle(AdMobAdapter.class);
        collapsible = extras != null && extras.getString("collapsible") != null;
        StandInAd.post(() -> {
            removeAllViews();
            float density = getResources().getDisplayMetrics().density;
            addView(StandInAd.shape(getContext(), StandInAd.BANNER_COLOR),
                    new LayoutParams(LayoutParams.MATCH_PARENT, (int) (adSize.getHeight() * density)));
            responseInfo = ResponseInfo.STAND_IN;
            if (adListener != null) adListener.onAdLoaded();
            StandInAd.post(() -> {
                if (adListener != null) adListener.onAdImpression();
            });
        });
    }
}
