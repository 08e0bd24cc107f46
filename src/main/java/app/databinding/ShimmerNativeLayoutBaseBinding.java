/*
 * Keeps two frames, an image view, a text view and the binding of an included shimmer layout, all
 * set once in the constructor. A concrete subclass supplies them from its mapped slots.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ShimmerNativeLayoutBaseBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout frameOne;

    @NonNull
    public final FrameLayout frameTwo;

    @NonNull
    public final ShimmerBinding includedLayout;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView textView;

    public ShimmerNativeLayoutBaseBinding(DataBindingComponent bindingComponent, @NonNull View root, @NonNull FrameLayout frameOne, @NonNull ImageView imageView, @NonNull FrameLayout frameTwo, @NonNull ShimmerBinding includedLayout, @NonNull TextView textView) {
        // A local field count of 1, where the plain view holders pass 0. The parameters follow a
        // different order from the fields, with imageView second and includedLayout fourth.
        super(bindingComponent, root, 1);
        this.frameOne = frameOne;
        this.imageView = imageView;
        this.frameTwo = frameTwo;
        this.includedLayout = includedLayout;
        this.textView = textView;
    }

}
