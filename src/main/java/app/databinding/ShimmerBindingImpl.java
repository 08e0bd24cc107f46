package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Leaf binding with no includes, so w(), y() and t() touch only its own flags.
 */
public final class ShimmerBindingImpl extends ShimmerBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362448, 1);
        sViewsWithIds.put(2131362491, 2);
        sViewsWithIds.put(2131362143, 3);
        sViewsWithIds.put(2131361951, 4);
        sViewsWithIds.put(2131361959, 5);
        sViewsWithIds.put(2131361952, 6);
        sViewsWithIds.put(2131361960, 7);
        sViewsWithIds.put(2131361953, 8);
        sViewsWithIds.put(2131363138, 9);
    }

    /**
     * Defaults to zero, and the constructor does not call y(), so w() returns false until y() sets
     * bit 1.
     */
    public long dirtyFlags;

    public ShimmerBindingImpl(l0.b_2 bindingComponent, View root, View contentView, ShimmerFrameLayout shimmerLayout) {
        super(bindingComponent, root, contentView, shimmerLayout
        );
    }

    @Override
    public final void y() {
        synchronized (this) {
                dirtyFlags = 1L;
        }
        B();
    }

    @Override
    public final boolean w() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void t() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}
