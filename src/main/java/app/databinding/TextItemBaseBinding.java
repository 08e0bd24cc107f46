package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Base class that holds an icon and a title supplied by the subclass.
 */
public abstract class TextItemBaseBinding extends l0.d_2 {
    public static final int includeCount = 0;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView title;

    public TextItemBaseBinding(l0.b_2 bindingComponent, View view, ImageView icon, TextView title) {
        // Passes 0, equal to includeCount.
        super(view, 0, bindingComponent);
        this.icon = icon;
        this.title = title;
    }
}
