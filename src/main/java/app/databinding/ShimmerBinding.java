package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Exposes a content view and its ShimmerFrameLayout; ContentBinding includes it as shimmerBlock.
 */
public abstract class ShimmerBinding extends l0.d_2 {

    @NonNull
    public final View contentView;
    @NonNull
    public final ShimmerFrameLayout shimmerLayout;

    public ShimmerBinding(l0.b_2 _bindingComponent, View _root, View contentView, ShimmerFrameLayout shimmerLayout) {
        super(_root, 0, _bindingComponent);
        this.contentView = contentView;
        this.shimmerLayout = shimmerLayout;
    }
}
