package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * The included layout's binding is kept here. ShimmerNativeSmallBinding2 forwards C(), t(), w()
 * and y() to it.
 */
public abstract class ProgressFrameBinding extends l0.d_2 {

    @NonNull
    public final FrameLayout container;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final ShimmerIncludeBinding contentBinding;
    @NonNull
    public final TextView titleText;

    public ProgressFrameBinding(l0.b_2 bindingComponent, View root,
                          FrameLayout container, ProgressBar progressBar, ShimmerIncludeBinding contentBinding, TextView titleText) {
        super(root, 1, bindingComponent);
        this.container = container;
        this.progressBar = progressBar;
        this.contentBinding = contentBinding;
        this.titleText = titleText;
    }
}
