/*
 * Holds a headline and a body TextView as final fields that a subclass sets once. The static
 * inflate() builds the binding for the layout resource it names, using the library's default
 * component.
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

public abstract class TextPairBaseBinding2 extends ViewDataBinding {
  /**
   * Assigned in the static block, so readers load it at run time rather than inlining 0.
   */
  public static final int DEFAULT_VALUE;

  @NonNull
  public final TextView bodyView;

  @NonNull
  public final TextView headlineView;

  static {
    DEFAULT_VALUE = 0;
  }

  public TextPairBaseBinding2(DataBindingComponent _bindingComponent, View _root,
      TextView headlineView, TextView bodyView) {
    // 0 means no local field observers.
    super(_bindingComponent, _root, 0);
    this.headlineView = headlineView;
    this.bodyView = bodyView;
  }

  @NonNull
  public static TextPairBaseBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Returns the binding the library generated for that layout, cast to this type.
    return inflateInternal(inflater, R.layout.bottom_sheet_request_save_as_permission, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
