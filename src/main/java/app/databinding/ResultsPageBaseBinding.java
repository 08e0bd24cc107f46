/*
 * Declares typed references to the 23 views of the results screen, among them the nested
 * ShimmerHeaderBinding of an included layout. A concrete subclass such as ResultsPageBinding
 * collects the views from the inflated tree and passes every one of them to the single
 * constructor, which keeps each in a final field. No inflate helper is declared, so instances come
 * only from subclasses.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.example.photorecovery.ui.component.customView.ToggleableRadioButton;

public abstract class ResultsPageBaseBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout containerFrame;
    @NonNull
    public final ImageView previewImage;
    @NonNull
    public final FrameLayout previewContainer;
    @NonNull
    public final ProgressBar loadingBar;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ImageView startIcon;
    @NonNull
    public final ImageView endIcon;
    @NonNull
    public final ImageView checkIcon;
    @NonNull
    public final ImageView favoriteIcon;
    @NonNull
    public final LinearLayout headerLayout;
    @NonNull
    public final LinearLayout footerLayout;
    @NonNull
    public final LinearLayout actionLayout;
    @NonNull
    public final ToggleableRadioButton selectRadio;
    @NonNull
    public final ImageView moreIcon;
    @NonNull
    public final NestedScrollView scrollContainer;
    @NonNull
    public final RecyclerView itemList;
    @NonNull
    public final LinearLayout contentLayout;
    /**
     * A child binding rather than a view. ResultsPageBinding registers it as contained and passes
     * on the lifecycle owner, invalidation, execution and pending checks to it.
     */
    @NonNull
    public final ShimmerHeaderBinding shimmerInclude;
    @NonNull
    public final RelativeLayout bottomBar;
    @NonNull
    public final RelativeLayout topBar;
    @NonNull
    public final TextView labelOne;
    @NonNull
    public final TextView labelTwo;
    @NonNull
    public final TextView labelThree;

    public ResultsPageBaseBinding(DataBindingComponent bind, View view, FrameLayout containerFrame, ImageView previewImage, FrameLayout previewContainer, ProgressBar loadingBar, TextView titleText, ImageView startIcon, ImageView endIcon, ImageView checkIcon, ImageView favoriteIcon, LinearLayout headerLayout, LinearLayout footerLayout, LinearLayout actionLayout, ToggleableRadioButton selectRadio, ImageView moreIcon, NestedScrollView scrollContainer, RecyclerView itemList, LinearLayout contentLayout, ShimmerHeaderBinding shimmerInclude, RelativeLayout bottomBar, RelativeLayout topBar, TextView labelOne, TextView labelTwo, TextView labelThree) {
        // 1 is the local field count handed to ViewDataBinding, unlike the 0 used by the item
        // bindings. ResultsPageBinding's onFieldChange() always returns false, so that field never
        // triggers a rebind.
        super(bind, view, 1);
        this.containerFrame = containerFrame;
        this.previewImage = previewImage;
        this.previewContainer = previewContainer;
        this.loadingBar = loadingBar;
        this.titleText = titleText;
        this.startIcon = startIcon;
        this.endIcon = endIcon;
        this.checkIcon = checkIcon;
        this.favoriteIcon = favoriteIcon;
        this.headerLayout = headerLayout;
        this.footerLayout = footerLayout;
        this.actionLayout = actionLayout;
        this.selectRadio = selectRadio;
        this.moreIcon = moreIcon;
        this.scrollContainer = scrollContainer;
        this.itemList = itemList;
        this.contentLayout = contentLayout;
        this.shimmerInclude = shimmerInclude;
        this.bottomBar = bottomBar;
        this.topBar = topBar;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
    }
}
