/*
 * Binds a placeholder layout with a LinearLayout root. mapBindings places ten views matched by id
 * into slots 1 to 10, and three of them become the base class's leftFrame, rightFrame and
 * shimmerLayout. The root sits in slot 0; the constructor clears its tag, attaches the binding to
 * it and calls invalidateAll(). With no variables or observed fields, mDirtyFlags is the only
 * state: invalidateAll() sets it to 0x1, executeBindings() clears it, and hasPendingBindings()
 * tests it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.shimmer.ShimmerFrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class ShimmerFrameBinding extends ShimmerFrameBaseBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Values run 1 to 10. With slot 0 for the root, that makes 11 slots, the count passed to
        // ViewDataBinding.A.
        sViewsWithIds = new SparseIntArray();
        // Each key is a view id, and the value is the slot that view is stored in.
        sViewsWithIds.put(2131362464, 1);
        sViewsWithIds.put(2131362390, 2);
        sViewsWithIds.put(2131363105, 3);
        sViewsWithIds.put(2131362463, 4);
        sViewsWithIds.put(2131362404, 5);
        sViewsWithIds.put(2131363133, 6);
        sViewsWithIds.put(2131362022, 7);
        sViewsWithIds.put(2131362961, 8);
        sViewsWithIds.put(2131363138, 9);
        sViewsWithIds.put(2131362023, 10);
    }

    /**
     * All bits are set before the constructor body runs; invalidateAll() there narrows it to 0x1.
     */
    public long mDirtyFlags = -1L;

    public ShimmerFrameBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The tree walk finishes before any field of this class is assigned.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private ShimmerFrameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 7 becomes leftFrame, slot 10 rightFrame and slot 8 shimmerLayout. A view of another
        // type in one of these slots throws ClassCastException.
        super(bindingComponent, root, (FrameLayout) bindings[7], (FrameLayout) bindings[10], (ShimmerFrameLayout) bindings[8]);
        ((LinearLayout) bindings[0]).setTag(null);
        // Attaches this binding to the root view for later lookup from the view.
        setRootTag(root);
        // The binding leaves construction with flags 0x1 and a rebind requested.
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
            // Writes 0x1 under the lock; the rebind request follows outside it.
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
