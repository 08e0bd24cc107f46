/*
 * Binds an onboarding screen with a ConstraintLayout root that includes a second layout; that
 * layout's binding becomes includedBinding. mapBindings fills eight slots: slot 0 holds the root,
 * slot 6 the included binding from INCLUDES, and slots 4, 5 and 7 the views found by id. Slots 1
 * to 3 appear in neither table and come from views that carry binding tags. The included binding
 * is linked as contained, and the flag methods cover both bindings: invalidateAll() marks both,
 * executeBindings() runs both, and hasPendingBindings() is true if either is dirty.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class OnboardingBinding extends OnboardingBaseBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDES;

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // 8 is one past the highest slot used here (7) and matches the count passed to ViewDataBinding.A
        // below.
        INCLUDES = new ViewDataBinding.IncludedLayouts(8);
        // The layout at slot 1 includes the named layout, and its binding goes to slot 6. Entries
        // line up by position across the three arrays.
        INCLUDES.setIncludes(1,
                new String[] {"fragment_onboarding_default"},
                new int[] {6},
                new int[] {2131558515});
        // Keys are view ids; each value is the slot where that view lands.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362125, 4);
        sViewsWithIds.put(2131362962, 5);
        sViewsWithIds.put(2131362068, 7);
    }

    /**
     * All bits are set before the constructor body runs; invalidateAll() there narrows it to 0x2.
     */
    public long mDirtyFlags = -1L;

    public OnboardingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots cover indices 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, INCLUDES, sViewsWithIds));
    }

    private OnboardingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 7 becomes titleText, 4 divider, 1 contentFrame, 6 the included binding, 2 and 3 the
        // left and right containers, and 5 bottomBar. This order follows the base constructor's
        // parameters.
        super(bindingComponent, root, (TextView) bindings[7], (View) bindings[4], (FrameLayout) bindings[1], (ShimmerNativeLayoutBaseBinding) bindings[6], (FrameLayout) bindings[2], (FrameLayout) bindings[3], (View) bindings[5]);
        // Clears the binding tags that mapBindings read on contentFrame, the two containers and
        // the root.
        this.contentFrame.setTag(null);
        // the included binding reports back to this one
        ViewDataBinding included = this.includedBinding;
        if (included != null) {
            setContainedBinding(included);
        }
        this.leftContainer.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.rightContainer.setTag(null);
        setRootTag(root);
        // This runs after setContainedBinding. The rebind that the included binding requests
        // inside invalidateAll() is therefore routed to this binding instead of being scheduled on
        // its own.
        invalidateAll();
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the included binding the same owner as this binding.
        this.includedBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // The included binding's pass starts after this binding's flags are cleared and the lock
        // is released.
        executeBindingsOn(this.includedBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // This is checked after this binding's own flags, so a clean parent with a dirty included
        // binding still reports pending.
        if (includedBinding.hasPendingBindings()) {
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
            // Writes 0x2 rather than 0x1. hasPendingBindings() only tests for non-zero, so either
            // value gives the same answer there.
            mDirtyFlags = 0x2L;
        }
        includedBinding.invalidateAll();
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
