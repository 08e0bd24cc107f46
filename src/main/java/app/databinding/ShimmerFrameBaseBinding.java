package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.facebook.shimmer.ShimmerFrameLayout;

import l0.b_2;
import l0.d_2;

public abstract class ShimmerFrameBaseBinding extends d_2 {

    @NonNull
    public final FrameLayout leftFrame;

    @NonNull
    public final FrameLayout rightFrame;

    @NonNull
    public final ShimmerFrameLayout shimmerLayout;

    /**
     * leftFrame and rightFrame are both FrameLayouts passed by position, so swapping them compiles
     * but binds the wrong side. Passes 0: there is no included binding.
     */
    public ShimmerFrameBaseBinding(b_2 bindingComponent, @NonNull View root, @NonNull FrameLayout leftFrame, @NonNull FrameLayout rightFrame, @NonNull ShimmerFrameLayout shimmerLayout) {
        super(root, 0, bindingComponent);
        this.leftFrame = leftFrame;
        this.rightFrame = rightFrame;
        this.shimmerLayout = shimmerLayout;
    }

}
