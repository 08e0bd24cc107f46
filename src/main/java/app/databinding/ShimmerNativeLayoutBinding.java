package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.s_2;

import l0.b_2;
import l0.d_2;

public final class ShimmerNativeLayoutBinding extends ShimmerNativeLayoutBaseBinding {

    @Nullable
    public static final d_2.c_2 INCLUDES;

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // 9 is one past the highest slot used here: the include at 2 and keyed views at 3 to 8.
        // Slots 0 and 1 are neither.
        INCLUDES = new d_2.c_2(9);
        INCLUDES.a(1,
                new String[] {"shimmer_native_layout"},
                new int[] {2},
                new int[] {2131558709});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131363172, 3);
        sViewsWithIds.put(2131362349, 4);
        sViewsWithIds.put(2131362352, 5);
        sViewsWithIds.put(2131363019, 6);
        sViewsWithIds.put(2131362343, 7);
        sViewsWithIds.put(2131362200, 8);
    }

    /**
     * Starts at zero and the constructor never calls y(), so only the included binding can make
     * w() true before y() runs.
     */
    public long mDirtyFlags;

    public ShimmerNativeLayoutBinding(@Nullable b_2 bindingComponent, @NonNull View root, @NonNull FrameLayout frameOne,
            @NonNull ImageView imageView, @NonNull FrameLayout frameTwo, @Nullable ShimmerBinding includedLayout,
            @NonNull TextView textView) {
        super(bindingComponent, root, frameOne, imageView, frameTwo, includedLayout, textView);
    }

    @Override
    public final void C(@Nullable s_2 lifecycleOwner) {
        super.C(lifecycleOwner);
        this.includedLayout.C(lifecycleOwner);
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
        this.includedLayout.u();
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
        if (includedLayout.w()) {
            return true;
        }
        return false;
    }

    /**
     * The included binding is marked before B() runs.
     */
    @Override
    public final void y() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        includedLayout.y();
        B();
    }
}
