/*
 * Keeps a frame, an icon, four row layouts and the binding of an included shimmer header as public
 * final fields, set once in the constructor from views that a concrete subclass has mapped.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ShimmerNativeSmallBaseBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout rootFrame;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final ShimmerHeaderBinding includedShimmer;

    @NonNull
    public final LinearLayout rowFour;

    @NonNull
    public final LinearLayout rowOne;

    @NonNull
    public final LinearLayout rowThree;

    @NonNull
    public final LinearLayout rowTwo;

    public ShimmerNativeSmallBaseBinding(DataBindingComponent bindingComponent, @NonNull View root, @NonNull FrameLayout rootFrame, @NonNull ImageView iconImage, @NonNull LinearLayout rowOne, @NonNull LinearLayout rowTwo, @NonNull LinearLayout rowThree, @NonNull LinearLayout rowFour, @NonNull ShimmerHeaderBinding includedShimmer) {
        // A local field count of 1. The parameters run rootFrame, iconImage, rowOne to rowFour,
        // then includedShimmer last, which differs from the field declarations. A subclass must
        // pass views in this parameter order.
        super(bindingComponent, root, 1);
        this.rootFrame = rootFrame;
        this.iconImage = iconImage;
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.rowThree = rowThree;
        this.rowFour = rowFour;
        this.includedShimmer = includedShimmer;
    }

}
