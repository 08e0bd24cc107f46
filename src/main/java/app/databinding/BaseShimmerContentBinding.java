/*
 * Holds the five views of a shimmer ad layout, one of them an included ShimmerBinding, as final
 * fields that a subclass fills once through the constructor.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public abstract class BaseShimmerContentBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final TextView bodyView;

  @NonNull
  public final TextView callToActionView;

  @NonNull
  public final TextView headlineView;

  @NonNull
  public final ShimmerBinding shimmerInclude;

  public BaseShimmerContentBinding(DataBindingComponent _bindingComponent, View _root,
      FrameLayout adContainer, TextView headlineView,
      ShimmerBinding shimmerInclude, TextView bodyView, TextView callToActionView) {
    // The 1 tells ViewDataBinding to keep one local field observer slot for this binding.
    super(_bindingComponent, _root, 1);
    this.adContainer = adContainer;
    this.bodyView = bodyView;
    this.callToActionView = callToActionView;
    this.headlineView = headlineView;
    this.shimmerInclude = shimmerInclude;
  }
}
