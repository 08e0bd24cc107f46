/*
 * Holds two frames, a central ConstraintLayout and the ShimmerHeaderBinding of an included layout,
 * all fixed at construction. The local field count of 1 passed to ViewDataBinding reserves one
 * observer slot.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class ContainerBinding extends ViewDataBinding {
    @NonNull public final FrameLayout leftFrame;
    @NonNull public final FrameLayout rightFrame;
    @NonNull public final ConstraintLayout centerLayout;
    @NonNull public final ShimmerHeaderBinding shimmerInclude;

    public ContainerBinding(DataBindingComponent _bindingComponent, View _root,
            FrameLayout leftFrame,
            FrameLayout rightFrame,
            ConstraintLayout centerLayout,
            ShimmerHeaderBinding shimmerInclude
    ) {
        super(_bindingComponent, _root, 1);
        this.leftFrame = leftFrame;
        this.rightFrame = rightFrame;
        this.centerLayout = centerLayout;
        // The included binding is stored as given; this constructor does not call
        // setContainedBinding on it.
        this.shimmerInclude = shimmerInclude;
    }

}
