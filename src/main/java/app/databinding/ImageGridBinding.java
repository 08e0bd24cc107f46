/*
 * Binds a layout whose LinearLayout root is slot 0 of a twelve-slot array. Two FrameLayouts, four
 * ImageViews and four LinearLayouts from that array go to the SortBottomSheetBinding constructor.
 * With no variables or observed fields, mDirtyFlags alone tracks whether a pass is pending:
 * invalidateAll() sets it and requests a rebind, and executeBindings() clears it.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ImageGridBinding extends SortBottomSheetBinding {
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // Keys are view ids and values are the slots mapBindings stores each view in, from 1 to 11.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131363132, 1);
    sViewsWithIds.put(2131362488, 2);
    sViewsWithIds.put(2131362408, 3);
    sViewsWithIds.put(2131362487, 4);
    sViewsWithIds.put(2131362405, 5);
    sViewsWithIds.put(2131362456, 6);
    sViewsWithIds.put(2131362407, 7);
    sViewsWithIds.put(2131362455, 8);
    sViewsWithIds.put(2131362406, 9);
    sViewsWithIds.put(2131362052, 10);
    sViewsWithIds.put(2131362055, 11);
  }

  /**
   * Starts with every bit set. The constructor's invalidateAll() call narrows it to 0x1.
   */
  public long mDirtyFlags = -1L;

  public ImageGridBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 12 is slot 0 for the root plus the eleven ids above. null means no included layouts.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
  }

  private ImageGridBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts are positional, so the slot order here must follow the base constructor's
    // parameter order.
    super(bindingComponent, root, (FrameLayout) bindings[10], (FrameLayout) bindings[11],
        (ImageView) bindings[5], (ImageView) bindings[9], (ImageView) bindings[7],
        (ImageView) bindings[3], (LinearLayout) bindings[8], (LinearLayout) bindings[6],
        (LinearLayout) bindings[4], (LinearLayout) bindings[2]);
    ((LinearLayout) bindings[0]).setTag(null);
    setRootTag(root);
    // rebind dirty flags
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // The flag is set under the lock so that hasPendingBindings() and executeBindings() read a
        // consistent value.
        mDirtyFlags = 0x1L;
    }
    // The rebind is requested after the lock is released.
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
        // No view is updated, because the layout binds nothing.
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
    // No field is observed, so no change triggers a rebind.
    return false;
  }
}
