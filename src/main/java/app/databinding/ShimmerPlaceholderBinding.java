package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.shimmer.ShimmerFrameLayout;

import l0.b_2;

/**
 * Starts at zero and the constructor never calls y(), so w() reports false until y() is first
 * called.
 */
public final class ShimmerPlaceholderBinding extends ShimmerFooterBinding {

    /**
     * Values run 1 to 8, one per key. SparseIntArray.put replaces on a repeated key, so each key
     * may appear only once.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362448, 1);
        sViewsWithIds.put(2131362491, 2);
        sViewsWithIds.put(2131362143, 3);
        sViewsWithIds.put(2131361951, 4);
        sViewsWithIds.put(2131361953, 5);
        sViewsWithIds.put(2131361959, 6);
        sViewsWithIds.put(2131361960, 7);
        sViewsWithIds.put(2131363138, 8);
    }

    public long mDirtyFlags;

    public ShimmerPlaceholderBinding(
            @Nullable b_2 bindingComponent, @NonNull View root, @NonNull ShimmerFrameLayout shimmerLayout) {
        super(bindingComponent, root, shimmerLayout);
    }

    @Override
    public final void t() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean w() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Writes 0x1 under the lock, then calls B() only after the lock is released.
     */
    @Override
    public final void y() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        B();
    }
}
