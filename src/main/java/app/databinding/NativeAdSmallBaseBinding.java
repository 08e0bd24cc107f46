/*
 * Holds the views of a small native ad layout, including an included ShimmerHeaderBinding, as
 * final fields filled once by the constructor. Seven fields take an argument with a different
 * name, so the assignments below, not the names, decide which view each field holds.
 * moreAppsButton is found by id under the root instead of being passed in.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class NativeAdSmallBaseBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final LinearLayout rateButton;

  @NonNull
  public final LinearLayout languageButton;

  @NonNull
  public final LinearLayout termsButton;

  @NonNull
  public final View dividerView;

  @NonNull
  public final LinearLayout privacyButton;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final LinearLayout shareButton;

  @NonNull
  public final ConstraintLayout permissionButton;

  @NonNull
  public final TextView ratingText;

  @NonNull
  public final LinearLayout priceLayout;

  @NonNull
  public final LinearLayout starRatingLayout;

  @NonNull
  public final LinearLayout feedbackButton;

  @NonNull
  public final ShimmerHeaderBinding shimmerInclude;

  /** The "more apps" row. No generated slot holds it, so it is looked up by id. */
  @NonNull
  public final View moreAppsButton;

  public NativeAdSmallBaseBinding(DataBindingComponent _bindingComponent, View _root,
      FrameLayout adContainer, ImageView iconView,
      LinearLayout starRatingLayout, LinearLayout priceLayout, View dividerView,
      LinearLayout storeLayout, ConstraintLayout rootLayout, LinearLayout advertiserLayout,
      LinearLayout headlineLayout, LinearLayout bodyLayout, LinearLayout callToActionLayout,
      LinearLayout mediaLayout, ShimmerHeaderBinding shimmerInclude, TextView ratingText) {
    // 1 keeps one local field observer slot in ViewDataBinding.
    super(_bindingComponent, _root, 1);
    this.adContainer = adContainer;
    // rateButton receives advertiserLayout. Likewise, languageButton, termsButton, privacyButton,
    // shareButton, permissionButton and feedbackButton below take bodyLayout, callToActionLayout,
    // headlineLayout, mediaLayout, rootLayout and storeLayout.
    this.rateButton = advertiserLayout;
    this.languageButton = bodyLayout;
    this.termsButton = callToActionLayout;
    this.dividerView = dividerView;
    this.privacyButton = headlineLayout;
    this.iconView = iconView;
    this.shareButton = mediaLayout;
    this.permissionButton = rootLayout;
    this.ratingText = ratingText;
    this.priceLayout = priceLayout;
    this.starRatingLayout = starRatingLayout;
    this.feedbackButton = storeLayout;
    this.shimmerInclude = shimmerInclude;
    // findViewById searches _root and its descendants once, here. A view added under that id later
    // is not picked up.
    this.moreAppsButton = _root.findViewById(com.example.photorecovery.R.id.moreAppsButton);
  }
}
