package app.databinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ShimmerNativeSmallBinding2 extends ProgressFrameBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts nativeSmallInclude;

    @Nullable
    public static final SparseIntArray viewIdMap;
    static {
        // The 7 equals the count passed to A. The 1 and 2 given to a match the bindings[1]
        // FrameLayout cast and the bindings[2] ShimmerHeaderBinding cast.
        nativeSmallInclude =
                new ViewDataBinding.IncludedLayouts(7);
        nativeSmallInclude.setIncludes(1,
                new String[] {"shimmer_native_small"},
                new int[] {2}, new int[] {2131558710});
        viewIdMap = new SparseIntArray();
        // Positions 3 to 6 match the bindings indexes cast in the private constructor: 3 as
        // ImageView, 4 ProgressBar, 5 and 6 TextView.
        viewIdMap.put(2131362263, 3);
        viewIdMap.put(2131362858, 4);
        viewIdMap.put(2131363094, 5);
        viewIdMap.put(2131363092, 6);
    }

    /**
     * -1L holds only until the final invalidateAll() in the constructor sets 2.
     */
    public long dirtyFlags = -1L;

    public ShimmerNativeSmallBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, nativeSmallInclude, viewIdMap));
    }

    private ShimmerNativeSmallBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (FrameLayout) bindings[1], (ProgressBar) bindings[4],
                (ShimmerHeaderBinding) bindings[2], (TextView) bindings[5]);
        // Type checks on views that the base class does not keep
        ImageView image = (ImageView) bindings[3];
        TextView label = (TextView) bindings[6];
        this.container.setTag(null);
        ((RelativeLayout) bindings[0]).setTag(null);
        // Link the included layout's binding to this one
        ViewDataBinding included = this.contentBinding;
        if (included != null) {
            setContainedBinding(included);
        }
        setRootTag(root);

        // Keep this last, because invalidateAll() calls contentBinding.invalidateAll() and so needs contentBinding already
        // set by super.
        invalidateAll();
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        contentBinding.setLifecycleOwner(owner);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        executeBindingsOn(contentBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The lock is released before contentBinding is asked, so the two bindings are never
        // locked together. The result is dirty if either one is.
        if (contentBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        // The included binding is marked before requestRebind() runs.
        contentBinding.invalidateAll();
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
