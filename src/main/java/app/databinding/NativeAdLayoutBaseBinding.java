/*
 * Declares the seven views of a native ad layout as final fields that a subclass sets once through
 * the constructor: two images, a ConstraintLayout, a divider, a RelativeLayout container and two
 * texts. The static inflate() builds a binding for the layout resource it names, using the
 * library's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import com.example.photorecovery.R;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class NativeAdLayoutBaseBinding extends ViewDataBinding {
  /**
   * Assigned in the static block, so it is not a compile-time constant. Readers load it at run
   * time instead of inlining 0.
   */
  public static final int DEFAULT_VALUE;

  @NonNull
  public final TextView bodyView;

  @NonNull
  public final RelativeLayout containerLayout;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final ImageView logoView;

  static {
    DEFAULT_VALUE = 0;
  }

  public NativeAdLayoutBaseBinding(DataBindingComponent _bindingComponent, View _root,
      ImageView iconView, ImageView logoView, ConstraintLayout rootLayout,
      View dividerView, RelativeLayout containerLayout, TextView titleView, TextView bodyView) {
    // 0 means this layout keeps no local field observers.
    super(_bindingComponent, _root, 0);
    this.bodyView = bodyView;
    this.containerLayout = containerLayout;
    this.rootLayout = rootLayout;
    this.dividerView = dividerView;
    this.titleView = titleView;
    this.iconView = iconView;
    this.logoView = logoView;
  }

  @NonNull
  public static NativeAdLayoutBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // inflateInternal inflates through the data binding library and returns the binding generated
    // for that layout, cast to this type.
    return inflateInternal(inflater, R.layout.item_audio_scan, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
