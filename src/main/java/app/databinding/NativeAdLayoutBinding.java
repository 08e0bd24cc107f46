/*
 * Binds the native ad layout by reading a ten-slot array from mapBindings and passing seven slots
 * to the base class. The root RelativeLayout in slot 0 also serves as containerLayout. The private
 * constructor primes the dirty flag and calls invalidateAll(), which requests a rebind.
 * executeBindings() later clears the flag without changing any view, since the layout has no
 * variables.
 */
package app.databinding;

import androidx.annotation.NonNull;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class NativeAdLayoutBinding extends NativeAdLayoutBaseBinding {
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // Keys are view ids and values are the slots each view is stored in, from 1 to 9.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131362471, 1);
    sViewsWithIds.put(2131362266, 2);
    sViewsWithIds.put(2131362135, 3);
    sViewsWithIds.put(2131362388, 4);
    sViewsWithIds.put(2131363098, 5);
    sViewsWithIds.put(2131362357, 6);
    sViewsWithIds.put(2131363089, 7);
    sViewsWithIds.put(2131362066, 8);
    sViewsWithIds.put(2131362093, 9);
  }

  /**
   * invalidateAll() sets 0x1, and executeBindings() resets it to 0.
   */
  public long mDirtyFlags;

  public NativeAdLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 10 is slot 0 for the root plus the nine ids above. null means no included layouts.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
  }

  private NativeAdLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 0 is the root itself, so containerLayout and the root view are the same object.
    this(bindingComponent, root, (ImageView) bindings[8], (ImageView) bindings[9], (ConstraintLayout) bindings[2], (View) bindings[1], (RelativeLayout) bindings[0], (TextView) bindings[7], (TextView) bindings[5]);
    // Set after this(...) returns, then narrowed by invalidateAll() at the end of the constructor.
    this.mDirtyFlags = -1L;
    ((RelativeLayout) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Used directly, this constructor sets no tags and never calls invalidateAll(), so mDirtyFlags
   * stays 0.
   */
  public NativeAdLayoutBinding(DataBindingComponent bindingComponent, View root, ImageView iconView,
      ImageView logoView, ConstraintLayout rootLayout, View dividerView,
      RelativeLayout containerLayout, TextView titleView, TextView bodyView) {
    super(bindingComponent, root, iconView, logoView, rootLayout, dividerView, containerLayout,
        titleView, bodyView);
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // The flag is written under the lock so that hasPendingBindings() and executeBindings() see a consistent value.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        // True from construction until the first executeBindings(), because the constructor calls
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
        // The layout binds nothing, so clearing the flag is the whole pass.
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
