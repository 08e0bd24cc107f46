/*
 * Binds a scan layout with no variables by mapping 28 slots and handing two frames, the root
 * ConstraintLayout and the included shimmer header to ContainerBinding. The header binding, held
 * there as shimmerInclude, receives every invalidation, pending check, lifecycle owner and
 * execution this class gets. Only the constructor that maps the view tree sets up tags, the
 * containment link and the first rebind.
 */
package app.databinding;

import androidx.annotation.NonNull;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binding whose included header is exposed as shimmerInclude.
 */
public final class ScanLayoutBinding extends ContainerBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot 1 holds the include's frame, slot 2 its binding, and slots 3 to 27 the views listed
        // in sViewsWithIds.
        sIncludes = new ViewDataBinding.IncludedLayouts(28);
        sIncludes.setIncludes(1,
            new String[] {"shimmer_native_small"},
            new int[] {2},
            new int[] {2131558710});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362035, 3);
        sViewsWithIds.put(2131362441, 4);
        sViewsWithIds.put(2131362061, 5);
        sViewsWithIds.put(2131362391, 6);
        sViewsWithIds.put(2131362482, 7);
        sViewsWithIds.put(2131362490, 8);
        sViewsWithIds.put(2131362450, 9);
        sViewsWithIds.put(2131362477, 10);
        sViewsWithIds.put(2131362480, 11);
        sViewsWithIds.put(2131362479, 12);
        sViewsWithIds.put(2131362478, 13);
        sViewsWithIds.put(2131362468, 14);
        sViewsWithIds.put(2131362465, 15);
        sViewsWithIds.put(2131362492, 16);
        sViewsWithIds.put(2131362452, 17);
        sViewsWithIds.put(2131362474, 18);
        sViewsWithIds.put(2131362473, 19);
        sViewsWithIds.put(2131362417, 20);
        sViewsWithIds.put(2131362070, 21);
        sViewsWithIds.put(2131362067, 22);
        sViewsWithIds.put(2131362128, 23);
        sViewsWithIds.put(2131362426, 24);
        sViewsWithIds.put(2131362053, 25);
        sViewsWithIds.put(2131362427, 26);
        sViewsWithIds.put(2131362054, 27);
    }

    /**
     * Starts at zero; the constructor that maps the layout sets every bit and calls invalidateAll().
     */
    public long dirtyFlags;

    public ScanLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }

    private ScanLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only slots 0, 1, 2 and 9 are passed on; the rest of the mapped array is dropped once
        // construction ends.
        this(bindingComponent, root, (FrameLayout) bindings[1], (FrameLayout) bindings[9], (ConstraintLayout) bindings[0], (ShimmerHeaderBinding) bindings[2]);
        // Set after this(...) because the delegating call must come first; invalidateAll below
        // then replaces it with 2.
        this.dirtyFlags = -1L;
        ((FrameLayout) bindings[1]).setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setContainedBinding(this.shimmerInclude);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Builds a binding from views the caller already holds. It sets no tags, links no header and
     * never calls invalidateAll, so dirtyFlags stays 0 until something invalidates it.
     */
    public ScanLayoutBinding(DataBindingComponent _bindingComponent, View _root, FrameLayout floatingActionButtonL, FrameLayout floatingActionButtonR, ConstraintLayout constraintLayout10, ShimmerHeaderBinding shimmerInclude) {
        super(_bindingComponent, _root, floatingActionButtonL, floatingActionButtonR, constraintLayout10, shimmerInclude);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (shimmerInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
                // Bit 2 is the only flag; any non-zero value means a pass is due.
                dirtyFlags = 2L;
        }
        // Invalidates the header as well so both are rebound in the next pass.
        shimmerInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        shimmerInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Nothing to evaluate, so the pass only clears the flags and executes the header.
            dirtyFlags = 0L;
        }
        executeBindingsOn(shimmerInclude);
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
