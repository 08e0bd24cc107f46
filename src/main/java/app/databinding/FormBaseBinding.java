/*
 * Holds direct references to the views of a form layout, so callers can reach each checkbox,
 * input, label, row and text view without searching the view tree. A subclass passes in the views
 * it has mapped, and the constructor stores them in final fields. Two more views, the image
 * counter and the preview container, are found by id on the root view during construction. Nothing
 * here binds data, and the base class tracks no observable fields.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class FormBaseBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkOne;
  
  @NonNull
  public final CheckBox checkThree;
  
  @NonNull
  public final CheckBox checkTwo;
  
  @NonNull
  public final TextView hint;
  
  @NonNull
  public final ImageView icon;
  
  @NonNull
  public final EditText inputOne;
  
  @NonNull
  public final EditText inputTwo;
  
  @NonNull
  public final TextView labelOne;
  
  @NonNull
  public final TextView labelTwo;
  
  @NonNull
  public final LinearLayout rowOne;
  
  @NonNull
  public final LinearLayout rowTwo;
  
  @NonNull
  public final TextView summary;
  
  @NonNull
  public final TextView title;

  /** The "n/max" count of picked images and the row of their previews. No generated slot holds them, so they are looked up by id. */
  @NonNull
  public final TextView counterText;

  @NonNull
  public final LinearLayout imageContainer;
  
  /**
   * The parameter order differs from the field order: the third argument becomes icon, the fourth
   * title, the eleventh checkOne and the last two checkTwo and checkThree. A caller must pass
   * views in exactly this order or fields will hold the wrong widgets.
   */
  public FormBaseBinding(DataBindingComponent paramDataBindingComponent, View paramView, ImageView paramImageView, TextView paramTextView1, EditText paramEditText1, EditText paramEditText2, LinearLayout paramLinearLayout1, LinearLayout paramLinearLayout2, TextView paramTextView2, TextView paramTextView3, CheckBox paramCheckBox1, TextView paramTextView4, TextView paramTextView5, CheckBox paramCheckBox2, CheckBox paramCheckBox3) {
    // The zero is the number of observable field slots the base class keeps for this layout; none
    // are tracked.
    super(paramDataBindingComponent, paramView, 0);
    this.icon = paramImageView;
    this.title = paramTextView1;
    this.inputOne = paramEditText1;
    this.inputTwo = paramEditText2;
    this.rowOne = paramLinearLayout1;
    this.rowTwo = paramLinearLayout2;
    this.labelOne = paramTextView2;
    this.labelTwo = paramTextView3;
    this.checkOne = paramCheckBox1;
    this.hint = paramTextView4;
    this.summary = paramTextView5;
    this.checkTwo = paramCheckBox2;
    this.checkThree = paramCheckBox3;
    // These lookups search below the root view at construction time, so both views must already be
    // in the inflated layout when the binding is built.
    this.counterText = paramView.findViewById(com.example.photorecovery.R.id.counterText);
    this.imageContainer = paramView.findViewById(com.example.photorecovery.R.id.imageContainer);
  }
}
