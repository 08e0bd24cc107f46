/*
 * Holds one headline TextView as a final field that a subclass sets once. The static inflate()
 * builds a binding for the layout resource it names, using the library's default component.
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
import android.widget.TextView;

import androidx.annotation.NonNull;

public abstract class TextOnlyBaseBinding extends ViewDataBinding {
  /**
   * Assigned in the static block, so it is not a compile-time constant.
   */
  public static final int DEFAULT_VALUE;

  @NonNull
  public final TextView headlineView;

  static {
    DEFAULT_VALUE = 0;
  }

  public TextOnlyBaseBinding(DataBindingComponent _bindingComponent, View _root,
      TextView headlineView) {
    super(_bindingComponent, _root, 0);
    this.headlineView = headlineView;
  }

  @NonNull
  public static TextOnlyBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Returns the binding the library generated for that layout, cast to this type.
    return inflateInternal(inflater, R.layout.item_date_group, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
