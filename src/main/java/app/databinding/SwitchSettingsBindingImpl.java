/*
 * Maps a settings row into nine slots and hands eight views to SwitchSettingsBinding. With no
 * expressions in the layout, its only state is a dirty flag that invalidateAll sets and
 * executeBindings clears.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;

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
        // Ids fill slots 1 to 8; slot 0 is the root LinearLayout, whose tag the constructor
        // clears.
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

    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 1 and
     * executeBindings clears it.
     */
    public long dirtyFlags = -1L;

    public SwitchSettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private SwitchSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order and parameter order differ: switchOne is slot 5, switchTwo slot 3,
        // switchThree slot 7, titleText 6, subtitleText 4 and footerText 8.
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
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
                // Any non-zero value makes hasPendingBindings true.
                dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        // No views are updated; the pass only resets the flag.
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
