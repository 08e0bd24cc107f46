/*
 * Maps the placeholder layout into ten slots but keeps only two of them: slot 7 as contentView and
 * the root ShimmerFrameLayout from slot 0 as shimmerContainer.
 */
package app.databinding;

import androidx.annotation.NonNull;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Leaf binding with no includes, so hasPendingBindings(), invalidateAll() and executeBindings() touch only its own flags.
 */
public final class ShimmerBindingImpl extends ShimmerBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Ids fill slots 1 to 9; the null includes argument below means no nested bindings are
        // created.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362448, 1);
        sViewsWithIds.put(2131362491, 2);
        sViewsWithIds.put(2131362143, 3);
        sViewsWithIds.put(2131361951, 4);
        sViewsWithIds.put(2131361959, 5);
        sViewsWithIds.put(2131361952, 6);
        sViewsWithIds.put(2131361960, 7);
        sViewsWithIds.put(2131361953, 8);
        sViewsWithIds.put(2131363138, 9);
    }

    /**
     * Defaults to zero; the constructor that maps the layout sets every bit and calls invalidateAll().
     */
    public long dirtyFlags;

    public ShimmerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private ShimmerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (View) bindings[7], (ShimmerFrameLayout) bindings[0]);
        // Must follow the delegating call, which has to come first; invalidateAll then narrows the
        // value to 1.
        this.dirtyFlags = -1L;
        ((ShimmerFrameLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Callers with their own views get flags of 0, no root tag and no first rebind, since only the
     * mapping constructor does those steps.
     */
    public ShimmerBindingImpl(DataBindingComponent bindingComponent, View root, View contentView, ShimmerFrameLayout shimmerLayout) {
        super(bindingComponent, root, contentView, shimmerLayout
        );
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
                // 1 is the sole flag; hasPendingBindings reports true until executeBindings zeroes
                // it.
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
        // There are no expressions, so clearing the flags is the whole pass.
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
