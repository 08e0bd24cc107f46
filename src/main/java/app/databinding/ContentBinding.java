/*
 * Declares the view handles and the item setter for a card layout with an image, a title and an
 * included shimmer placeholder. ContentBindingImpl fills these final fields from the inflated
 * views and writes the item's title into titleText when bindings execute.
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
import androidx.annotation.Nullable;

import app.listeners.IntroductionItem;

public abstract class ContentBinding extends ViewDataBinding {

    /**
     * Holds whatever setItem last received, possibly null; the subclass reads it only inside
     * executeBindings.
     */
    public IntroductionItem mItem;

    @NonNull
    public final FrameLayout frameContainer;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final ShimmerBinding shimmerBlock;
    @NonNull
    public final LinearLayout rowContainer;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final FrameLayout frameSecond;

    public ContentBinding(DataBindingComponent _bindingComponent, View _root, FrameLayout frameContainer, ImageView imageView, FrameLayout frameSecond, ShimmerBinding shimmerBlock, LinearLayout rowContainer, TextView titleText) {
        // The final 1 is the number of observable-field slots the library reserves for this
        // binding.
        super(_bindingComponent, _root, 1);
        this.frameContainer = frameContainer;
        this.imageView = imageView;
        this.shimmerBlock = shimmerBlock;
        this.rowContainer = rowContainer;
        this.titleText = titleText;
        this.frameSecond = frameSecond;
    }
    /**
     * Implementations store the item and schedule a rebind; the title is written on the next pass,
     * not during this call.
     */
    public abstract void setItem(@Nullable IntroductionItem item);
}
