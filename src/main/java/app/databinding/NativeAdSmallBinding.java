/*
 * Binds the small native ad layout together with an included shimmer layout whose own binding
 * fills slot 2. mapBindings fills 29 slots, and the private constructor passes 14 of them to the
 * base, registers the included binding as contained and calls invalidateAll(). From then on,
 * invalidateAll(), hasPendingBindings(), setLifecycleOwner() and executeBindings() each forward to
 * shimmerInclude, so the two bindings are dirtied and executed together. The outer layout has no
 * variables, so its own pass only clears mDirtyFlags.
 */
package app.databinding;

import androidx.annotation.NonNull;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class NativeAdSmallBinding extends NativeAdSmallBaseBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // The length matches the 29 binding slots. Slot 1 holds the include's parent view, and the
    // included layout named here has its binding placed in slot 2.
    sIncludes = new ViewDataBinding.IncludedLayouts(29);
    sIncludes.setIncludes(1, 
        new String[] {"shimmer_native_small"},
        new int[] {2},
        new int[] {2131558710});
    // Slots 3 to 28 are found by view id. Slots 0, 1 and 2 are the root, the include's parent and
    // the included binding.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131363071, 3);
    sViewsWithIds.put(2131362051, 4);
    sViewsWithIds.put(2131362319, 5);
    sViewsWithIds.put(2131362397, 6);
    sViewsWithIds.put(2131362924, 7);
    sViewsWithIds.put(2131363118, 8);
    sViewsWithIds.put(2131362907, 9);
    sViewsWithIds.put(2131362341, 10);
    sViewsWithIds.put(2131362801, 11);
    sViewsWithIds.put(2131363051, 12);
    sViewsWithIds.put(2131362910, 13);
    sViewsWithIds.put(2131362728, 14);
    sViewsWithIds.put(2131362137, 15);
    sViewsWithIds.put(2131362912, 16);
    sViewsWithIds.put(2131362864, 17);
    sViewsWithIds.put(2131362908, 18);
    sViewsWithIds.put(2131362956, 19);
    sViewsWithIds.put(2131362905, 20);
    sViewsWithIds.put(2131362830, 21);
    sViewsWithIds.put(2131362909, 22);
    sViewsWithIds.put(2131362261, 23);
    sViewsWithIds.put(2131362911, 24);
    sViewsWithIds.put(2131362422, 25);
    sViewsWithIds.put(2131362423, 26);
    sViewsWithIds.put(2131362430, 27);
    sViewsWithIds.put(2131363175, 28);
  }

  /**
   * invalidateAll() sets 0x2 as this binding's full-rebind bit, and executeBindings() resets it to 0.
   */
  public long mDirtyFlags;

  public NativeAdSmallBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Because sIncludes is passed, mapBindings puts the included layout's binding object, not a
    // view, in slot 2.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
  }

  private NativeAdSmallBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast must match the object actually in that slot. For example, slot 2 must hold the
    // included binding and slot 28 a TextView, or construction throws ClassCastException.
    this(bindingComponent, root, (FrameLayout) bindings[1], (ImageView) bindings[4], (LinearLayout) bindings[25], (LinearLayout) bindings[26], (View) bindings[11], (LinearLayout) bindings[20], (ConstraintLayout) bindings[9], (LinearLayout) bindings[18], (LinearLayout) bindings[22], (LinearLayout) bindings[13], (LinearLayout) bindings[24], (LinearLayout) bindings[16], (ShimmerHeaderBinding) bindings[2], (TextView) bindings[28]);
    // -1 is replaced by invalidateAll() at the end of the constructor.
    this.mDirtyFlags = -1L;
    ((FrameLayout) bindings[1]).setTag(null);
    ((RelativeLayout) bindings[0]).setTag(null);
    // After this call, the included binding forwards its rebind requests to this binding, so both
    // run in one pass.
    setContainedBinding(this.shimmerInclude);
    // The parent and root tags are cleared just above, then the root is tagged with this binding
    // for later lookup.
    setRootTag(root);
    invalidateAll();
  }

  public NativeAdSmallBinding(DataBindingComponent bindingComponent, View root, FrameLayout adContainer,
      ImageView iconView, LinearLayout starRatingLayout, LinearLayout priceLayout,
      View dividerView, LinearLayout storeLayout, ConstraintLayout rootLayout,
      LinearLayout advertiserLayout, LinearLayout headlineLayout, LinearLayout bodyLayout,
      LinearLayout callToActionLayout, LinearLayout mediaLayout,
      ShimmerHeaderBinding shimmerInclude, TextView ratingText) {
    super(bindingComponent, root, adContainer, iconView, starRatingLayout, priceLayout, dividerView,
        storeLayout, rootLayout, advertiserLayout, headlineLayout, bodyLayout, callToActionLayout,
        mediaLayout, shimmerInclude, ratingText);
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // 0x2 is the only value this class writes besides 0 and the constructor's -1. Any nonzero
        // value counts as pending.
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
    // Checked after this binding's own flag, so the include can keep this binding pending even
    // when mDirtyFlags is 0.
    if (shimmerInclude.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwarded so the included binding observes with the same lifecycle owner as this one.
    shimmerInclude.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
    // Runs the included binding's pass within this one, after this binding's flag is cleared.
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
