/*
 * Holds seventeen views of one layout as final fields set once by the constructor.
 * SettingsContentBindingImpl supplies them by casting slots of a 26-slot mapped array, with no
 * included layouts. The base class receives a local field count of 0, so no fields are observed.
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

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.materialswitch.MaterialSwitch;

public abstract class SettingsContentBinding extends ViewDataBinding {
    @NonNull public final FrameLayout frameContainer;
    @NonNull public final ConstraintLayout headerLayout;
    @NonNull public final ConstraintLayout contentLayout;
    @NonNull public final ImageView iconView;
    @NonNull public final LinearLayout listLayout;
    @NonNull public final ConstraintLayout footerLayout;
    @NonNull public final ConstraintLayout bodyLayout;
    /**
     * dividerView and overlayView are plain View fields, so a View of any subclass can be cast to
     * them.
     */
    @NonNull public final View dividerView;
    @NonNull public final RecyclerView recyclerView;
    @NonNull public final ProgressBar progressBar;
    @NonNull public final MaterialSwitch switchToggle;
    @NonNull public final RelativeLayout emptyStateLayout;
    @NonNull public final AppCompatTextView titleText;
    @NonNull public final AppCompatTextView subtitleText;
    @NonNull public final AppCompatTextView actionText;
    @NonNull public final AppCompatTextView hintText;
    @NonNull public final View overlayView;

    public SettingsContentBinding(DataBindingComponent _bindingComponent, View _root,
            FrameLayout frameContainer,
            ConstraintLayout headerLayout,
            ConstraintLayout contentLayout,
            ImageView iconView,
            LinearLayout listLayout,
            ConstraintLayout footerLayout,
            ConstraintLayout bodyLayout,
            View dividerView,
            RecyclerView recyclerView,
            ProgressBar progressBar,
            MaterialSwitch switchToggle,
            RelativeLayout emptyStateLayout,
            AppCompatTextView titleText,
            AppCompatTextView subtitleText,
            AppCompatTextView actionText,
            AppCompatTextView hintText,
            View overlayView
    ) {
        // Passes 0 as the local field count, so ViewDataBinding sets up no field observers.
        super(_bindingComponent, _root, 0);
        // Parameters are stored one to one. The four AppCompatTextView parameters share a type, so
        // swapping them compiles but binds the wrong text views.
        this.frameContainer = frameContainer;
        this.headerLayout = headerLayout;
        this.contentLayout = contentLayout;
        this.iconView = iconView;
        this.listLayout = listLayout;
        this.footerLayout = footerLayout;
        // bodyLayout gets slot 0 in SettingsContentBindingImpl, the one slot without an id entry,
        // and that class clears its tag.
        this.bodyLayout = bodyLayout;
        this.dividerView = dividerView;
        this.recyclerView = recyclerView;
        this.progressBar = progressBar;
        // switchToggle is the only MaterialSwitch, and nothing in this class sets its checked
        // state.
        this.switchToggle = switchToggle;
        this.emptyStateLayout = emptyStateLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.actionText = actionText;
        this.hintText = hintText;
        this.overlayView = overlayView;
    }

}
