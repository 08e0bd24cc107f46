/*
 * Binds a shimmer layout whose headline and body texts are bound to null and whose FrameLayout in
 * slot 3 includes a shimmer layout with its binding in slot 4. The private constructor hands four
 * slots to the base, clears the binding tags, registers the include as contained and calls
 * invalidateAll(). Each pass copies and clears mDirtyFlags under the lock, empties both texts when
 * the copy meets mask 0x6, then runs the included binding's pass.
 */
package app.databinding;

import androidx.annotation.NonNull;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

public final class ShimmerFrameBinding2 extends ShimmerFrameBaseBinding2 {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // Length 6 matches the bindings array. Slot 3 is the include's parent, and slot 4 receives its
    // binding.
    sIncludes = new ViewDataBinding.IncludedLayouts(6);
    sIncludes.setIncludes(3, 
        new String[] {"shimmer_native_layout"},
        new int[] {4},
        new int[] {2131558709});
    // Only slot 5 is found by id. Slots 1 and 2, the body and the headline, are reached through
    // their binding tags, which the constructor clears afterwards.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131362352, 5);
  }

  /**
   * 0 until the private constructor sets -1, then invalidateAll() narrows it to 0x4 and
   * executeBindings() resets it to 0.
   */
  public long mDirtyFlags;

  public ShimmerFrameBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ShimmerFrameBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // bodyView comes from slot 1 and headlineView from slot 2.
    this(bindingComponent, root, (FrameLayout) bindings[3], (ShimmerBinding) bindings[4], (TextView) bindings[2], (TextView) bindings[1]);
    this.mDirtyFlags = -1L;
    ((FrameLayout) bindings[3]).setTag(null);
    ((LinearLayout) bindings[0]).setTag(null);
    ((TextView) bindings[2]).setTag(null);
    ((TextView) bindings[1]).setTag(null);
    // The included binding now forwards its rebind requests here, so both execute in one pass.
    setContainedBinding(this.shimmerInclude);
    setRootTag(root);
    invalidateAll();
  }

  public ShimmerFrameBinding2(DataBindingComponent bindingComponent, View root, FrameLayout adContainer,
      ShimmerBinding shimmerInclude, TextView headlineView, TextView bodyView) {
    super(bindingComponent, root, adContainer, shimmerInclude, headlineView, bodyView);
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // 0x4 is the full-rebind bit. executeBindings() tests mask 0x6, so a invalidateAll() call always reaches the
        // headline and body reset.
        mDirtyFlags = 0x4L;
    }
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
    // The include can keep this binding pending even when its own flag is 0.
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
    long dirtyFlags;
    synchronized(this) {
        // Snapshot and clear happen in one locked step, so a invalidateAll() arriving after this keeps its bit
        // for the next executeBindings().
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x6L) != 0) {
        // For example, after invalidateAll() the copy is 0x4, and 0x4 & 0x6 = 0x4, so both texts
        // are set to null. A second pass with no invalidation sees 0 and skips. The adapter leaves
        // a TextView alone when its text is already empty.
        TextViewBindingAdapter.setText(this.headlineView, null);
        TextViewBindingAdapter.setText(this.bodyView, null);
    }
    // The included binding's pass runs after the text reset, inside this pass.
    executeBindingsOn(shimmerInclude);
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
