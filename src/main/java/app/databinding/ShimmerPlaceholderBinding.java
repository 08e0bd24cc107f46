/*
 * Binds a placeholder layout whose root is a ShimmerFrameLayout, which is handed to
 * ShimmerFooterBinding. mapBindings fills nine slots: the root in 0 and views matched by id in 1
 * to 8. The private constructor chains to the view-taking one, then sets the flags, clears the
 * root's tag, attaches the binding to the root and calls invalidateAll(). With no variables or
 * observed fields, mDirtyFlags is the only state.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.shimmer.ShimmerFrameLayout;

import androidx.databinding.DataBindingComponent;

/**
 * Its flags start at zero; the constructor that maps the layout sets every bit and calls
 * invalidateAll().
 */
public final class ShimmerPlaceholderBinding extends ShimmerFooterBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Keys are view ids, and values are slots 1 to 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362448, 1);
        sViewsWithIds.put(2131362491, 2);
        sViewsWithIds.put(2131362143, 3);
        sViewsWithIds.put(2131361951, 4);
        sViewsWithIds.put(2131361953, 5);
        sViewsWithIds.put(2131361959, 6);
        sViewsWithIds.put(2131361960, 7);
        sViewsWithIds.put(2131363138, 8);
    }

    /**
     * Accessed inside synchronized (this) by executeBindings(), hasPendingBindings() and
     * invalidateAll().
     */
    public long mDirtyFlags;

    public ShimmerPlaceholderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots, because the highest value is 8 and slot 0 holds the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private ShimmerPlaceholderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root itself, cast to ShimmerFrameLayout. A root of another type throws
        // ClassCastException here.
        this(bindingComponent, root, (ShimmerFrameLayout) bindings[0]);
        // Written only after the chained constructor returns.
        this.mDirtyFlags = -1L;
        ((ShimmerFrameLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Leaves the flags at 0x1 with a rebind requested.
        invalidateAll();
    }

    /**
     * This path skips setRootTag and invalidateAll(), so hasPendingBindings() returns false until
     * invalidateAll() is called.
     */
    public ShimmerPlaceholderBinding(
            @Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull ShimmerFrameLayout shimmerLayout) {
        super(bindingComponent, root, shimmerLayout);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // No expressions to apply, so clearing the flags is the whole pass.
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

    /**
     * Writes 0x1 under the lock, then calls requestRebind() only after the lock is released.
     */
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
