/*
 * Holds references to a settings screen with thirteen cards, thirteen radio buttons and thirteen
 * text views named one to thirteen, plus a radio group, an icon, a scroll view, the outer
 * containers and an included shimmer binding. A subclass maps the views from the inflated layout
 * and passes them all to the constructor, which only stores them. Callers reach widgets through
 * these fields instead of searching the view tree.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class SettingsBaseBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardEight;
  
  @NonNull
  public final CardView cardEleven;
  
  @NonNull
  public final CardView cardFive;
  
  @NonNull
  public final CardView cardFour;
  
  @NonNull
  public final CardView cardNine;
  
  @NonNull
  public final CardView cardOne;
  
  @NonNull
  public final CardView cardSeven;
  
  @NonNull
  public final CardView cardSix;
  
  @NonNull
  public final CardView cardTen;
  
  @NonNull
  public final CardView cardThirteen;
  
  @NonNull
  public final CardView cardThree;
  
  @NonNull
  public final CardView cardTwelve;
  
  @NonNull
  public final CardView cardTwo;
  
  @NonNull
  public final ImageView iconView;
  
  @NonNull
  public final LinearLayout optionsLayout;
  
  @NonNull
  public final RadioGroup optionsGroup;
  
  @NonNull
  public final RadioButton radioEight;
  
  @NonNull
  public final RadioButton radioEleven;
  
  @NonNull
  public final RadioButton radioFive;
  
  @NonNull
  public final RadioButton radioFour;
  
  @NonNull
  public final RadioButton radioNine;
  
  @NonNull
  public final RadioButton radioOne;
  
  @NonNull
  public final RadioButton radioSeven;
  
  @NonNull
  public final RadioButton radioSix;
  
  @NonNull
  public final RadioButton radioTen;
  
  @NonNull
  public final RadioButton radioThirteen;
  
  @NonNull
  public final RadioButton radioThree;
  
  @NonNull
  public final RadioButton radioTwelve;
  
  @NonNull
  public final RadioButton radioTwo;
  
  /**
   * Assigned from the first view argument, ahead of all the cards.
   */
  @NonNull
  public final FrameLayout rootContainer;
  
  @NonNull
  public final ScrollView scrollView;
  
  /**
   * Unlike the other fields, this holds a binding rather than a view: the included layout's own
   * binding object. Its views are reached through it, and the subclass keeps its dirty state and
   * lifecycle owner in step with this binding.
   */
  @NonNull
  public final ShimmerBinding shimmerLayout;
  
  @NonNull
  public final TextView textEight;
  
  @NonNull
  public final TextView textEleven;
  
  @NonNull
  public final TextView textFive;
  
  @NonNull
  public final TextView textFour;
  
  @NonNull
  public final TextView textNine;
  
  @NonNull
  public final TextView textOne;
  
  @NonNull
  public final TextView textSeven;
  
  @NonNull
  public final TextView textSix;
  
  @NonNull
  public final TextView textTen;
  
  @NonNull
  public final TextView textThirteen;
  
  @NonNull
  public final TextView textThree;
  
  @NonNull
  public final TextView textTwelve;
  
  @NonNull
  public final TextView textTwo;
  
  /**
   * Parameters arrive grouped by type, and the order matters: the FrameLayout, cards one to
   * thirteen, the LinearLayout, the RadioGroup, radio buttons one to thirteen, the shimmer
   * binding, the scroll view, text views one to seven, the ImageView, then text views eight to
   * thirteen. Swapping two arguments of the same type still compiles but puts the wrong widget in
   * a field.
   */
  public SettingsBaseBinding(DataBindingComponent paramDataBindingComponent, View paramView, FrameLayout paramFrameLayout, CardView paramCardView1, CardView paramCardView2, CardView paramCardView3, CardView paramCardView4, CardView paramCardView5, CardView paramCardView6, CardView paramCardView7, CardView paramCardView8, CardView paramCardView9, CardView paramCardView10, CardView paramCardView11, CardView paramCardView12, CardView paramCardView13, LinearLayout paramLinearLayout, RadioGroup paramRadioGroup, RadioButton paramRadioButton1, RadioButton paramRadioButton2, RadioButton paramRadioButton3, RadioButton paramRadioButton4, RadioButton paramRadioButton5, RadioButton paramRadioButton6, RadioButton paramRadioButton7, RadioButton paramRadioButton8, RadioButton paramRadioButton9, RadioButton paramRadioButton10, RadioButton paramRadioButton11, RadioButton paramRadioButton12, RadioButton paramRadioButton13, ShimmerBinding paramShimmerBinding, ScrollView paramScrollView, TextView paramTextView1, TextView paramTextView2, TextView paramTextView3, TextView paramTextView4, TextView paramTextView5, TextView paramTextView6, TextView paramTextView7, ImageView paramImageView, TextView paramTextView8, TextView paramTextView9, TextView paramTextView10, TextView paramTextView11, TextView paramTextView12, TextView paramTextView13) {
    // The 1 is the number of observable field slots the base class reserves for this layout.
    super(paramDataBindingComponent, paramView, 1);
    this.rootContainer = paramFrameLayout;
    this.cardOne = paramCardView1;
    this.cardTwo = paramCardView2;
    this.cardThree = paramCardView3;
    this.cardFour = paramCardView4;
    this.cardFive = paramCardView5;
    this.cardSix = paramCardView6;
    this.cardSeven = paramCardView7;
    this.cardEight = paramCardView8;
    this.cardNine = paramCardView9;
    this.cardTen = paramCardView10;
    this.cardEleven = paramCardView11;
    this.cardTwelve = paramCardView12;
    this.cardThirteen = paramCardView13;
    this.optionsLayout = paramLinearLayout;
    this.optionsGroup = paramRadioGroup;
    this.radioOne = paramRadioButton1;
    this.radioTwo = paramRadioButton2;
    this.radioThree = paramRadioButton3;
    this.radioFour = paramRadioButton4;
    this.radioFive = paramRadioButton5;
    this.radioSix = paramRadioButton6;
    this.radioSeven = paramRadioButton7;
    this.radioEight = paramRadioButton8;
    this.radioNine = paramRadioButton9;
    this.radioTen = paramRadioButton10;
    this.radioEleven = paramRadioButton11;
    this.radioTwelve = paramRadioButton12;
    this.radioThirteen = paramRadioButton13;
    // Stored as given; the subclass, not this base, links it to the parent binding after
    // construction.
    this.shimmerLayout = paramShimmerBinding;
    this.scrollView = paramScrollView;
    this.textOne = paramTextView1;
    this.textTwo = paramTextView2;
    this.textThree = paramTextView3;
    this.textFour = paramTextView4;
    this.textFive = paramTextView5;
    this.textSix = paramTextView6;
    this.textSeven = paramTextView7;
    // In the parameter list the ImageView sits between the seventh and eighth text views, which is
    // why it is assigned between them here.
    this.iconView = paramImageView;
    this.textEight = paramTextView8;
    this.textNine = paramTextView9;
    this.textTen = paramTextView10;
    this.textEleven = paramTextView11;
    this.textTwelve = paramTextView12;
    this.textThirteen = paramTextView13;
  }
}
