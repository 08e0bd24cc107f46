/*
 * Concrete binding for the pager layout, which also carries an included shimmer layout whose
 * ShimmerBinding lands in slot 2. mapBindings fills 16 slots using viewIdMap and
 * nativeLayoutInclude. The constructor casts them into the base fields, fills the three non-final
 * text fields, links the child binding and marks everything dirty. Each lifecycle method acts on
 * this binding's dirtyFlags and then passes the same call to contentBinding, so the two are
 * rebound, checked and invalidated together.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

public final class DotsPagerBindingImpl extends DotsPagerBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts nativeLayoutInclude;

    @Nullable
    public static final SparseIntArray viewIdMap;
    static {
        // 16 equals the count passed to A and is one more than the highest position in viewIdMap,
        // 15.
        nativeLayoutInclude =
                new ViewDataBinding.IncludedLayouts(16);
        // Slot 1 is the FrameLayout that holds the include. Slot 2 receives the binding created
        // for the included shimmer_native_layout, with the layout resource given in the last
        // array.
        nativeLayoutInclude.setIncludes(1,
                new String[] {"shimmer_native_layout"},
                new int[] {2}, new int[] {2131558709});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(2131362913, 3);
        viewIdMap.put(2131363195, 4);
        viewIdMap.put(2131362039, 5);
        viewIdMap.put(2131362389, 6);
        viewIdMap.put(2131362392, 7);
        viewIdMap.put(2131363153, 8);
        viewIdMap.put(2131362464, 9);
        viewIdMap.put(2131362390, 10);
        viewIdMap.put(2131363105, 11);
        viewIdMap.put(2131362463, 12);
        viewIdMap.put(2131362404, 13);
        viewIdMap.put(2131363133, 14);
        // Slot 15 is read back in the constructor as noInternetView.
        viewIdMap.put(com.example.photorecovery.R.id.noInternetView, 15);
    }

    /**
     * -1L holds only until the final invalidateAll() in the constructor sets 1.
     */
    public long dirtyFlags = -1L;
    @Nullable
    public final ShimmerBinding contentBinding;

    public DotsPagerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 slots: 0 for the root LinearLayout, 1 and 2 from the include, and 3 to 15 from
        // viewIdMap.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, nativeLayoutInclude, viewIdMap));
    }

    private DotsPagerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots do not follow field order. Slot 5 becomes the base root, slot 12 leftPanel,
        // slot 9 rightPanel, slot 4 the pager and slot 1 the container.
        super(bindingComponent, root, (RelativeLayout) bindings[5], (DotsIndicator) bindings[6],
                (ImageView) bindings[7], (LinearLayout) bindings[12], (LinearLayout) bindings[9],
                (TextView) bindings[8], (ViewPager2) bindings[4], (FrameLayout) bindings[1]);
        // Type checks on views that the base class does not keep
        ImageView secondaryIcon = (ImageView) bindings[10];
        ImageView trailingIcon = (ImageView) bindings[13];
        ConstraintLayout mainLayout = (ConstraintLayout) bindings[3];
        TextView secondaryText = (TextView) bindings[11];
        TextView trailingText = (TextView) bindings[14];
        ((LinearLayout) bindings[0]).setTag(null);
        // Slot 11 becomes btnNext and slot 14 becomes btnStart.
        this.btnNext = secondaryText;
        this.btnStart = trailingText;
        this.noInternetView = (TextView) bindings[15];
        // Slot 2 holds the child binding that mapBindings built for the include.
        this.contentBinding = (ShimmerBinding) bindings[2];
        // Link the included layout's binding to this one
        if (this.contentBinding != null) {
            // Makes this binding the parent, so rebind requests from the included layout go
            // through this one.
            this.setContainedBinding(contentBinding);
        }
        // Clears the tag that mapBindings used to find this view's slot.
        this.container.setTag(null);
        setRootTag(root);

        // This must stay after the contentBinding assignment. invalidateAll() calls contentBinding.invalidateAll(), and
        // the final field is still null before that line.
        invalidateAll();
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
        // Runs the included binding's pending work inside the same pass, so the child is up to
        // date when this pass returns.
        executeBindingsOn(contentBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A dirty child alone makes this return true, so the parent counts as pending while its
        // include is.
        if (contentBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 1 here against 2 in the other include bindings. hasPendingBindings() only tests for non-zero.
            dirtyFlags = 1;
        }
        // The child is marked before requestRebind(), so the scheduled pass finds it dirty and
        // executeBindingsOn() handles it.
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
