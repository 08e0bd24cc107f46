package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ShimmerNativeSmallBinding2 extends ProgressFrameBinding {

    @Nullable
    public static final l0.d_2.c_2 nativeSmallInclude;

    @Nullable
    public static final SparseIntArray viewIdMap;
    static {
        // The 7 equals the count passed to A. The 1 and 2 given to a match the bindings[1]
        // FrameLayout cast and the bindings[2] ShimmerIncludeBinding cast.
        nativeSmallInclude =
                new l0.d_2.c_2(7);
        nativeSmallInclude.a(1,
                new String[] {"shimmer_native_small"},
                new int[] {2}, new int[] {2131558710});
        viewIdMap = new SparseIntArray();
        // Positions 3 to 6 match the bindings indexes cast in the private constructor: 3 as
        // ImageView, 4 ProgressBar, 5 and 6 TextView.
        viewIdMap.put(2131362263, 3);
        viewIdMap.put(2131362858, 4);
        viewIdMap.put(2131363094, 5);
        viewIdMap.put(2131363092, 6);
    }

    /**
     * -1L holds only until the final y() in the constructor sets 2.
     */
    public long dirtyFlags = -1L;

    public ShimmerNativeSmallBinding2(@Nullable l0.b_2 bindingComponent, @NonNull View root) {
        this(bindingComponent, root, l0.d_2.A(bindingComponent, root, 7, nativeSmallInclude, viewIdMap));
    }

    private ShimmerNativeSmallBinding2(l0.b_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (FrameLayout) bindings[1], (ProgressBar) bindings[4],
                (ShimmerIncludeBinding) bindings[2], (TextView) bindings[5]);
        // Type checks on views that the base class does not keep
        ImageView image = (ImageView) bindings[3];
        TextView label = (TextView) bindings[6];
        this.container.setTag(null);
        ((RelativeLayout) bindings[0]).setTag(null);
        // Link the included layout's binding to this one
        l0.d_2 included = this.contentBinding;
        if (included != null) {
            included.j = this;
        }
        D(root);

        // Keep this last, because y() calls contentBinding.y() and so needs contentBinding already
        // set by super.
        y();
    }

    @Override
    public final void C(@Nullable androidx.lifecycle.s_2 owner) {
        super.C(owner);
        contentBinding.C(owner);
    }

    @Override
    public final void t() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        contentBinding.u();
    }

    @Override
    public final boolean w() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The lock is released before contentBinding is asked, so the two bindings are never
        // locked together. The result is dirty if either one is.
        if (contentBinding.w()) {
            return true;
        }
        return false;
    }

    @Override
    public final void y() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        // The included binding is marked before B() runs.
        contentBinding.y();
        B();
    }

}
