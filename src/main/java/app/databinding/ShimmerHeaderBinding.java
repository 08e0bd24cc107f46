package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Header binding holding one ShimmerFrameLayout; the scan and item detail bindings cast their slot
 * 2 to it.
 */
public abstract class ShimmerHeaderBinding extends l0.d_2 {

    @NonNull
    public final ShimmerFrameLayout shimmerLayout;

    public ShimmerHeaderBinding(l0.b_2 _bindingComponent, View _root, ShimmerFrameLayout shimmerLayout) {
        super(_root, 0, _bindingComponent);
        this.shimmerLayout = shimmerLayout;
    }
}
