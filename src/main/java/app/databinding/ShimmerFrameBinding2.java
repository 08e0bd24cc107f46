package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

public final class ShimmerFrameBinding2 extends ShimmerFrameBaseBinding2 {
  @Nullable
  public static final l0.d_2.c_2 sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // Sized 6 for slots 0 to 5: the include takes slot 4, and the single listed view takes slot 5.
    sIncludes = new l0.d_2.c_2(6);
    sIncludes.a(3, 
        new String[] {"shimmer_native_layout"},
        new int[] {4},
        new int[] {2131558709});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131362352, 5);
  }

  public long mDirtyFlags;

  public ShimmerFrameBinding2(l0.b_2 bindingComponent, View root, FrameLayout adContainer,
      ShimmerBinding shimmerInclude, TextView headlineView, TextView bodyView) {
    super(bindingComponent, root, adContainer, shimmerInclude, headlineView, bodyView);
  }

  @Override
  public final void y() {
    synchronized(this) {
        // 0x4 is the full-rebind bit. t() tests mask 0x6, so a y() call always reaches the
        // headline and body reset.
        mDirtyFlags = 0x4L;
    }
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
    if (shimmerInclude.w()) {
        return true;
    }
    return false;
  }

  @Override
  public final void C(@Nullable androidx.lifecycle.s_2 lifecycleOwner) {
    super.C(lifecycleOwner);
    shimmerInclude.C(lifecycleOwner);
  }

  @Override
  public final void t() {
    long dirtyFlags;
    synchronized(this) {
        // Snapshot and clear happen in one locked step, so a y() arriving after this keeps its bit
        // for the next t().
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // Runs when bit 0x2 or 0x4 is set. For example, 0x4 & 0x6 = 0x4, which is non-zero.
    if ((dirtyFlags & 0x6L) != 0) {
        m0.a_2.a(this.headlineView, null);
        m0.a_2.a(this.bodyView, null);
    }
    shimmerInclude.u();
  }
}
