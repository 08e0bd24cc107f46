/*
 * Maps the header placeholder layout into eight slots but keeps only the root ShimmerFrameLayout
 * from slot 0 as shimmerContainer.
 */
package app.databinding;

import androidx.annotation.NonNull;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Leaf binding with no includes or variables. Its hasPendingBindings(), invalidateAll() and executeBindings() touch only its own flags, and
 * the including bindings call through to them.
 */
public final class ShimmerHeaderBindingImpl extends ShimmerHeaderBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Ids fill slots 1 to 7, which are mapped but never stored in fields.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362143, 1);
        sViewsWithIds.put(2131361951, 2);
        sViewsWithIds.put(2131363138, 3);
        sViewsWithIds.put(2131361959, 4);
        sViewsWithIds.put(2131361950, 5);
        sViewsWithIds.put(2131361952, 6);
        sViewsWithIds.put(2131361953, 7);
    }

    /**
     * Defaults to zero, so hasPendingBindings() is false until invalidateAll() sets bit 1; executeBindings() clears it again.
     */
    public long dirtyFlags;

    public ShimmerHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Includes are null, so no nested bindings are created.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private ShimmerHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (ShimmerFrameLayout) bindings[0]);
        // Delegation must come first, so the all-ones value is set afterwards and immediately
        // replaced by 1 in invalidateAll.
        this.dirtyFlags = -1L;
        ((ShimmerFrameLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Used when the views already exist; it neither tags the root nor schedules a rebind.
     */
    public ShimmerHeaderBindingImpl(DataBindingComponent bindingComponent, View root, ShimmerFrameLayout shimmerLayout) {
        super(bindingComponent, root, shimmerLayout
        );
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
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
        // With nothing to evaluate, the pass is only this reset.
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
