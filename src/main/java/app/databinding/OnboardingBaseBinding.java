package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import l0.b_2;
import l0.d_2;

public abstract class OnboardingBaseBinding extends d_2 {

    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final ShimmerNativeLayoutBaseBinding includedBinding;

    @NonNull
    public final FrameLayout leftContainer;

    @NonNull
    public final FrameLayout rightContainer;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final View divider;

    @NonNull
    public final View bottomBar;

    /**
     * Parameters are positional and field assignment follows this order, not declaration order.
     * Three FrameLayouts and two Views share types, so swapping two of them still compiles but
     * binds the wrong view.
     */
    public OnboardingBaseBinding(b_2 bindingComponent, @NonNull View root, @NonNull TextView titleText, @NonNull View divider, @NonNull FrameLayout contentFrame, @NonNull ShimmerNativeLayoutBaseBinding includedBinding, @NonNull FrameLayout leftContainer, @NonNull FrameLayout rightContainer, @NonNull View bottomBar) {
        // Passes 1, as the bases here that hold an included binding do; the others pass 0.
        super(root, 1, bindingComponent);
        this.contentFrame = contentFrame;
        this.includedBinding = includedBinding;
        this.leftContainer = leftContainer;
        this.rightContainer = rightContainer;
        this.titleText = titleText;
        this.divider = divider;
        this.bottomBar = bottomBar;
    }

}
