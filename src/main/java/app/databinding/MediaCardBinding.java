package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.example.photorecovery.ui.component.customView.autofit.AutoResizeTextView;

/**
 * contentBinding is a ShimmerBinding, the type DotsPagerBindingImpl uses, not the
 * ShimmerIncludeBinding of the toggle-list bindings.
 */
public abstract class MediaCardBinding extends l0.d_2 {

    @NonNull
    public final FrameLayout container;
    @NonNull
    public final ImageView leftIcon;
    @NonNull
    public final ImageView middleIcon;
    @NonNull
    public final ImageView rightIcon;
    @NonNull
    public final LinearLayout topPanel;
    @NonNull
    public final LinearLayout bottomPanel;
    @NonNull
    public final ShimmerBinding contentBinding;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final AutoResizeTextView autoResizeText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView captionText;

    /**
     * Three ImageViews, two LinearLayouts and three TextViews share types. Only position decides
     * which view lands in which field.
     */
    public MediaCardBinding(l0.b_2 bindingComponent, View root,
                          FrameLayout container, ImageView leftIcon, ImageView middleIcon, ImageView rightIcon, LinearLayout topPanel, LinearLayout bottomPanel, ShimmerBinding contentBinding, TextView titleText, AutoResizeTextView autoResizeText, TextView subtitleText, TextView captionText) {
        super(root, 1, bindingComponent);
        this.container = container;
        this.leftIcon = leftIcon;
        this.middleIcon = middleIcon;
        this.rightIcon = rightIcon;
        this.topPanel = topPanel;
        this.bottomPanel = bottomPanel;
        this.contentBinding = contentBinding;
        this.titleText = titleText;
        this.autoResizeText = autoResizeText;
        this.subtitleText = subtitleText;
        this.captionText = captionText;
    }
}
