/*
 * Keeps final references to the views of a list row: a thumbnail and its container, two side
 * images, the row container and three text views. Subclasses map the views and pass them in, and
 * this base tracks no observable fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ListItemBaseBinding extends ViewDataBinding {
  public static final int viewType = 0;
  
  @NonNull
  public final TextView detailView;
  
  @NonNull
  public final ImageView imageLeft;
  
  @NonNull
  public final ImageView imageRight;
  
  @NonNull
  public final TextView message;
  
  @NonNull
  public final RelativeLayout rowContainer;
  
  @NonNull
  public final TextView textView;
  
  @NonNull
  public final ImageView thumbnail;
  
  @NonNull
  public final RelativeLayout thumbnailContainer;
  
  /**
   * Arguments are stored by position: the first ImageView becomes thumbnail, the next two
   * imageLeft and imageRight, and the three TextViews fill message, detailView and textView in
   * that order.
   */
  public ListItemBaseBinding(DataBindingComponent paramDataBindingComponent, View paramView, ImageView paramImageView1, RelativeLayout paramRelativeLayout1, ImageView paramImageView2, ImageView paramImageView3, RelativeLayout paramRelativeLayout2, TextView paramTextView1, TextView paramTextView2, TextView paramTextView3) {
    super(paramDataBindingComponent, paramView, 0);
    this.thumbnail = paramImageView1;
    this.thumbnailContainer = paramRelativeLayout1;
    this.imageLeft = paramImageView2;
    this.imageRight = paramImageView3;
    this.rowContainer = paramRelativeLayout2;
    this.message = paramTextView1;
    this.detailView = paramTextView2;
    this.textView = paramTextView3;
  }
}
