package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Base class that holds the four item views supplied by the subclass.
 */
public abstract class ShapeableItemBaseBinding extends l0.d_2 {
    public static final int includeCount = 0;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final ShapeableImageView thumbnail;
    @NonNull
    public final ImageView badge;
    @NonNull
    public final TextView title;

    public ShapeableItemBaseBinding(l0.b_2 bindingComponent, View view, ImageView icon, ShapeableImageView thumbnail, ImageView badge, TextView title) {
        // Passes 0, the same value as includeCount. None of these fields is an included binding.
        super(view, 0, bindingComponent);
        this.icon = icon;
        this.thumbnail = thumbnail;
        this.badge = badge;
        this.title = title;
    }
}
