/*
 * Binds a layout whose only mapped view is its FrameLayout root, which is kept as frameLayout.
 * There are no variables or observed fields, so mDirtyFlags is the only state. invalidateAll()
 * sets it to 0x1 and asks for a rebind, executeBindings() sets it back to 0, and
 * hasPendingBindings() tests it for non-zero.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class FrameRootBinding extends SingleViewBaseBinding {

    @NonNull
    public final FrameLayout frameLayout;

    /**
     * All bits are set before the constructor body runs; invalidateAll() there narrows it to 0x1.
     */
    public long mDirtyFlags = -1L;

    public FrameRootBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot, with no id table and no includes, so the single entry, slot 0, is the root
        // view itself.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private FrameRootBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed; onFieldChange returning false
        // matches that.
        super(bindingComponent, root, 0);
        this.frameLayout = (FrameLayout) bindings[0];
        // Clears the tag that mapBindings read to place the root. setRootTag below then attaches
        // this binding to the same view.
        this.frameLayout.setTag(null);
        setRootTag(root);
        // Leaves the flags at 0x1 and a rebind requested, so hasPendingBindings() is true from
        // construction until the first executeBindings().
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
