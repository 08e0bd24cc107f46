/*
 * Binds its layout by mapping the inflated tree once into 26 slots through VIEW_ID_INDICES and
 * casting chosen slots into the fields of SettingsContentBinding. The layout has no variables or
 * includes, so the only binding state is mDirtyFlags. invalidateAll() sets it to 0x1 and requests
 * a rebind, executeBindings() sets it to zero, and hasPendingBindings() is true while it is
 * nonzero. All writes to the flags hold the instance lock.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class SettingsContentBindingImpl extends SettingsContentBinding {

    // Maps view ids to their slots in the bound views array
    @Nullable
    public static final SparseIntArray VIEW_ID_INDICES;
    static {
        VIEW_ID_INDICES = new SparseIntArray();
        // Ids take slots 1 to 25; slot 0 has no id and holds the view passed as bodyLayout.
        VIEW_ID_INDICES.put(2131362444, 1);
        VIEW_ID_INDICES.put(2131362384, 2);
        VIEW_ID_INDICES.put(2131363144, 3);
        VIEW_ID_INDICES.put(2131362121, 4);
        VIEW_ID_INDICES.put(2131363155, 5);
        VIEW_ID_INDICES.put(2131363157, 6);
        VIEW_ID_INDICES.put(2131363156, 7);
        VIEW_ID_INDICES.put(2131362122, 8);
        VIEW_ID_INDICES.put(2131361986, 9);
        VIEW_ID_INDICES.put(2131361985, 10);
        VIEW_ID_INDICES.put(2131363015, 11);
        VIEW_ID_INDICES.put(2131363114, 12);
        VIEW_ID_INDICES.put(2131363115, 13);
        VIEW_ID_INDICES.put(2131362061, 14);
        VIEW_ID_INDICES.put(2131363112, 15);
        VIEW_ID_INDICES.put(2131362394, 16);
        VIEW_ID_INDICES.put(2131363113, 17);
        VIEW_ID_INDICES.put(2131362453, 18);
        VIEW_ID_INDICES.put(2131362928, 19);
        VIEW_ID_INDICES.put(2131362789, 20);
        VIEW_ID_INDICES.put(2131362883, 21);
        VIEW_ID_INDICES.put(2131362421, 22);
        VIEW_ID_INDICES.put(2131363193, 23);
        VIEW_ID_INDICES.put(2131362418, 24);
        VIEW_ID_INDICES.put(2131362833, 25);
    }

    public SettingsContentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 is the top slot, 25, plus one; the null argument means there are no included layouts
        // to map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, null, VIEW_ID_INDICES));
    }
    private SettingsContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view at its slot. Slot 0 becomes bodyLayout, and slots 25 and
        // 23 go to the plain View parameters.
        super(bindingComponent, root
            , (android.widget.FrameLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.view.View) bindings[25]
            , (androidx.recyclerview.widget.RecyclerView) bindings[21]
            , (android.widget.ProgressBar) bindings[19]
            , (com.google.android.material.materialswitch.MaterialSwitch) bindings[11]
            , (android.widget.RelativeLayout) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (android.view.View) bindings[23]
            );
        // Clears the tag on the view in slot 0, the only slot not found by id.
        this.bodyLayout.setTag(null);
        setRootTag(root);
        // Runs last, so every field is already assigned when it reaches requestRebind().
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones initial value, so after construction the flags hold
                // exactly 0x1.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock as the writes, so a concurrent invalidateAll() or
            // executeBindings() is seen whole rather than as a partly written long.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Nothing else is bound, so this only returns the flags to 0 and ends the pending
            // work.
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts with all 64 bits set; the constructor's invalidateAll() replaces that with 0x1.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for any field id, so changes to observed fields never request a rebind.
        return false;
    }
}
