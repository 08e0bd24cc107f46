/*
 * Binds a layout that embeds one included layout with its own ShimmerHeaderBinding. A constructor
 * maps the inflated tree into 31 slots, using INCLUDES for the include and VIEW_ID_INDICES for
 * plain views. It passes chosen slots to RadioSettingsBinding, links the included binding as
 * contained, and then invalidates. Later operations act on both bindings: invalidateAll() dirties
 * both, hasPendingBindings() checks both, executeBindings() clears its own flags before running
 * the include's, and setLifecycleOwner() passes the owner down.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class RadioSettingsBindingImpl extends RadioSettingsBinding {

    /**
     * Sized 31 to match the slot count passed to mapBindings() below.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(31);

    // Maps view ids to their slots in the bound views array
    @Nullable
    public static final SparseIntArray VIEW_ID_INDICES;
    static {
        // The include sits inside the view at slot 1, and its binding goes into slot 2. The string
        // array gives the include's layout name and the last array its layout resource, both at
        // the same position as the slot in the middle array.
        INCLUDES.setIncludes(1,
            new String[] {"shimmer_native_small"},
            new int[] {2},
            new int[] {2131558710});
        VIEW_ID_INDICES = new SparseIntArray();
        // Slots 0 to 2 get no id here, and slot 2 comes from INCLUDES; the ids take slots 3
        // through 30.
        VIEW_ID_INDICES.put(2131362384, 3);
        VIEW_ID_INDICES.put(2131362397, 4);
        VIEW_ID_INDICES.put(2131362060, 5);
        VIEW_ID_INDICES.put(2131362489, 6);
        VIEW_ID_INDICES.put(2131363114, 7);
        VIEW_ID_INDICES.put(2131363115, 8);
        VIEW_ID_INDICES.put(2131362061, 9);
        VIEW_ID_INDICES.put(2131363112, 10);
        VIEW_ID_INDICES.put(2131362394, 11);
        VIEW_ID_INDICES.put(2131363113, 12);
        VIEW_ID_INDICES.put(2131362947, 13);
        VIEW_ID_INDICES.put(2131362481, 14);
        VIEW_ID_INDICES.put(2131363130, 15);
        VIEW_ID_INDICES.put(2131362457, 16);
        VIEW_ID_INDICES.put(2131362453, 17);
        VIEW_ID_INDICES.put(2131362928, 18);
        VIEW_ID_INDICES.put(2131362789, 19);
        VIEW_ID_INDICES.put(2131362883, 20);
        VIEW_ID_INDICES.put(2131362420, 21);
        VIEW_ID_INDICES.put(2131362365, 22);
        VIEW_ID_INDICES.put(2131362364, 23);
        VIEW_ID_INDICES.put(2131362451, 24);
        VIEW_ID_INDICES.put(2131362472, 25);
        VIEW_ID_INDICES.put(2131362399, 26);
        VIEW_ID_INDICES.put(2131363124, 27);
        VIEW_ID_INDICES.put(2131362476, 28);
        VIEW_ID_INDICES.put(2131362401, 29);
        VIEW_ID_INDICES.put(2131363125, 30);
    }

    public RadioSettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 31 covers slots 0 to 30; INCLUDES has the same size, so include positions and id
        // positions share one array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, INCLUDES, VIEW_ID_INDICES));
    }
    private RadioSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is cast to ShimmerHeaderBinding because mapBindings stores the included layout's
        // binding there, not a View; every other cast must match the view at its slot.
        super(bindingComponent, root
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.ProgressBar) bindings[23]
            , (android.widget.TextView) bindings[22]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[28]
            , (com.example.photorecovery.ui.component.customView.ToggleableRadioButton) bindings[14]
            , (android.widget.ImageView) bindings[6]
            , (androidx.core.widget.NestedScrollView) bindings[19]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (android.widget.LinearLayout) bindings[13]
            , (ShimmerHeaderBinding) bindings[2]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[15]
            );
        // Clears the tags of the views in slots 1 and 0, the two view slots that VIEW_ID_INDICES
        // does not cover.
        this.wrapperLayout.setTag(null);
        this.firstRow.setTag(null);
        // Link the included layout back to this binding
        ViewDataBinding includedBinding = this.shimmerLayout;
        if (includedBinding != null) {
            // Registers the include so that ViewDataBinding treats it as part of this binding's
            // hierarchy.
            setContainedBinding(includedBinding);
        }
        setRootTag(root);
        // mDirtyFlags still holds its all-ones initial value here; this call narrows it to 0x2 and
        // also invalidates the include.
        invalidateAll();
    }

    /**
     * Sets its own flags to exactly 0x2, dropping other bits. It then calls the included binding's
     * invalidateAll() before requestRebind().
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Called after this binding's lock is released, so its lock is never held while the
        // include takes its own.
        shimmerLayout.invalidateAll();
        requestRebind();
    }

    /**
     * True if this binding's flags are nonzero or the included binding's hasPendingBindings() is true. The own
     * check comes first and returns without consulting the include.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reached only when this binding's own flags are 0. For example, after executeBindings()
        // both are clean, and a later shimmerLayout.invalidateAll() alone makes this return true.
        if (shimmerLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Sets the owner on this binding first and then on the include, so both observe with the
        // same owner.
        this.shimmerLayout.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Clears its own bits under the lock, then calls executeBindingsOn() on the included binding outside it.
     */
    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the include's pending bindings after this binding's own, parent before child.
        executeBindingsOn(shimmerLayout);
    }

    /**
     * Starts with all bits set until the constructor's invalidateAll() narrows it to 0x2.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Returns true for every id without storing anything.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local field is observed, so no change triggers a rebind.
        return false;
    }
}
