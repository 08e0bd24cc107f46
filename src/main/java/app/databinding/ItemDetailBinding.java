/*
 * Declares typed handles for a layout with a grid of image and row cells, a footer, two frames and
 * an included shimmer header. ItemDetailBindingImpl passes most of them in already mapped. The
 * four more-features views are instead found by id on the root at construction. Only the mapped
 * fields carry @NonNull; a looked-up field is null when the inflated layout has no view with that
 * id.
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
import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class ItemDetailBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout frameContainer;
    @NonNull
    public final ImageView imageEighth;
    @NonNull
    public final ImageView imageFifth;
    @NonNull
    public final ImageView imageFirst;
    @NonNull
    public final ImageView imageFourth;
    @NonNull
    public final ImageView imageSecond;
    @NonNull
    public final ImageView imageSeventh;
    @NonNull
    public final ImageView imageSixth;
    @NonNull
    public final ImageView imageThird;
    @NonNull
    public final ConstraintLayout constraintFooter;
    @NonNull
    public final ConstraintLayout constraintRoot;
    /**
     * Nested binding of the included header; the subclass forwards invalidation, pending checks,
     * lifecycle owner and execution to it.
     */
    @NonNull
    public final ShimmerHeaderBinding shimmerHeader;
    @NonNull
    public final LinearLayout rowEighth;
    @NonNull
    public final LinearLayout rowEleventh;
    @NonNull
    public final LinearLayout rowFifth;
    @NonNull
    public final LinearLayout rowFirst;
    @NonNull
    public final LinearLayout rowFourth;
    @NonNull
    public final LinearLayout rowNinth;
    @NonNull
    public final LinearLayout rowSecond;
    @NonNull
    public final LinearLayout rowSeventh;
    @NonNull
    public final LinearLayout rowSixth;
    @NonNull
    public final LinearLayout rowTenth;
    @NonNull
    public final LinearLayout rowThird;
    @NonNull
    public final LinearLayout rowTwelfth;
    @NonNull
    public final FrameLayout frameSecond;

    // The collapsed "more features" section that HomeActionClickListener opens; the views are
    // looked up by id.
    public final LinearLayout moreFeaturesLayout;
    public final TextView moreFeaturesTitle;
    public final TextView lessButton;
    public final TextView moreButton;

    /**
     * The parameters interleave images, rows and frames in an order unlike the field list, so the
     * subclass's positional casts must match this signature exactly.
     */
    public ItemDetailBinding(DataBindingComponent _bindingComponent, View _root, FrameLayout frameContainer, ImageView imageEighth, ImageView imageFifth, ImageView imageFirst, ImageView imageFourth, ImageView imageSecond, LinearLayout rowEighth, ImageView imageSeventh, ImageView imageSixth, ConstraintLayout constraintRoot, LinearLayout rowEleventh, LinearLayout rowFifth, FrameLayout frameSecond, LinearLayout rowFirst, LinearLayout rowFourth, LinearLayout rowNinth, LinearLayout rowSecond, LinearLayout rowSeventh, LinearLayout rowSixth, LinearLayout rowTenth, LinearLayout rowThird, ImageView imageThird, LinearLayout rowTwelfth, ConstraintLayout constraintFooter, ShimmerHeaderBinding shimmerHeader) {
        // 1 is the number of observable-field slots reserved.
        super(_bindingComponent, _root, 1);
        this.frameContainer = frameContainer;
        this.imageEighth = imageEighth;
        this.imageFifth = imageFifth;
        this.imageFirst = imageFirst;
        this.imageFourth = imageFourth;
        this.imageSecond = imageSecond;
        this.imageSeventh = imageSeventh;
        this.imageSixth = imageSixth;
        this.imageThird = imageThird;
        this.constraintFooter = constraintFooter;
        this.constraintRoot = constraintRoot;
        this.shimmerHeader = shimmerHeader;
        this.rowEighth = rowEighth;
        this.rowEleventh = rowEleventh;
        this.rowFifth = rowFifth;
        this.rowFirst = rowFirst;
        this.rowFourth = rowFourth;
        this.rowNinth = rowNinth;
        this.rowSecond = rowSecond;
        this.rowSeventh = rowSeventh;
        this.rowSixth = rowSixth;
        this.rowTenth = rowTenth;
        this.rowThird = rowThird;
        this.rowTwelfth = rowTwelfth;
        this.frameSecond = frameSecond;
        // These lookups run after the mapped fields are assigned and search the whole tree under
        // _root for the first view with each id.
        this.moreFeaturesLayout = _root.findViewById(com.example.photorecovery.R.id.moreFeaturesLayout);
        this.moreFeaturesTitle = _root.findViewById(com.example.photorecovery.R.id.moreFeaturesTitle);
        this.lessButton = _root.findViewById(com.example.photorecovery.R.id.lessButton);
        this.moreButton = _root.findViewById(com.example.photorecovery.R.id.moreButton);
    }
}
