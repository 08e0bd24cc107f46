/*
 * Holds one NativeAdView as a final field, which a subclass sets once through the constructor.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.nativead.NativeAdView;

public abstract class NativeAdViewBaseBinding extends ViewDataBinding {
  @NonNull
  public final NativeAdView nativeAdView;

  public NativeAdViewBaseBinding(DataBindingComponent _bindingComponent, View _root,
      NativeAdView nativeAdView) {
    // 0 means no local field observers.
    super(_bindingComponent, _root, 0);
    this.nativeAdView = nativeAdView;
  }
}
