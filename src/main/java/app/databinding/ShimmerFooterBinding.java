/*
 * Exposes the single ShimmerFrameLayout of a footer placeholder layout as a final field.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import android.view.View;

import androidx.annotation.NonNull;

import com.facebook.shimmer.ShimmerFrameLayout;

public abstract class ShimmerFooterBinding extends ViewDataBinding {

    @NonNull
    public final ShimmerFrameLayout shimmerLayout;

    public ShimmerFooterBinding(DataBindingComponent _bindingComponent, View _root, ShimmerFrameLayout shimmerLayout) {
        // 0 reserves no observable-field slots; the shimmer view is stored as given.
        super(_bindingComponent, _root, 0);
        this.shimmerLayout = shimmerLayout;
    }
}
