/*
 * Declares typed references to the views of the item_file_scan layout and a static inflate entry
 * point. A concrete subclass finds the views in the inflated tree and passes them to the
 * constructor, which stores each as a final field. The 0 given to ViewDataBinding is the local
 * field count, so no observable fields are tracked, in line with includeCount being 0.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import com.example.photorecovery.R;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class RelativeItemBaseBinding extends ViewDataBinding {
    public static final int includeCount = 0;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final ShapeableImageView thumbnail;
    @NonNull
    public final ImageView badge;
    @NonNull
    public final RelativeLayout infoBar;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;

    public RelativeItemBaseBinding(DataBindingComponent bindingComponent, View view, ImageView icon, ShapeableImageView thumbnail, ImageView badge, RelativeLayout infoBar, TextView titleText, TextView subtitleText) {
        super(bindingComponent, view, 0);
        this.icon = icon;
        this.thumbnail = thumbnail;
        this.badge = badge;
        this.infoBar = infoBar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @NonNull
    public static RelativeItemBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // inflateInternal inflates the layout and returns the binding that the data-binding
        // runtime's mapper builds for it. When attachToRoot is false, root only supplies layout
        // parameters and the view is not added to it.
        return inflateInternal(inflater, R.layout.item_file_scan, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
