/*
 * Keeps ten views of a screen with tabs, a list, a progress bar and a header as public final
 * fields, set once in the constructor. The class adds no behaviour beyond storing them.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class TabRecyclerBaseBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final ImageView backIcon;

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final ImageView emptyIcon;

    @NonNull
    public final RelativeLayout headerLayout;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final LinearLayout topLayout;

    public TabRecyclerBaseBinding(DataBindingComponent bindingComponent, @NonNull View root, @NonNull FrameLayout frameLayout, @NonNull ImageView emptyIcon, @NonNull ImageView backIcon, @NonNull LinearLayout topLayout, @NonNull LinearLayout bottomLayout, @NonNull RecyclerView recyclerView, @NonNull ProgressBar progressBar, @NonNull TabLayout tabLayout, @NonNull TextView titleText, @NonNull RelativeLayout headerLayout) {
        // A local field count of 0: no fields are observed.
        super(bindingComponent, root, 0);
        // The parameter order differs from the field order: emptyIcon comes before backIcon, and
        // headerLayout is last. A subclass must pass views in parameter order.
        this.frameLayout = frameLayout;
        this.emptyIcon = emptyIcon;
        this.backIcon = backIcon;
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
        this.recyclerView = recyclerView;
        this.progressBar = progressBar;
        this.tabLayout = tabLayout;
        this.titleText = titleText;
        this.headerLayout = headerLayout;
    }

}
