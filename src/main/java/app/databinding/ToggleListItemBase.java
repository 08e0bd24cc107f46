/*
 * Base binding for a list item layout. It holds a ToggleableRadioButton, a RecyclerView, images,
 * texts, a progress bar, panels and two RelativeLayout bars, plus the ShimmerHeaderBinding of an
 * included layout. The constructor only stores the sixteen views and the included binding that the
 * subclass passes in. It declares one observer slot.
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
import androidx.recyclerview.widget.RecyclerView;

import com.example.photorecovery.ui.component.customView.ToggleableRadioButton;

public abstract class ToggleListItemBase extends ViewDataBinding {

    @NonNull
    public final FrameLayout container;
    @NonNull
    public final TextView title;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final ProgressBar progress;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final ImageView thumbnail;
    @NonNull
    public final ImageView badge;
    @NonNull
    public final LinearLayout leftPanel;
    @NonNull
    public final LinearLayout rightPanel;
    @NonNull
    public final ToggleableRadioButton selectionButton;
    @NonNull
    public final ImageView checkmark;
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final LinearLayout footer;
    /**
     * The subclass links this binding as a child and forwards setLifecycleOwner, executeBindings,
     * hasPendingBindings and invalidateAll to it.
     */
    @NonNull
    public final ShimmerHeaderBinding contentBinding;
    @NonNull
    public final RelativeLayout topBar;
    @NonNull
    public final RelativeLayout bottomBar;
    @NonNull
    public final TextView caption;

    public ToggleListItemBase(DataBindingComponent bindingComponent, View root,
                          FrameLayout container, TextView title, ImageView icon, ProgressBar progress, TextView subtitle, ImageView thumbnail, ImageView badge, LinearLayout leftPanel, LinearLayout rightPanel, ToggleableRadioButton selectionButton, ImageView checkmark, RecyclerView list, LinearLayout footer, ShimmerHeaderBinding contentBinding, RelativeLayout topBar, RelativeLayout bottomBar, TextView caption) {
        // One observer slot is reserved, though the subclass's onFieldChange returns false for
        // every change.
        super(bindingComponent, root, 1);
        this.container = container;
        this.title = title;
        this.icon = icon;
        this.progress = progress;
        this.subtitle = subtitle;
        this.thumbnail = thumbnail;
        this.badge = badge;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.selectionButton = selectionButton;
        this.checkmark = checkmark;
        this.list = list;
        this.footer = footer;
        this.contentBinding = contentBinding;
        this.topBar = topBar;
        this.bottomBar = bottomBar;
        this.caption = caption;
    }
}
