/*
 * Base binding for a card layout: a frame, three icons, two panels, three text views, one
 * auto-resizing text view, and the ShimmerBinding of an included layout. MediaCardBindingImpl
 * passes every one of them in, and this constructor only stores them.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.example.photorecovery.ui.component.customView.autofit.AutoResizeTextView;

/**
 * contentBinding is a ShimmerBinding, the type DotsPagerBindingImpl uses, not the
 * ShimmerHeaderBinding of the toggle-list bindings.
 */
public abstract class MediaCardBinding extends ViewDataBinding {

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
    /**
     * Stored as given. MediaCardBindingImpl then links it as a child binding and forwards
     * lifecycle calls to it.
     */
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

    public MediaCardBinding(DataBindingComponent bindingComponent, View root,
                          FrameLayout container, ImageView leftIcon, ImageView middleIcon, ImageView rightIcon, LinearLayout topPanel, LinearLayout bottomPanel, ShimmerBinding contentBinding, TextView titleText, AutoResizeTextView autoResizeText, TextView subtitleText, TextView captionText) {
        // The 1 reserves one observer slot in ViewDataBinding, although onFieldChange in
        // MediaCardBindingImpl never reacts to a change.
        super(bindingComponent, root, 1);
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
