/*
 * Concrete binding for the auto-resize text layout. mapBindings uses viewIdMap to put each view
 * with an id into a five-slot array, and the private constructor casts those slots into the base
 * fields. invalidateAll() sets dirtyFlags, executeBindings() clears it and hasPendingBindings()
 * reads it, each under the monitor on this. No variables or observed fields exist, so a rebind
 * only clears the flag.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.photorecovery.ui.component.customView.autofit.AutoResizeTextView;

public final class AutoResizeTextBindingImpl extends AutoResizeTextBinding  {

    @Nullable
    public static final SparseIntArray viewIdMap;
    static {
        // Each put maps a view id to its slot in the bindings array. Slot 0 is the root
        // ConstraintLayout, which has no entry here.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(2131363134, 1);
        viewIdMap.put(2131362498, 2);
        viewIdMap.put(2131362056, 3);
        viewIdMap.put(2131362052, 4);
    }

    /**
     * -1L holds only until the final invalidateAll() in the constructor sets 1.
     */
    public long dirtyFlags = -1L;

    public AutoResizeTextBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 for the root and 1 to 4 from viewIdMap. null is passed because there are
        // no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, viewIdMap));
    }

    private AutoResizeTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order is reversed against the field order: slot 4 becomes firstText and slot 1
        // becomes autoResizeText. Changing either the map or these casts moves a view into a
        // different field.
        super(bindingComponent, root, (TextView) bindings[4], (TextView) bindings[3], (TextView) bindings[2],
                (AutoResizeTextView) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view so that DataBindingUtil.getBinding(root) can find
        // it later.
        setRootTag(root);

        // Marks the binding dirty and schedules the first rebind pass.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // With nothing bound, clearing the flag is all a rebind does.
            dirtyFlags = 0;
        }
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
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        // Runs outside the lock. It schedules a pass that later calls executeBindings().
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so no change ever asks for a rebind.
        return false;
    }
}
