/*
 * Binds a layout whose ConstraintLayout root is slot 0 of a five-slot array, and passes slot 4 as
 * headlineView and slot 3 as bodyView to TextPairSecondaryBinding. With no variables or observed
 * fields, mDirtyFlags is the only state. invalidateAll() sets it and requests a pass, and
 * executeBindings() clears it.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class TextQuadBinding extends TextPairSecondaryBinding {
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // Keys are view ids, and values are slots 1 to 4 after the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131363173, 1);
    sViewsWithIds.put(2131362498, 2);
    sViewsWithIds.put(2131362056, 3);
    sViewsWithIds.put(2131362052, 4);
  }

  /**
   * Starts with every bit set. The constructor's invalidateAll() call narrows it to 0x1.
   */
  public long mDirtyFlags = -1L;

  public TextQuadBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 5 is slot 0 for the root plus four ids. null means no included layouts.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private TextQuadBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Headline is slot 4 and body is slot 3, matching the base constructor's parameter order.
    super(bindingComponent, root, (TextView) bindings[4], (TextView) bindings[3]);
    ((ConstraintLayout) bindings[0]).setTag(null);
    setRootTag(root);
    // rebind dirty flags
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // requestRebind() runs only after the flag is set and the lock is released.
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        // Also true right after construction, since the constructor calls invalidateAll().
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
        // Nothing is bound, so clearing the flag is the whole pass.
        mDirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // The layout declares no variables.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
