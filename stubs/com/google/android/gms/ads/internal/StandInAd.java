// Stand-in for Google Mobile Ads (play-services-ads): the registry serves no usable SDK and no ad
// server is reachable here. Called members only; see internal/StandInAd for what a load answers.
package com.google.android.gms.ads.internal;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * What every ad stand-in (AdMob and AppLovin MAX) shows: a solid shape with the word "Ad". Loads
 * answer on the main looper, as the SDKs do; a full-screen ad is a dialog that a tap on "Close" or
 * Back dismisses. No revenue is ever reported.
 */
public final class StandInAd {
    public static final int BANNER_COLOR = Color.rgb(0x37, 0x47, 0x4F);
    public static final int MEDIA_COLOR = Color.rgb(0x00, 0x69, 0x5C);
    public static final int FULL_SCREEN_COLOR = Color.rgb(0x1A, 0x23, 0x7E);
    /** A native ad's texts. */
    public static final String HEADLINE = "Ad";
    public static final String BODY = "A placeholder ad stands here.";
    public static final String CALL_TO_ACTION = "Open";

    private StandInAd() {}

    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** A solid block of the given colour with "Ad" in white in its middle. */
    public static FrameLayout shape(Context context, int color) {
        FrameLayout frame = new FrameLayout(context);
        frame.setBackgroundColor(color);
        TextView label = new TextView(context);
        label.setText("Ad");
        label.setTextColor(Color.WHITE);
        label.setTextSize(20);
        frame.addView(label, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return frame;
    }

    /** Shows a full-screen placeholder; onShown runs once it is up, onDismissed once it is closed. */
    public static Dialog showFullScreen(Activity activity, Runnable onShown, Runnable onDismissed) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout content = shape(activity, FULL_SCREEN_COLOR);
        Button close = new Button(activity);
        close.setText("Close");
        close.setOnClickListener(v -> dialog.dismiss());
        content.addView(close, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        dialog.setContentView(content);
        dialog.setOnDismissListener(d -> onDismissed.run());
        dialog.show();
        onShown.run();
        return dialog;
    }
}
