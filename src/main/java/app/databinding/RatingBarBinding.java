package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;

import androidx.annotation.NonNull;

/**
 * Three views and no included binding.
 */
public abstract class RatingBarBinding extends l0.d_2 {

    public static final int zeroFlag = 0;

    @NonNull
    public final ImageView icon;
    @NonNull
    public final RatingBar ratingBar;
    @NonNull
    public final FrameLayout container;


    /**
     * The three parameter types are distinct and none is assignable to another, so a misordered
     * argument fails to compile.
     */
    public RatingBarBinding(l0.b_2 bindingComponent, View root,
                          ImageView icon, RatingBar ratingBar, FrameLayout container) {
        super(root, 0, bindingComponent);
        this.icon = icon;
        this.ratingBar = ratingBar;
        this.container = container;
    }
}
