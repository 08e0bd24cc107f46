/*
 * Holds a placeholder layout's shimmer container and one content view, filled by
 * ShimmerBindingImpl.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import android.view.View;

import androidx.annotation.NonNull;

import com.facebook.shimmer.ShimmerFrameLayout;

public abstract class ShimmerBinding extends ViewDataBinding {

    @NonNull
    public final View contentView;
    @NonNull
    public final ShimmerFrameLayout shimmerContainer;

    /**
     * The parameter shimmerLayout is stored as shimmerContainer, and 0 reserves no
     * observable-field slots.
     */
    public ShimmerBinding(DataBindingComponent _bindingComponent, View _root, View contentView, ShimmerFrameLayout shimmerLayout) {
        super(_bindingComponent, _root, 0);
        this.contentView = contentView;
        this.shimmerContainer = shimmerLayout;
    }
}
