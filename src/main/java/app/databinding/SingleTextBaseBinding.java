/*
 * Holds one headline TextView as a final field that a subclass sets once, with no local field
 * observers.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

public abstract class SingleTextBaseBinding extends ViewDataBinding {
  /**
   * Set in the static block, so it is read at run time rather than inlined.
   */
  public static final int DEFAULT_VALUE;

  @NonNull
  public final TextView headlineView;

  static {
    DEFAULT_VALUE = 0;
  }

  public SingleTextBaseBinding(DataBindingComponent _bindingComponent, View _root,
      TextView headlineView) {
    super(_bindingComponent, _root, 0);
    this.headlineView = headlineView;
  }
}
