/*
 * Binding for the bottom_sheet_rating_app layout: an icon, a RatingBar and a frame. Callers get an
 * instance through inflate(), which lets the data binding library inflate the layout and choose
 * the concrete binding class. The constructor then only stores the three views.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;

import androidx.annotation.NonNull;

public abstract class RatingBarBinding extends ViewDataBinding {

    public static final int zeroFlag = 0;

    @NonNull
    public final ImageView icon;
    @NonNull
    public final RatingBar ratingBar;
    @NonNull
    public final FrameLayout container;


    public RatingBarBinding(DataBindingComponent bindingComponent, View root,
                          ImageView icon, RatingBar ratingBar, FrameLayout container) {
        // Zero observed fields.
        super(bindingComponent, root, 0);
        this.icon = icon;
        this.ratingBar = ratingBar;
        this.container = container;
    }

    @NonNull
    public static RatingBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.bottom_sheet_rating_app, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
