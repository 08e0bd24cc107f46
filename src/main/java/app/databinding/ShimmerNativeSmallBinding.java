/*
 * Binds a small native placeholder whose layout includes a shimmer header layout, kept as
 * includedShimmer. mapBindings fills eight slots: the root, the included binding at slot 2 and
 * five views matched by id in slots 3 to 7. The private constructor passes these to the
 * view-taking constructor, then links the included binding as contained, attaches itself to the
 * root and calls invalidateAll(). From then on, invalidateAll() marks both bindings,
 * executeBindings() clears this one and runs the included one, and hasPendingBindings() is true if
 * either is dirty.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Built from the inflated layout, it sets every flag and calls invalidateAll(); the constructor
 * that takes ready-made views leaves the flags at zero.
 */
public final class ShimmerNativeSmallBinding extends ShimmerNativeSmallBaseBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDES;

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(8);
        // The layout at slot 1 includes the named layout, whose binding lands in slot 2.
        INCLUDES.setIncludes(1,
                new String[] {"shimmer_native_small"},
                new int[] {2},
                new int[] {2131558710});
        // Keys are view ids, and values are slots 3 to 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362384, 3);
        sViewsWithIds.put(2131362397, 4);
        sViewsWithIds.put(2131362474, 5);
        sViewsWithIds.put(2131362473, 6);
        sViewsWithIds.put(2131362458, 7);
    }

    /**
     * executeBindings(), hasPendingBindings() and invalidateAll() touch this field only inside
     * synchronized (this).
     */
    public long mDirtyFlags;

    public ShimmerNativeSmallBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots cover indices 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, INCLUDES, sViewsWithIds));
    }

    private ShimmerNativeSmallBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the view-taking constructor's parameters: frame, icon, four rows, then
        // the included binding from slot 2.
        this(bindingComponent, root, (FrameLayout) bindings[1], (ImageView) bindings[3], (LinearLayout) bindings[7], (LinearLayout) bindings[0], (LinearLayout) bindings[6], (LinearLayout) bindings[5], (ShimmerHeaderBinding) bindings[2]);
        // Set after the chained constructor returns, because no field can be written before
        // this(...).
        this.mDirtyFlags = -1L;
        ((FrameLayout) bindings[1]).setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        // This comes before invalidateAll(), so the included binding's rebind request is routed
        // through this binding.
        setContainedBinding(this.includedShimmer);
        setRootTag(root);
        // Marks this binding with 0x2 and the included binding too, then requests a rebind.
        invalidateAll();
    }

    public ShimmerNativeSmallBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull FrameLayout rootFrame,
            @NonNull ImageView iconImage, @NonNull LinearLayout rowOne, @NonNull LinearLayout rowTwo,
            @NonNull LinearLayout rowThree, @NonNull LinearLayout rowFour, @Nullable ShimmerHeaderBinding includedShimmer) {
        // This path does no tag clearing, containment or invalidation; the caller must do that if
        // it is needed.
        super(bindingComponent, root, rootFrame, iconImage, rowOne, rowTwo, rowThree, rowFour, includedShimmer);
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Both bindings end up with the same lifecycle owner.
        this.includedShimmer.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * The own flag is cleared under the lock; executeBindingsOn() on the included binding runs after the lock is
     * released.
     */
    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Runs the included binding's pass after this binding's flags are cleared.
        executeBindingsOn(this.includedShimmer);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A dirty included binding makes this binding report pending even when its own flags are
        // 0.
        if (includedShimmer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * The included binding is marked before requestRebind() runs, so its hasPendingBindings() already reports true by then.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Writes 0x2; any non-zero value reads as pending.
            mDirtyFlags = 0x2L;
        }
        includedShimmer.invalidateAll();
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
