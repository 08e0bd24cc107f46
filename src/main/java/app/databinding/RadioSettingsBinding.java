/*
 * Holds the same twenty-two views and included ShimmerHeaderBinding as RadioSettingsAltBinding, in
 * the same order, as final fields. RadioSettingsBindingImpl maps the inflated tree into a 31-slot
 * array and casts slots into this constructor's parameters. It then links shimmerLayout as a
 * contained binding and forwards invalidation, pending checks, the lifecycle owner and execution
 * to it. The constructor here only stores references.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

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

public abstract class RadioSettingsBinding extends ViewDataBinding {
    @NonNull public final FrameLayout wrapperLayout;
    @NonNull public final ImageView coverImage;
    /**
     * overlayFrame is filled from slot 9, and wrapperLayout from slot 1, which
     * RadioSettingsBindingImpl names as the parent of the include.
     */
    @NonNull public final FrameLayout overlayFrame;
    @NonNull public final ProgressBar loadingBar;
    /**
     * captionText and the three labels are separate TextView fields; RadioSettingsBindingImpl
     * fills them from slots 22, 27, 30 and 15.
     */
    @NonNull public final TextView captionText;
    @NonNull public final ImageView checkIcon;
    @NonNull public final ImageView arrowIcon;
    @NonNull public final ImageView infoIcon;
    @NonNull public final ImageView closeIcon;
    /**
     * firstRow receives slot 0 of the mapped array in RadioSettingsBindingImpl, which also clears
     * its tag.
     */
    @NonNull public final LinearLayout firstRow;
    @NonNull public final LinearLayout secondRow;
    @NonNull public final LinearLayout thirdRow;
    @NonNull public final ToggleableRadioButton radioButton;
    @NonNull public final ImageView selectIcon;
    @NonNull public final NestedScrollView scrollView;
    @NonNull public final RecyclerView listView;
    @NonNull public final LinearLayout extraLayout;
    /**
     * The only field typed as a binding rather than a View; the included layout's views are
     * reached through it.
     */
    @NonNull public final ShimmerHeaderBinding shimmerLayout;
    @NonNull public final RelativeLayout headerBar;
    @NonNull public final RelativeLayout footerBar;
    @NonNull public final TextView labelOne;
    @NonNull public final TextView labelTwo;
    @NonNull public final TextView labelThree;

    public RadioSettingsBinding(DataBindingComponent _bindingComponent, View _root,
                                    FrameLayout wrapperLayout,
                                    ImageView coverImage,
                                    FrameLayout overlayFrame,
                                    ProgressBar loadingBar,
                                    TextView captionText,
                                    ImageView checkIcon,
                                    ImageView arrowIcon,
                                    ImageView infoIcon,
                                    ImageView closeIcon,
                                    LinearLayout firstRow,
                                    LinearLayout secondRow,
                                    LinearLayout thirdRow,
                                    ToggleableRadioButton radioButton,
                                    ImageView selectIcon,
                                    NestedScrollView scrollView,
                                    RecyclerView listView,
                                    LinearLayout extraLayout,
                                    ShimmerHeaderBinding shimmerLayout,
                                    RelativeLayout headerBar,
                                    RelativeLayout footerBar,
                                    TextView labelOne,
                                    TextView labelTwo,
                                    TextView labelThree
    ) {
        // Passes a local field count of 1, as ContainerBinding and RadioSettingsAltBinding do,
        // reserving one observed-field slot in ViewDataBinding.
        super(_bindingComponent, _root, 1);
        // Each parameter goes to the field of the same name. Swapping two parameters of the same
        // type, such as the three LinearLayout rows, would compile but bind the wrong views.
        this.wrapperLayout = wrapperLayout;
        this.coverImage = coverImage;
        this.overlayFrame = overlayFrame;
        this.loadingBar = loadingBar;
        this.captionText = captionText;
        this.checkIcon = checkIcon;
        this.arrowIcon = arrowIcon;
        this.infoIcon = infoIcon;
        this.closeIcon = closeIcon;
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.thirdRow = thirdRow;
        this.radioButton = radioButton;
        this.selectIcon = selectIcon;
        this.scrollView = scrollView;
        this.listView = listView;
        this.extraLayout = extraLayout;
        // Stored as given. RadioSettingsBindingImpl later links it with setContainedBinding and
        // calls into it from invalidateAll(), hasPendingBindings(), setLifecycleOwner() and executeBindings().
        this.shimmerLayout = shimmerLayout;
        this.headerBar = headerBar;
        this.footerBar = footerBar;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
    }

}
