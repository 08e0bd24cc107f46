/*
 * Concrete binding for the toggle list item layout. mapBindings fills 25 slots using viewIdMap and
 * nativeSmallInclude, whose binding lands in slot 2. The private constructor casts the slots into
 * the public constructor, then sets every flag bit, clears the tags on slots 0 and 1, links the
 * included binding, tags the root and calls invalidateAll(). The flag methods lock on this, act on
 * dirtyFlags and then forward the call to contentBinding, as setLifecycleOwner() does.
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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.example.photorecovery.ui.component.customView.ToggleableRadioButton;

/**
 * Same as ToggleListItemBindingImpl apart from the base class.
 */
public final class ToggleListItemBindingAlt extends ToggleListItemBase {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts nativeSmallInclude;

    @Nullable
    public static final SparseIntArray viewIdMap;
    static {
        // 25 is the slot count also passed to mapBindings.
        nativeSmallInclude =
                new ViewDataBinding.IncludedLayouts(25);
        // The include sits inside the FrameLayout in slot 1. Its ShimmerHeaderBinding goes to slot
        // 2.
        nativeSmallInclude.setIncludes(1,
                new String[] {"shimmer_native_small"},
                new int[] {2}, new int[] {2131558710});
        // Twenty-two ids fill slots 3 to 24. Slots 0 to 2 come from the root and the include.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(2131362384, 3);
        viewIdMap.put(2131362397, 4);
        viewIdMap.put(2131362060, 5);
        viewIdMap.put(2131362489, 6);
        viewIdMap.put(2131363114, 7);
        viewIdMap.put(2131363115, 8);
        viewIdMap.put(2131362061, 9);
        viewIdMap.put(2131362947, 10);
        viewIdMap.put(2131362481, 11);
        viewIdMap.put(2131363130, 12);
        viewIdMap.put(2131363112, 13);
        viewIdMap.put(2131362394, 14);
        viewIdMap.put(2131363113, 15);
        viewIdMap.put(2131362453, 16);
        viewIdMap.put(2131362928, 17);
        viewIdMap.put(2131362883, 18);
        viewIdMap.put(2131362365, 19);
        viewIdMap.put(2131362364, 20);
        viewIdMap.put(2131362451, 21);
        viewIdMap.put(2131362472, 22);
        viewIdMap.put(2131362387, 23);
        viewIdMap.put(2131362057, 24);
    }

    /**
     * 0 by default. The layout-mapping constructor sets it to -1L, and its closing invalidateAll()
     * then sets it to 2.
     */
    public long dirtyFlags;

    public ToggleListItemBindingAlt(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 slots: 0 for the root, 1 and 2 for the include, and 3 to 24 from viewIdMap.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, nativeSmallInclude, viewIdMap));
    }

    private ToggleListItemBindingAlt(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, slot 24 becomes title, slot 11 is cast to ToggleableRadioButton, and slot
        // 18 becomes the RecyclerView. Slot 0, the root, doubles as leftPanel.
        this(bindingComponent, root, (FrameLayout) bindings[1], (TextView) bindings[24], (ImageView) bindings[5], (ProgressBar) bindings[20], (TextView) bindings[19], (ImageView) bindings[3], (ImageView) bindings[23], (LinearLayout) bindings[0], (LinearLayout) bindings[22], (ToggleableRadioButton) bindings[11], (ImageView) bindings[6], (RecyclerView) bindings[18], (LinearLayout) bindings[10], (ShimmerHeaderBinding) bindings[2], (RelativeLayout) bindings[13], (RelativeLayout) bindings[7], (TextView) bindings[12]);
        // Runs after this(...) has finished setting the base fields.
        this.dirtyFlags = -1L;
        ((FrameLayout) bindings[1]).setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        // Makes this binding the parent, so rebind requests from the include go through this one.
        setContainedBinding(this.contentBinding);
        // Stores this binding on the root so that DataBindingUtil.getBinding(root) can return it.
        setRootTag(root);
        // Stays last because it calls contentBinding.invalidateAll(), which needs the field set.
        invalidateAll();
    }

    /**
     * Only forwards to the base. dirtyFlags stays 0, no tags are cleared, no child is linked and
     * no rebind is scheduled.
     */
    public ToggleListItemBindingAlt(DataBindingComponent bindingComponent, View root, FrameLayout container, TextView title,
            ImageView icon, ProgressBar progress, TextView subtitle, ImageView thumbnail, ImageView badge,
            LinearLayout leftPanel, LinearLayout rightPanel, ToggleableRadioButton selectionButton,
            ImageView checkmark, RecyclerView list, LinearLayout footer, ShimmerHeaderBinding contentBinding,
            RelativeLayout topBar, RelativeLayout bottomBar, TextView caption) {
        super(bindingComponent, root, container, title, icon, progress, subtitle, thumbnail, badge, leftPanel,
                rightPanel, selectionButton, checkmark, list, footer, contentBinding, topBar, bottomBar, caption);
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        // Gives the included binding the same LifecycleOwner.
        contentBinding.setLifecycleOwner(owner);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        // Updates the included binding within the same pass.
        executeBindingsOn(contentBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The include's pending state is reported as this binding's own.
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
