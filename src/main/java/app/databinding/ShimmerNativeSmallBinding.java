package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.s_2;

import l0.b_2;
import l0.d_2;

/**
 * Starts at zero and the constructor never calls y(), so only the included binding can make w()
 * true before y() runs.
 */
public final class ShimmerNativeSmallBinding extends ShimmerNativeSmallBaseBinding {

    @Nullable
    public static final d_2.c_2 INCLUDES;

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // 8 is one past the highest slot used here: the include at 2 and keyed views at 3 to 7.
        INCLUDES = new d_2.c_2(8);
        INCLUDES.a(1,
                new String[] {"shimmer_native_small"},
                new int[] {2},
                new int[] {2131558710});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362384, 3);
        sViewsWithIds.put(2131362397, 4);
        sViewsWithIds.put(2131362474, 5);
        sViewsWithIds.put(2131362473, 6);
        sViewsWithIds.put(2131362458, 7);
    }

    public long mDirtyFlags;

    public ShimmerNativeSmallBinding(@Nullable b_2 bindingComponent, @NonNull View root, @NonNull FrameLayout rootFrame,
            @NonNull ImageView iconImage, @NonNull LinearLayout rowOne, @NonNull LinearLayout rowTwo,
            @NonNull LinearLayout rowThree, @NonNull LinearLayout rowFour, @Nullable ShimmerIncludeBinding includedShimmer) {
        super(bindingComponent, root, rootFrame, iconImage, rowOne, rowTwo, rowThree, rowFour, includedShimmer);
    }

    @Override
    public final void C(@Nullable s_2 lifecycleOwner) {
        super.C(lifecycleOwner);
        this.includedShimmer.C(lifecycleOwner);
    }

    /**
     * The own flag is cleared under the lock; u() on the included binding runs after the lock is
     * released.
     */
    @Override
    public final void t() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        this.includedShimmer.u();
    }

    /**
     * The included binding is queried only after this lock is released.
     */
    @Override
    public final boolean w() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includedShimmer.w()) {
            return true;
        }
        return false;
    }

    /**
     * The included binding is marked before B() runs, so its w() already reports true by then.
     */
    @Override
    public final void y() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        includedShimmer.y();
        B();
    }
}
