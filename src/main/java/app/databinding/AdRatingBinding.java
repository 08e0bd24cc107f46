/*
 * Binds a layout whose ConstraintLayout root sits in slot 0 of a seven-slot array filled by
 * mapBindings, and passes the views in slots 1, 4 and 6 to the RatingBarBinding constructor. The
 * layout has no variables or observed fields, so mDirtyFlags is the only state. The constructor
 * marks it through invalidateAll(), requestRebind() schedules a pass, and executeBindings() clears
 * it without touching any view. hasPendingBindings() reports true between those two calls.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class AdRatingBinding extends RatingBarBinding {
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // Each key is a view id and each value is the slot mapBindings stores that view in. Slot 0 is
    // left for the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131362052, 1);
    sViewsWithIds.put(2131363174, 2);
    sViewsWithIds.put(2131362498, 3);
    sViewsWithIds.put(2131362865, 4);
    sViewsWithIds.put(2131363103, 5);
    sViewsWithIds.put(2131363122, 6);
  }

  /**
   * Starts with every bit set. The constructor's invalidateAll() call then narrows it to 0x1.
   */
  public long mDirtyFlags = -1L;

  public AdRatingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 7 is the array length: slot 0 for the root plus the six ids above. null means the layout has
    // no included layouts.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }

  private AdRatingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (ImageView) bindings[1], (RatingBar) bindings[4], (FrameLayout) bindings[6]);
    ((ConstraintLayout) bindings[0]).setTag(null);
    // The root's binding tag is cleared first, then the root is tagged with this binding, so the
    // library can find this binding from the view later.
    setRootTag(root);
    // rebind dirty flags
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    // The flag is set under the lock, and requestRebind() is called only after the lock is released.
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        // Nonzero from construction until the first executeBindings(), and again after each later
        // invalidateAll().
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
        // Nothing in the layout is bound, so clearing the flag is the whole pass.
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
