package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Base class that holds six item views supplied by the subclass constructor.
 */
public abstract class RelativeItemBaseBinding extends l0.d_2 {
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

    public RelativeItemBaseBinding(l0.b_2 bindingComponent, View view, ImageView icon, ShapeableImageView thumbnail, ImageView badge, RelativeLayout infoBar, TextView titleText, TextView subtitleText) {
        // Passes 0, equal to includeCount. No field here is an included binding.
        super(view, 0, bindingComponent);
        this.icon = icon;
        this.thumbnail = thumbnail;
        this.badge = badge;
        this.infoBar = infoBar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
