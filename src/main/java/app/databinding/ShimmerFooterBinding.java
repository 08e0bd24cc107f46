package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Binding holding a single ShimmerFrameLayout, with no variables and no includes.
 */
public abstract class ShimmerFooterBinding extends l0.d_2 {

    @NonNull
    public final ShimmerFrameLayout shimmerLayout;

    public ShimmerFooterBinding(l0.b_2 _bindingComponent, View _root, ShimmerFrameLayout shimmerLayout) {
        super(_root, 0, _bindingComponent);
        this.shimmerLayout = shimmerLayout;
    }
}
