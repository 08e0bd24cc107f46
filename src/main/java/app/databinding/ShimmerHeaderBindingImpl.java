package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Leaf binding with no includes or variables. Its w(), y() and t() touch only its own flags, and
 * the including bindings call through to them.
 */
public final class ShimmerHeaderBindingImpl extends ShimmerHeaderBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362143, 1);
        sViewsWithIds.put(2131361951, 2);
        sViewsWithIds.put(2131363138, 3);
        sViewsWithIds.put(2131361959, 4);
        sViewsWithIds.put(2131361950, 5);
        sViewsWithIds.put(2131361952, 6);
        sViewsWithIds.put(2131361953, 7);
    }

    /**
     * Defaults to zero, so w() is false until y() sets bit 1; t() clears it again.
     */
    public long dirtyFlags;

    public ShimmerHeaderBindingImpl(l0.b_2 bindingComponent, View root, ShimmerFrameLayout shimmerLayout) {
        super(bindingComponent, root, shimmerLayout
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
