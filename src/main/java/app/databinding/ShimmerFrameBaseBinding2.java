/*
 * Holds four views of a shimmer ad layout, one of them an included ShimmerBinding, as final fields
 * that a subclass sets once through the constructor.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public abstract class ShimmerFrameBaseBinding2 extends ViewDataBinding {
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final TextView bodyView;

  @NonNull
  public final TextView headlineView;

  @NonNull
  public final ShimmerBinding shimmerInclude;

  public ShimmerFrameBaseBinding2(DataBindingComponent _bindingComponent, View _root,
      FrameLayout adContainer, ShimmerBinding shimmerInclude,
      TextView headlineView, TextView bodyView) {
    // 1 keeps one local field observer slot in ViewDataBinding.
    super(_bindingComponent, _root, 1);
    this.adContainer = adContainer;
    this.bodyView = bodyView;
    this.headlineView = headlineView;
    this.shimmerInclude = shimmerInclude;
  }
}
