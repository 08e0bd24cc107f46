/*
 * Binds a shimmer ad layout whose FrameLayout in slot 1 includes a shimmer layout, with that
 * include's binding placed in slot 2. The private constructor hands five slots to the base,
 * registers shimmerInclude as contained and calls invalidateAll(). After that, invalidation,
 * pending checks, lifecycle owner changes and binding passes all reach the include too. The outer
 * layout has no variables, so its own pass only clears mDirtyFlags.
 */
package app.databinding;

import androidx.annotation.NonNull;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

public final class ShimmerContentBinding extends BaseShimmerContentBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // Length 7 matches the bindings array. Slot 1 is the include's parent, and slot 2 receives the
    // included binding.
    sIncludes = new ViewDataBinding.IncludedLayouts(7);
    sIncludes.setIncludes(1, 
        new String[] {"shimmer_native_layout"},
        new int[] {2},
        new int[] {2131558709});
    // Slots 3 to 6 are found by view id.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131363129, 3);
    sViewsWithIds.put(2131363128, 4);
    sViewsWithIds.put(2131363127, 5);
    sViewsWithIds.put(2131362058, 6);
  }

  /**
   * invalidateAll() sets 0x2 as this binding's full-rebind bit, and executeBindings() resets it to 0.
   */
  public long mDirtyFlags;

  public ShimmerContentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // With sIncludes passed, slot 2 holds a ShimmerBinding object rather than a view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ShimmerContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // headlineView comes from slot 6, bodyView from slot 5 and callToActionView from slot 4.
    this(bindingComponent, root, (FrameLayout) bindings[1], (TextView) bindings[6], (ShimmerBinding) bindings[2], (TextView) bindings[5], (TextView) bindings[4]);
    this.mDirtyFlags = -1L;
    ((FrameLayout) bindings[1]).setTag(null);
    ((LinearLayout) bindings[0]).setTag(null);
    // The included binding now forwards its rebind requests here, so both execute in one pass.
    setContainedBinding(this.shimmerInclude);
    setRootTag(root);
    invalidateAll();
  }

  public ShimmerContentBinding(DataBindingComponent bindingComponent, View root, FrameLayout adContainer,
      TextView headlineView, ShimmerBinding shimmerInclude, TextView bodyView,
      TextView callToActionView) {
    super(bindingComponent, root, adContainer, headlineView, shimmerInclude, bodyView, callToActionView);
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    // The included binding is marked dirty before this binding's requestRebind() is called.
    shimmerInclude.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // The include can keep this binding pending even when this binding's own flag is 0.
    if (shimmerInclude.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwarded so the included binding uses the same lifecycle owner.
    shimmerInclude.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
    // Runs the included binding's pass inside this one, after this binding's flag is cleared.
    executeBindingsOn(shimmerInclude);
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
