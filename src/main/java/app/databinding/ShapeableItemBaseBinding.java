/*
 * Declares the icon, thumbnail, badge and title views of the item_duplicate_image layout and a
 * static inflate entry point. A subclass locates these views and passes them to the constructor.
 * The 0 given to ViewDataBinding means no local fields are observed, in line with includeCount
 * being 0.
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
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class ShapeableItemBaseBinding extends ViewDataBinding {
    public static final int includeCount = 0;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final ShapeableImageView thumbnail;
    @NonNull
    public final ImageView badge;
    @NonNull
    public final TextView title;

    public ShapeableItemBaseBinding(DataBindingComponent bindingComponent, View view, ImageView icon, ShapeableImageView thumbnail, ImageView badge, TextView title) {
        super(bindingComponent, view, 0);
        this.icon = icon;
        this.thumbnail = thumbnail;
        this.badge = badge;
        this.title = title;
    }

    @NonNull
    public static ShapeableItemBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The runtime's mapper chooses and builds the concrete binding. With attachToRoot false,
        // root only supplies layout parameters.
        return inflateInternal(inflater, R.layout.item_duplicate_image, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
