/*
 * Builds the binding for a two-text layout with a LinearLayout root and no variables. mapBindings
 * sorts the layout's views into six slots, and slots 4 and 5 become the base class's text views.
 * The constructor then clears the root's tag, registers itself on the root and calls
 * invalidateAll(). After that, mDirtyFlags is the only state: invalidateAll() sets it and asks for
 * a rebind, executeBindings() clears it, and hasPendingBindings() reports whether it is non-zero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class AltTextPairBinding extends AltTextPairBaseBinding {

    /**
     * Values run 1 to 5. With slot 0 for the root, that makes 6 slots, the count passed to ViewDataBinding.A.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Keys are view ids. mapBindings stores each view whose id appears here in the slot given
        // as the value.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362352, 1);
        sViewsWithIds.put(2131363172, 2);
        sViewsWithIds.put(2131363171, 3);
        sViewsWithIds.put(2131362063, 4);
        sViewsWithIds.put(2131362064, 5);
    }

    /**
     * All bits are set before the constructor body runs; invalidateAll() there narrows it to 0x1.
     */
    public long mDirtyFlags = -1L;

    public AltTextPairBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree and returns the slot array before this class's
        // constructor body runs, so the private constructor can pick views out of it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private AltTextPairBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 becomes primaryText and slot 5 becomes secondaryText. A view of another type in
        // either slot throws ClassCastException here.
        super(bindingComponent, root, (TextView) bindings[4], (TextView) bindings[5]);
        ((LinearLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view, where DataBindingUtil.getBinding can find it
        // later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Any non-zero value makes hasPendingBindings() report true until the next
            // executeBindings() clears it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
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
