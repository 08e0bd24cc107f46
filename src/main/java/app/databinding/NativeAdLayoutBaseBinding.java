package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class NativeAdLayoutBaseBinding extends l0.d_2 {
  /**
   * Assigned in a static block, so it is not a compile-time constant and callers read it at run
   * time.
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

  /**
   * The order is icon, logo, root, divider, container, title, body. The two ImageViews and the two
   * TextViews can each be swapped without a compile error.
   */
  public NativeAdLayoutBaseBinding(l0.b_2 _bindingComponent, View _root,
      ImageView iconView, ImageView logoView, ConstraintLayout rootLayout,
      View dividerView, RelativeLayout containerLayout, TextView titleView, TextView bodyView) {
    super(_root, 0, _bindingComponent);
    this.bodyView = bodyView;
    this.containerLayout = containerLayout;
    this.rootLayout = rootLayout;
    this.dividerView = dividerView;
    this.titleView = titleView;
    this.iconView = iconView;
    this.logoView = logoView;
  }
}
