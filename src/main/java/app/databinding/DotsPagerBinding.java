/*
 * Base binding for a pager layout: a ViewPager2 with a DotsIndicator, an icon, two LinearLayout
 * panels, a caption and a FrameLayout, all handed in by DotsPagerBindingImpl. The constructor only
 * stores them. Three TextView fields are non-final so the subclass can assign them after super
 * returns.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

public abstract class DotsPagerBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout root;
    @NonNull
    public final DotsIndicator indicator;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final LinearLayout leftPanel;
    @NonNull
    public final LinearLayout rightPanel;
    @NonNull
    public final TextView caption;
    @NonNull
    public final ViewPager2 pager;
    @NonNull
    public final FrameLayout container;
    // The names OnBoardingActivity uses: the bottom bar is root and the ad frame is container; Next
    // (nextText), Start (startText) and the no-network note are set by DotsPagerBindingImpl.
    @NonNull
    public final RelativeLayout bottomBar;
    @NonNull
    public final FrameLayout adFrame;
    @NonNull
    public TextView btnNext;
    @NonNull
    public TextView btnStart;
    @NonNull
    public TextView noInternetView;


    public DotsPagerBinding(DataBindingComponent bindingComponent, View root,
                          RelativeLayout root2, DotsIndicator indicator, ImageView icon, LinearLayout leftPanel, LinearLayout rightPanel, TextView caption, ViewPager2 pager, FrameLayout container) {
        // Zero observed fields.
        super(bindingComponent, root, 0);
        this.root = root2;
        this.indicator = indicator;
        this.icon = icon;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.caption = caption;
        this.pager = pager;
        this.container = container;
        // Both lines assign the same objects, so bottomBar == root and adFrame == container always
        // hold.
        this.bottomBar = root2;
        this.adFrame = container;
    }
}
