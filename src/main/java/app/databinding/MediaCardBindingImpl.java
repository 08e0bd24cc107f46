package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.example.photorecovery.ui.component.customView.autofit.AutoResizeTextView;

/**
 * The only constructor takes ready-made views and never calls y(). dirtyFlags starts at 0, so w()
 * reflects contentBinding alone until y() runs.
 */
public final class MediaCardBindingImpl extends MediaCardBinding  {

    @Nullable
    public static final l0.d_2.c_2 nativeLayoutInclude;

    @Nullable
    public static final SparseIntArray viewIdMap;
    static {
        // 17 is one more than the highest position in viewIdMap, 16. Positions 1 and 2 appear in
        // the a call, not in the map.
        nativeLayoutInclude =
                new l0.d_2.c_2(17);
        nativeLayoutInclude.a(1,
                new String[] {"shimmer_native_layout"},
                new int[] {2}, new int[] {2131558709});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(2131362462, 3);
        viewIdMap.put(2131362384, 4);
        viewIdMap.put(2131363069, 5);
        viewIdMap.put(2131362397, 6);
        viewIdMap.put(2131362477, 7);
        viewIdMap.put(2131362402, 8);
        viewIdMap.put(2131362926, 9);
        viewIdMap.put(2131363057, 10);
        viewIdMap.put(2131363116, 11);
        viewIdMap.put(2131362386, 12);
        viewIdMap.put(2131362436, 13);
        viewIdMap.put(2131363106, 14);
        viewIdMap.put(2131362437, 15);
        viewIdMap.put(2131363107, 16);
    }

    public long dirtyFlags;

    public MediaCardBindingImpl(l0.b_2 bindingComponent, View root, FrameLayout container, ImageView leftIcon,
            ImageView middleIcon, ImageView rightIcon, LinearLayout topPanel, LinearLayout bottomPanel,
            ShimmerBinding contentBinding, TextView titleText, AutoResizeTextView autoResizeText,
            TextView subtitleText, TextView captionText) {
        super(bindingComponent, root, container, leftIcon, middleIcon, rightIcon, topPanel, bottomPanel,
                contentBinding, titleText, autoResizeText, subtitleText, captionText);
    }

    @Override
    public final void C(@Nullable androidx.lifecycle.s_2 owner) {
        super.C(owner);
        // contentBinding is dereferenced without a null check here and in t, w and y. A null
        // include throws NullPointerException.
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
        // The lock is released before contentBinding is asked, so both bindings are never locked
        // at once.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (contentBinding.w()) {
            return true;
        }
        return false;
    }

    @Override
    public final void y() {
        synchronized (this) {
            // Own flags are set first, then the included binding is marked, then B() runs.
            dirtyFlags = 2;
        }
        contentBinding.y();
        B();
    }

}
