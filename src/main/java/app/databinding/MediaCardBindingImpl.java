/*
 * Concrete binding for the card layout. mapBindings fills 17 slots from viewIdMap and the shimmer
 * include. The private constructor casts the slots and passes them to the public constructor,
 * which hands them to the base. It then sets every flag bit, clears the slot tags, links the
 * included binding and calls invalidateAll(). After that, executeBindings(), hasPendingBindings()
 * and invalidateAll() each work on dirtyFlags under the monitor on this and then carry on to
 * contentBinding. setLifecycleOwner() forwards the owner to contentBinding in the same way.
 */
package app.databinding;

import androidx.annotation.NonNull;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.example.photorecovery.ui.component.customView.autofit.AutoResizeTextView;

/**
 * The constructor that takes ready-made views never calls invalidateAll(); the one that maps the
 * layout sets every bit of dirtyFlags and calls it.
 */
public final class MediaCardBindingImpl extends MediaCardBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts nativeLayoutInclude;

    @Nullable
    public static final SparseIntArray viewIdMap;
    static {
        // 17 is the slot count also passed to mapBindings.
        nativeLayoutInclude =
                new ViewDataBinding.IncludedLayouts(17);
        // The include sits in slot 1's FrameLayout. Its binding goes to slot 2, which the
        // constructor casts to ShimmerBinding.
        nativeLayoutInclude.setIncludes(1,
                new String[] {"shimmer_native_layout"},
                new int[] {2}, new int[] {2131558709});
        // Fourteen ids fill slots 3 to 16.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(2131362462, 3);
        viewIdMap.put(2131362384, 4);
        viewIdMap.put(2131363069, 5);
        viewIdMap.put(2131362397, 6);
        viewIdMap.put(2131362477, 7);
        viewIdMap.put(2131362402, 8);
        viewIdMap.put(2131362926, 9);
        viewIdMap.put(2131363057, 10);
        viewIdMap.put(2131363116, 11);
        viewIdMap.put(2131362386, 12);
        viewIdMap.put(2131362436, 13);
        viewIdMap.put(2131363106, 14);
        viewIdMap.put(2131362437, 15);
        viewIdMap.put(2131363107, 16);
    }

    /**
     * Starts at 0. Only the layout-mapping constructor changes it: first to -1L, then
     * invalidateAll() sets it to 2.
     */
    public long dirtyFlags;

    public MediaCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 slots: 0 for the root, 1 and 2 for the include, and 3 to 16 from viewIdMap.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, nativeLayoutInclude, viewIdMap));
    }

    private MediaCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, slot 5 is cast to AutoResizeTextView and becomes autoResizeText, and slot
        // 12 becomes middleIcon. The casts must follow the public constructor's parameter order.
        this(bindingComponent, root, (FrameLayout) bindings[1], (ImageView) bindings[4], (ImageView) bindings[12], (ImageView) bindings[8], (LinearLayout) bindings[13], (LinearLayout) bindings[15], (ShimmerBinding) bindings[2], (TextView) bindings[10], (AutoResizeTextView) bindings[5], (TextView) bindings[14], (TextView) bindings[16]);
        // This runs only after the this(...) call has finished building the base.
        this.dirtyFlags = -1L;
        ((FrameLayout) bindings[1]).setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        // Makes this binding the parent of the included binding, so rebind requests from the
        // include go through this one.
        setContainedBinding(this.contentBinding);
        setRootTag(root);
        // Stays last because it calls contentBinding.invalidateAll(), which needs the field
        // already set.
        invalidateAll();
    }

    /**
     * Only forwards to the base. dirtyFlags stays 0, nothing is tagged or linked, and no rebind is
     * requested.
     */
    public MediaCardBindingImpl(DataBindingComponent bindingComponent, View root, FrameLayout container, ImageView leftIcon,
            ImageView middleIcon, ImageView rightIcon, LinearLayout topPanel, LinearLayout bottomPanel,
            ShimmerBinding contentBinding, TextView titleText, AutoResizeTextView autoResizeText,
            TextView subtitleText, TextView captionText) {
        super(bindingComponent, root, container, leftIcon, middleIcon, rightIcon, topPanel, bottomPanel,
                contentBinding, titleText, autoResizeText, subtitleText, captionText);
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        // Gives the included binding the same LifecycleOwner as this one.
        contentBinding.setLifecycleOwner(owner);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        // Brings the included binding up to date within the same pass.
        executeBindingsOn(contentBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A dirty include alone is enough to report pending work.
        if (contentBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Own flags are set first, then the included binding is marked, then requestRebind() runs.
            dirtyFlags = 2;
        }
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
        // No observed fields, so no change ever triggers a rebind.
        return false;
    }
}
