/*
 * Keeps seven views of a screen layout and the binding of a layout included in it, all set once in
 * the constructor. The concrete subclass picks each of them out of its mapped slots and passes
 * them in.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class OnboardingBaseBinding extends ViewDataBinding {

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

    public OnboardingBaseBinding(DataBindingComponent bindingComponent, @NonNull View root, @NonNull TextView titleText, @NonNull View divider, @NonNull FrameLayout contentFrame, @NonNull ShimmerNativeLayoutBaseBinding includedBinding, @NonNull FrameLayout leftContainer, @NonNull FrameLayout rightContainer, @NonNull View bottomBar) {
        // A local field count of 1, where the plain view holders pass 0. The subclass's
        // invalidateAll() writes 0x2, the bit above bit 0.
        super(bindingComponent, root, 1);
        // The parameters run in a different order from the fields: titleText comes first and
        // contentFrame third. A subclass must follow the parameter list.
        this.contentFrame = contentFrame;
        this.includedBinding = includedBinding;
        this.leftContainer = leftContainer;
        this.rightContainer = rightContainer;
        this.titleText = titleText;
        this.divider = divider;
        this.bottomBar = bottomBar;
    }

}
