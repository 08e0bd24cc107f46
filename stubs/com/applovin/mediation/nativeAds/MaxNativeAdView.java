// Stand-in for AppLovin MAX (applovin-sdk, public API only): the registry does not serve it and no ad
// server is reachable. Loads answer on the main looper with the placeholder of
// com.google.android.gms.ads.internal.StandInAd; no revenue is ever reported.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.google.android.gms.ads.internal.StandInAd;

/** Inflates the binder's layout; render() puts the placeholder texts and media in its views. */
public class MaxNativeAdView extends FrameLayout {
    private final MaxNativeAdViewBinder binder;

    public MaxNativeAdView(MaxNativeAdViewBinder binder, Context context) {
        super(context);
        this.binder = binder;
        LayoutInflater.from(context).inflate(binder.layoutResourceId, this, true);
    }

    void fill() {
        setText(binder.titleTextViewId, StandInAd.HEADLINE);
        setText(binder.bodyTextViewId, StandInAd.BODY);
        setText(binder.callToActionButtonId, StandInAd.CALL_TO_ACTION);
        View media = findViewById(binder.mediaContentViewGroupId);
        if (media instanceof ViewGroup) {
            ((ViewGroup) media).addView(StandInAd.shape(getContext(), StandInAd.MEDIA_COLOR),
                    new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    private void setText(int id, String text) {
        View v = findViewById(id);
        if (v instanceof TextView) ((TextView) v).setText(text);
    }
}
