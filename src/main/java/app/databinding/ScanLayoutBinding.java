package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binding whose included header is exposed as shimmerInclude. Unlike ScanSettingsBinding, its
 * constructor receives views that are already resolved.
 */
public final class ScanLayoutBinding extends ScanLayoutBaseBinding {

    @Nullable
    public static final l0.d_2.c_2 sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The size 28 must exceed every slot in sViewsWithIds, which stops at 27. Slot 2 holds the
        // included shimmer_native_small binding.
        sIncludes = new l0.d_2.c_2(28);
        sIncludes.a(1,
            new String[] {"shimmer_native_small"},
            new int[] {2},
            new int[] {2131558710});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362035, 3);
        sViewsWithIds.put(2131362441, 4);
        sViewsWithIds.put(2131362061, 5);
        sViewsWithIds.put(2131362391, 6);
        sViewsWithIds.put(2131362482, 7);
        sViewsWithIds.put(2131362490, 8);
        sViewsWithIds.put(2131362450, 9);
        sViewsWithIds.put(2131362477, 10);
        sViewsWithIds.put(2131362480, 11);
        sViewsWithIds.put(2131362479, 12);
        sViewsWithIds.put(2131362478, 13);
        sViewsWithIds.put(2131362468, 14);
        sViewsWithIds.put(2131362465, 15);
        sViewsWithIds.put(2131362492, 16);
        sViewsWithIds.put(2131362452, 17);
        sViewsWithIds.put(2131362474, 18);
        sViewsWithIds.put(2131362473, 19);
        sViewsWithIds.put(2131362417, 20);
        sViewsWithIds.put(2131362070, 21);
        sViewsWithIds.put(2131362067, 22);
        sViewsWithIds.put(2131362128, 23);
        sViewsWithIds.put(2131362426, 24);
        sViewsWithIds.put(2131362053, 25);
        sViewsWithIds.put(2131362427, 26);
        sViewsWithIds.put(2131362054, 27);
    }

    /**
     * Starts at zero, and this constructor does not call y(), so w() depends on the included
     * binding until y() runs.
     */
    public long dirtyFlags;

    public ScanLayoutBinding(l0.b_2 _bindingComponent, View _root, FrameLayout floatingActionButtonL, FrameLayout floatingActionButtonR, ConstraintLayout constraintLayout10, ShimmerHeaderBinding shimmerInclude) {
        super(_bindingComponent, _root, floatingActionButtonL, floatingActionButtonR, constraintLayout10, shimmerInclude);
    }

    /**
     * Returns true if either this binding or shimmerInclude has pending flags. Its own flags are
     * checked first, under the lock.
     */
    @Override
    public final boolean w() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (shimmerInclude.w()) {
            return true;
        }
        return false;
    }

    /**
     * Overwrites any pending bits with 2 and marks the included binding as well.
     */
    @Override
    public final void y() {
        synchronized (this) {
                dirtyFlags = 2L;
        }
        shimmerInclude.y();
        B();
    }

    @Override
    public final void C(@Nullable androidx.lifecycle.s_2 lifecycleOwner) {
        super.C(lifecycleOwner);
        shimmerInclude.C(lifecycleOwner);
    }

    /**
     * Only clears the flags; the included binding gets its pass every time.
     */
    @Override
    public final void t() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
        shimmerInclude.u();
    }
}
