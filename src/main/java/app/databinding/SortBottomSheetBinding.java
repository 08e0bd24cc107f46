/*
 * Holds typed references to the views of the sorting bottom sheet, with a static inflate that
 * builds one from its layout. Screen code reads the four option rows and their check marks to show
 * and change the sort order, and the two frames to close the sheet. All fields are final and set
 * once in the constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.photorecovery.R;

/**
 * Views of bottom_sheet_sorting: four option rows, each with the check mark of its sort order
 * (first to fourth = sort options 0 to 3), and the two frames that close the sheet.
 */
public abstract class SortBottomSheetBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout closeButton;

    @NonNull
    public final FrameLayout dismissArea;

    @NonNull
    public final ImageView checkFirst;

    @NonNull
    public final ImageView checkSecond;

    @NonNull
    public final ImageView checkThird;

    @NonNull
    public final ImageView checkFourth;

    @NonNull
    public final LinearLayout optionFirst;

    @NonNull
    public final LinearLayout optionSecond;

    @NonNull
    public final LinearLayout optionThird;

    @NonNull
    public final LinearLayout optionFourth;

    /**
     * The parameters do not follow field order: the check marks come second, fourth, third, first
     * and the rows fourth, third, second, first, so a caller must pass views in this parameter
     * order.
     */
    public SortBottomSheetBinding(DataBindingComponent bindingComponent, View root, FrameLayout closeButton,
            FrameLayout dismissArea, ImageView checkSecond, ImageView checkFourth, ImageView checkThird,
            ImageView checkFirst, LinearLayout optionFourth, LinearLayout optionThird,
            LinearLayout optionSecond, LinearLayout optionFirst) {
        super(bindingComponent, root, 0);
        this.closeButton = closeButton;
        this.dismissArea = dismissArea;
        // Each assignment is by name, not by position, which puts every view under the field it
        // belongs to despite the parameter order.
        this.checkFirst = checkFirst;
        this.checkSecond = checkSecond;
        this.checkThird = checkThird;
        this.checkFourth = checkFourth;
        this.optionFirst = optionFirst;
        this.optionSecond = optionSecond;
        this.optionThird = optionThird;
        this.optionFourth = optionFourth;
    }

    /**
     * Inflates the sheet's layout with the default binding component; root and attachToRoot act as
     * they do for LayoutInflater.
     */
    @NonNull
    public static SortBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.bottom_sheet_sorting, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
