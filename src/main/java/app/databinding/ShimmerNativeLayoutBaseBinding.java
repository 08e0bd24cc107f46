package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import l0.b_2;
import l0.d_2;

public abstract class ShimmerNativeLayoutBaseBinding extends d_2 {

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

    /**
     * The two FrameLayouts are positional, so swapping them compiles but binds the wrong frame.
     * Passes 1 to super, as the bases holding an included binding do.
     */
    public ShimmerNativeLayoutBaseBinding(b_2 bindingComponent, @NonNull View root, @NonNull FrameLayout frameOne, @NonNull ImageView imageView, @NonNull FrameLayout frameTwo, @NonNull ShimmerBinding includedLayout, @NonNull TextView textView) {
        super(root, 1, bindingComponent);
        this.frameOne = frameOne;
        this.imageView = imageView;
        this.frameTwo = frameTwo;
        this.includedLayout = includedLayout;
        this.textView = textView;
    }

}
