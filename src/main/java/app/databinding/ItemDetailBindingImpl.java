/*
 * Binds the item-detail layout, which has no variables or expressions. Its work is mapping 32
 * slots into ItemDetailBinding's fields and linking the included shimmer header. It forwards
 * invalidation, pending checks, lifecycle owner and execution to that header. The dirty flags only
 * record that a pass is due; executeBindings clears them and runs the header.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ItemDetailBindingImpl extends ItemDetailBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot 1 is the frame that holds the include, the include's own binding lands in slot 2,
        // and slots 3 to 31 come from sViewsWithIds.
        sIncludes = new ViewDataBinding.IncludedLayouts(32);
        sIncludes.setIncludes(1, 
            new String[] {"shimmer_native_small"},
            new int[] {2},
            new int[] {2131558710});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362035, 3);
        sViewsWithIds.put(2131362441, 4);
        sViewsWithIds.put(2131362347, 5);
        sViewsWithIds.put(2131362061, 6);
        sViewsWithIds.put(2131362391, 7);
        sViewsWithIds.put(2131362482, 8);
        sViewsWithIds.put(2131362490, 9);
        sViewsWithIds.put(2131362450, 10);
        sViewsWithIds.put(2131362933, 11);
        sViewsWithIds.put(2131362460, 12);
        sViewsWithIds.put(2131362477, 13);
        sViewsWithIds.put(2131362480, 14);
        sViewsWithIds.put(2131362479, 15);
        sViewsWithIds.put(2131362478, 16);
        sViewsWithIds.put(2131362468, 17);
        sViewsWithIds.put(2131362465, 18);
        sViewsWithIds.put(2131362492, 19);
        sViewsWithIds.put(2131362452, 20);
        sViewsWithIds.put(2131362459, 21);
        sViewsWithIds.put(2131362474, 22);
        sViewsWithIds.put(2131362473, 23);
        sViewsWithIds.put(2131362417, 24);
        sViewsWithIds.put(2131362070, 25);
        sViewsWithIds.put(2131362067, 26);
        sViewsWithIds.put(2131362128, 27);
        sViewsWithIds.put(2131362426, 28);
        sViewsWithIds.put(2131362053, 29);
        sViewsWithIds.put(2131362427, 30);
        sViewsWithIds.put(2131362054, 31);
    }

    // Non-zero while bindings are waiting to be executed
    public long dirtyFlags = -1L;

    public ItemDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }

    /**
     * Casts follow ItemDetailBinding's parameter order: the root view in slot 0 becomes
     * constraintFooter, slot 24 becomes constraintRoot, and the header binding from slot 2 comes
     * last.
     */
    private ItemDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (FrameLayout) bindings[1],
                (ImageView) bindings[29],
                (ImageView) bindings[31],
                (ImageView) bindings[6],
                (ImageView) bindings[26],
                (ImageView) bindings[25],
                (LinearLayout) bindings[27],
                (ImageView) bindings[5],
                (ImageView) bindings[7],
                (ConstraintLayout) bindings[24],
                (LinearLayout) bindings[28],
                (LinearLayout) bindings[30],
                (FrameLayout) bindings[10],
                (LinearLayout) bindings[20],
                (LinearLayout) bindings[21],
                (LinearLayout) bindings[18],
                (LinearLayout) bindings[17],
                (LinearLayout) bindings[13],
                (LinearLayout) bindings[16],
                (LinearLayout) bindings[15],
                (LinearLayout) bindings[14],
                (ImageView) bindings[8],
                (LinearLayout) bindings[19],
                (ConstraintLayout) bindings[0],
                (ShimmerHeaderBinding) bindings[2]
                );
        // Slots 1 and 0 are the views mapped by position rather than id; their layout tags are
        // cleared before the root is tagged.
        this.frameContainer.setTag(null);
        this.constraintFooter.setTag(null);
        // link the included layout back to this binding
        ViewDataBinding included = this.shimmerHeader;
        if (included != null) {
            // Links the header to this binding as its container.
            setContainedBinding(included);
        }
        setRootTag(root);
        // invalidateAll() dereferences shimmerHeader, so it must follow super().
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Pending while this binding's flags or the header's are non-zero.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (shimmerHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
                // Bit 2 is the only flag, since with no variables there is nothing finer to track.
                dirtyFlags = 2L;
        }
        // Invalidating the header too makes its bindings run in the next executeBindingsOn.
        shimmerHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The header shares this binding's lifecycle owner.
        shimmerHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // No expressions to evaluate, so the pass just clears the flags and executes the
            // header.
            dirtyFlags = 0L;
        }
        executeBindingsOn(shimmerHeader);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so nothing here triggers a rebind.
        return false;
    }
}
