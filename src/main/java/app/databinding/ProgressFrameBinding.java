/*
 * Base binding for a layout with a frame, a progress bar, a title text view, and an included
 * layout whose ShimmerHeaderBinding is stored in contentBinding. The constructor only stores what
 * the subclass passes in.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * The included layout's binding is kept here. ShimmerNativeSmallBinding2 forwards setLifecycleOwner(), executeBindings(), hasPendingBindings()
 * and invalidateAll() to it.
 */
public abstract class ProgressFrameBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout container;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final ShimmerHeaderBinding contentBinding;
    @NonNull
    public final TextView titleText;

    public ProgressFrameBinding(DataBindingComponent bindingComponent, View root,
                          FrameLayout container, ProgressBar progressBar, ShimmerHeaderBinding contentBinding, TextView titleText) {
        // The 1 reserves one observer slot in ViewDataBinding.
        super(bindingComponent, root, 1);
        this.container = container;
        this.progressBar = progressBar;
        this.contentBinding = contentBinding;
        this.titleText = titleText;
    }
}
