/*
 * Binds a native placeholder layout with a LinearLayout root; an included layout's binding becomes
 * includedLayout. The private constructor reads nine slots from mapBindings: the root in 0,
 * frameOne in 1, the included binding in 2 and views matched by id in 3 to 8. It chains to the
 * view-taking constructor, then sets the flags, clears tags, links the included binding as
 * contained, attaches itself to the root and calls invalidateAll(), in that order. After that, the
 * flag methods treat this binding and the included one together.
 */
package app.databinding;

import android.widget.LinearLayout;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class ShimmerNativeLayoutBinding extends ShimmerNativeLayoutBaseBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDES;

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(9);
        // The layout at slot 1 includes the named layout, whose binding is placed in slot 2. Nine
        // slots cover indices 0 to 8.
        INCLUDES.setIncludes(1,
                new String[] {"shimmer_native_layout"},
                new int[] {2},
                new int[] {2131558709});
        // Keys are view ids, and values are slots 3 to 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131363172, 3);
        sViewsWithIds.put(2131362349, 4);
        sViewsWithIds.put(2131362352, 5);
        sViewsWithIds.put(2131363019, 6);
        sViewsWithIds.put(2131362343, 7);
        sViewsWithIds.put(2131362200, 8);
    }

    /**
     * Starts at zero; the constructor that maps the layout sets every bit and calls invalidateAll().
     */
    public long mDirtyFlags;

    public ShimmerNativeLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills both the id-matched views and the included binding before the chained
        // constructors run.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, INCLUDES, sViewsWithIds));
    }

    private ShimmerNativeLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 becomes frameOne, 5 imageView, 4 frameTwo, 2 includedLayout and 3 textView. The
        // call returns with mDirtyFlags still 0, because the field has no initializer.
        this(bindingComponent, root, (FrameLayout) bindings[1], (ImageView) bindings[5], (FrameLayout) bindings[4], (ShimmerBinding) bindings[2], (TextView) bindings[3]);
        // Written only after the chained constructor returns, since Java allows no field write
        // before this(...).
        this.mDirtyFlags = -1L;
        ((FrameLayout) bindings[1]).setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        // This must precede invalidateAll(), so that the included binding's rebind request made
        // there is routed to this binding.
        setContainedBinding(this.includedLayout);
        // Attaches this binding to the root view.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Created this way, the binding skips the tag clearing, setContainedBinding, setRootTag and
     * invalidateAll(). Its own flags stay 0 until invalidateAll() is called.
     */
    public ShimmerNativeLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull FrameLayout frameOne,
            @NonNull ImageView imageView, @NonNull FrameLayout frameTwo, @Nullable ShimmerBinding includedLayout,
            @NonNull TextView textView) {
        super(bindingComponent, root, frameOne, imageView, frameTwo, includedLayout, textView);
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner on to the included binding.
        this.includedLayout.setLifecycleOwner(lifecycleOwner);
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
        executeBindingsOn(this.includedLayout);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // When this binding's own flag is clear, the answer rests on the included binding.
        if (includedLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * The included binding is marked before requestRebind() runs.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Writes 0x2, not 0x1. hasPendingBindings() tests only for non-zero, so the bit chosen
            // does not change its result.
            mDirtyFlags = 0x2L;
        }
        includedLayout.invalidateAll();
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
