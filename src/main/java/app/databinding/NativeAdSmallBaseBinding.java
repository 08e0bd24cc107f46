package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the small native ad views and the included shimmer binding. All fields are final and set
 * only in this constructor.
 */
public abstract class NativeAdSmallBaseBinding extends l0.d_2 {
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final LinearLayout advertiserLayout;

  @NonNull
  public final LinearLayout bodyLayout;

  @NonNull
  public final LinearLayout callToActionLayout;

  @NonNull
  public final View dividerView;

  @NonNull
  public final LinearLayout headlineLayout;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final LinearLayout mediaLayout;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView ratingText;

  @NonNull
  public final LinearLayout priceLayout;

  @NonNull
  public final LinearLayout starRatingLayout;

  @NonNull
  public final LinearLayout storeLayout;

  @NonNull
  public final ShimmerIncludeBinding shimmerInclude;

  /**
   * Callers must follow this parameter order, not the field order. Most parameters are
   * LinearLayouts, so a swapped pair still compiles but binds the wrong view.
   */
  public NativeAdSmallBaseBinding(l0.b_2 _bindingComponent, View _root,
      FrameLayout adContainer, ImageView iconView,
      LinearLayout starRatingLayout, LinearLayout priceLayout, View dividerView,
      LinearLayout storeLayout, ConstraintLayout rootLayout, LinearLayout advertiserLayout,
      LinearLayout headlineLayout, LinearLayout bodyLayout, LinearLayout callToActionLayout,
      LinearLayout mediaLayout, ShimmerIncludeBinding shimmerInclude, TextView ratingText) {
    super(_root, 1, _bindingComponent);
    this.adContainer = adContainer;
    this.advertiserLayout = advertiserLayout;
    this.bodyLayout = bodyLayout;
    this.callToActionLayout = callToActionLayout;
    this.dividerView = dividerView;
    this.headlineLayout = headlineLayout;
    this.iconView = iconView;
    this.mediaLayout = mediaLayout;
    this.rootLayout = rootLayout;
    this.ratingText = ratingText;
    this.priceLayout = priceLayout;
    this.starRatingLayout = starRatingLayout;
    this.storeLayout = storeLayout;
    this.shimmerInclude = shimmerInclude;
  }
}
