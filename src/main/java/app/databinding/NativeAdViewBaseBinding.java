package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Holds one NativeAdView from the Google Mobile Ads SDK, set once in the constructor.
 */
public abstract class NativeAdViewBaseBinding extends l0.d_2 {
  @NonNull
  public final NativeAdView nativeAdView;

  public NativeAdViewBaseBinding(l0.b_2 _bindingComponent, View _root,
      NativeAdView nativeAdView) {
    super(_root, 0, _bindingComponent);
    this.nativeAdView = nativeAdView;
  }
}
