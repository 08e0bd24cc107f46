/*
 * Keeps two frame containers and a shimmer layout as public final fields, set once in the
 * constructor from views that a concrete subclass has mapped.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.facebook.shimmer.ShimmerFrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ShimmerFrameBaseBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout leftFrame;

    @NonNull
    public final FrameLayout rightFrame;

    @NonNull
    public final ShimmerFrameLayout shimmerLayout;

    public ShimmerFrameBaseBinding(DataBindingComponent bindingComponent, @NonNull View root, @NonNull FrameLayout leftFrame, @NonNull FrameLayout rightFrame, @NonNull ShimmerFrameLayout shimmerLayout) {
        // A local field count of 0: no fields are observed. The shimmer layout is the last
        // parameter, after both frames.
        super(bindingComponent, root, 0);
        this.leftFrame = leftFrame;
        this.rightFrame = rightFrame;
        this.shimmerLayout = shimmerLayout;
    }

}
