package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

public final class ShimmerContentBinding extends BaseShimmerContentBinding {
  @Nullable
  public static final l0.d_2.c_2 sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // Sized 7 to match slots 0 to 6. The include takes slot 2, and the view slots below start at
    // 3, so the two must not overlap.
    sIncludes = new l0.d_2.c_2(7);
    sIncludes.a(1, 
        new String[] {"shimmer_native_layout"},
        new int[] {2},
        new int[] {2131558709});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131363129, 3);
    sViewsWithIds.put(2131363128, 4);
    sViewsWithIds.put(2131363127, 5);
    sViewsWithIds.put(2131362058, 6);
  }

  /**
   * y() sets 0x2 as this binding's full-rebind bit, and t() resets it to 0.
   */
  public long mDirtyFlags;

  public ShimmerContentBinding(l0.b_2 bindingComponent, View root, FrameLayout adContainer,
      TextView headlineView, ShimmerBinding shimmerInclude, TextView bodyView,
      TextView callToActionView) {
    super(bindingComponent, root, adContainer, headlineView, shimmerInclude, bodyView, callToActionView);
  }

  @Override
  public final void y() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    // The included binding is marked dirty before this binding's B() is called.
    shimmerInclude.y();
    B();
  }

  @Override
  public final boolean w() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // The include is queried after this binding's lock is released, so the two checks are not
    // atomic together.
    if (shimmerInclude.w()) {
        return true;
    }
    return false;
  }

  @Override
  public final void C(@Nullable androidx.lifecycle.s_2 lifecycleOwner) {
    super.C(lifecycleOwner);
    // The included binding gets the same owner as this one.
    shimmerInclude.C(lifecycleOwner);
  }

  @Override
  public final void t() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
    // Own flags are cleared first, then the included binding is handled.
    shimmerInclude.u();
  }
}
