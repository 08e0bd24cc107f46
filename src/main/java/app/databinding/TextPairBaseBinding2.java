package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

public abstract class TextPairBaseBinding2 extends l0.d_2 {
  /**
   * Assigned in a static block, so it is not a compile-time constant and callers read it at run
   * time.
   */
  public static final int DEFAULT_VALUE;

  @NonNull
  public final TextView bodyView;

  @NonNull
  public final TextView headlineView;

  static {
    DEFAULT_VALUE = 0;
  }

  public TextPairBaseBinding2(l0.b_2 _bindingComponent, View _root,
      TextView headlineView, TextView bodyView) {
    super(_root, 0, _bindingComponent);
    this.headlineView = headlineView;
    this.bodyView = bodyView;
  }
}
