package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.example.photorecovery.ui.component.customView.ToggleableRadioButton;

/**
 * The only constructor takes ready-made views and never calls y(). dirtyFlags starts at 0, so w()
 * reflects contentBinding alone until y() is called.
 */
public final class ToggleListItemBindingImpl extends ToggleListItemBinding  {

    @Nullable
    public static final l0.d_2.c_2 nativeSmallInclude;

    @Nullable
    public static final SparseIntArray viewIdMap;
    static {
        // 25 is one more than the highest position in viewIdMap, 24. Positions 1 and 2 appear in
        // the a call, not in the map.
        nativeSmallInclude =
                new l0.d_2.c_2(25);
        nativeSmallInclude.a(1,
                new String[] {"shimmer_native_small"},
                new int[] {2}, new int[] {2131558710});
        viewIdMap = new SparseIntArray();
        // Identical ids and positions to the map in ToggleListItemBindingAlt.
        viewIdMap.put(2131362384, 3);
        viewIdMap.put(2131362397, 4);
        viewIdMap.put(2131362060, 5);
        viewIdMap.put(2131362489, 6);
        viewIdMap.put(2131363114, 7);
        viewIdMap.put(2131363115, 8);
        viewIdMap.put(2131362061, 9);
        viewIdMap.put(2131362947, 10);
        viewIdMap.put(2131362481, 11);
        viewIdMap.put(2131363130, 12);
        viewIdMap.put(2131363112, 13);
        viewIdMap.put(2131362394, 14);
        viewIdMap.put(2131363113, 15);
        viewIdMap.put(2131362453, 16);
        viewIdMap.put(2131362928, 17);
        viewIdMap.put(2131362883, 18);
        viewIdMap.put(2131362365, 19);
        viewIdMap.put(2131362364, 20);
        viewIdMap.put(2131362451, 21);
        viewIdMap.put(2131362472, 22);
        viewIdMap.put(2131362387, 23);
        viewIdMap.put(2131362057, 24);
    }

    public long dirtyFlags;

    public ToggleListItemBindingImpl(l0.b_2 bindingComponent, View root, FrameLayout container, TextView title,
            ImageView icon, ProgressBar progress, TextView subtitle, ImageView thumbnail, ImageView badge,
            LinearLayout leftPanel, LinearLayout rightPanel, ToggleableRadioButton selectionButton,
            ImageView checkmark, RecyclerView list, LinearLayout footer, ShimmerIncludeBinding contentBinding,
            RelativeLayout topBar, RelativeLayout bottomBar, TextView caption) {
        super(bindingComponent, root, container, title, icon, progress, subtitle, thumbnail, badge, leftPanel,
                rightPanel, selectionButton, checkmark, list, footer, contentBinding, topBar, bottomBar, caption);
    }

    @Override
    public final void C(@Nullable androidx.lifecycle.s_2 owner) {
        super.C(owner);
        // contentBinding is dereferenced without a null check here and in t, w and y. A null
        // include throws NullPointerException.
        contentBinding.C(owner);
    }

    @Override
    public final void t() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        contentBinding.u();
    }

    @Override
    public final boolean w() {
        synchronized (this) {
            // w() only tests for non-zero, so which value y() stores does not matter here.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (contentBinding.w()) {
            return true;
        }
        return false;
    }

    @Override
    public final void y() {
        synchronized (this) {
            // After the own flags are set, the included binding is marked, then B() runs.
            dirtyFlags = 2;
        }
        contentBinding.y();
        B();
    }

}
