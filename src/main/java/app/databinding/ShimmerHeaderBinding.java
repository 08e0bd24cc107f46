/*
 * Exposes the single ShimmerFrameLayout of a header placeholder layout, filled by
 * ShimmerHeaderBindingImpl.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import android.view.View;

import androidx.annotation.NonNull;

import com.facebook.shimmer.ShimmerFrameLayout;

public abstract class ShimmerHeaderBinding extends ViewDataBinding {

    @NonNull
    public final ShimmerFrameLayout shimmerContainer;

    public ShimmerHeaderBinding(DataBindingComponent _bindingComponent, View _root, ShimmerFrameLayout shimmerLayout) {
        // 0 reserves no observable-field slots; the parameter shimmerLayout becomes
        // shimmerContainer.
        super(_bindingComponent, _root, 0);
        this.shimmerContainer = shimmerLayout;
    }
}
