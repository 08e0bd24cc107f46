/*
 * Declares the icon and title views of the item_option_duplicate_image layout and a static inflate
 * entry point. A subclass passes in the views it finds. The 0 given to ViewDataBinding means no
 * local fields are observed.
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

public abstract class TextItemBaseBinding extends ViewDataBinding {
    public static final int includeCount = 0;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView title;

    public TextItemBaseBinding(DataBindingComponent bindingComponent, View view, ImageView icon, TextView title) {
        super(bindingComponent, view, 0);
        this.icon = icon;
        this.title = title;
    }

    @NonNull
    public static TextItemBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The data-binding runtime's mapper builds the concrete binding. When attachToRoot is
        // false, root only provides layout parameters.
        return inflateInternal(inflater, R.layout.item_option_duplicate_image, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
