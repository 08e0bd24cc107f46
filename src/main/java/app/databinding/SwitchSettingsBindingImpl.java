package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.materialswitch.MaterialSwitch;

public final class SwitchSettingsBindingImpl extends SwitchSettingsBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Values are slots 1 to 8. Slot 0 is the LinearLayout cast in the constructor, so the
        // array size 9 passed below covers 0 to 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362051, 1);
        sViewsWithIds.put(2131362319, 2);
        sViewsWithIds.put(2131363016, 3);
        sViewsWithIds.put(2131363117, 4);
        sViewsWithIds.put(2131363018, 5);
        sViewsWithIds.put(2131363108, 6);
        sViewsWithIds.put(2131363017, 7);
        sViewsWithIds.put(2131363126, 8);
    }

    public long dirtyFlags = -1L;

    public SwitchSettingsBindingImpl(@Nullable l0.b_2 bindingComponent, @NonNull View root) {
        this(bindingComponent, root, l0.d_2.A(bindingComponent, root, 9, null, sViewsWithIds));
    }

    /**
     * switchOne, switchTwo and switchThree take slots 5, 3 and 7, not ascending order. Keep each
     * index paired with its id in sViewsWithIds.
     */
    private SwitchSettingsBindingImpl(l0.b_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (ImageView) bindings[1],
                (MaterialSwitch) bindings[5],
                (MaterialSwitch) bindings[3],
                (MaterialSwitch) bindings[7],
                (TextView) bindings[6],
                (TextView) bindings[4],
                (TextView) bindings[8]
        );
        ((LinearLayout) bindings[0]).setTag(null);
        D(root);
        y();
    }

    /**
     * Sets the single bit this binding uses. With no included layout, there is nothing to forward.
     */
    @Override
    public final void y() {
        synchronized (this) {
                dirtyFlags = 1L;
        }
        B();
    }

    @Override
    public final boolean w() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * There are no variables to apply, so a pass only clears the flags.
     */
    @Override
    public final void t() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}
