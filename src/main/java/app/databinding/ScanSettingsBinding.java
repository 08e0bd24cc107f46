/*
 * Binds a settings-style layout of image, text, progress, radio, scroll and list views plus an
 * included shimmer block, with no variables or expressions. The constructor maps 31 slots and
 * passes 23 of them to RadioSettingsAltBinding. After that, invalidation, pending checks,
 * lifecycle owner and execution are all shared with the included binding held there as
 * shimmerLayout. The dirty flags only mark that a pass is due.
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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.example.photorecovery.ui.component.customView.ToggleableRadioButton;

public final class ScanSettingsBinding extends RadioSettingsAltBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot 1 is the frame holding the include, slot 2 receives the include's binding, and
        // slots 3 to 30 are filled from the id map.
        sIncludes = new ViewDataBinding.IncludedLayouts(31);
        sIncludes.setIncludes(1, 
            new String[] {"shimmer_native_small"},
            new int[] {2},
            new int[] {2131558710});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362384, 3);
        sViewsWithIds.put(2131362397, 4);
        sViewsWithIds.put(2131362060, 5);
        sViewsWithIds.put(2131362489, 6);
        sViewsWithIds.put(2131363114, 7);
        sViewsWithIds.put(2131363115, 8);
        sViewsWithIds.put(2131362061, 9);
        sViewsWithIds.put(2131363112, 10);
        sViewsWithIds.put(2131362394, 11);
        sViewsWithIds.put(2131363113, 12);
        sViewsWithIds.put(2131362947, 13);
        sViewsWithIds.put(2131362481, 14);
        sViewsWithIds.put(2131363130, 15);
        sViewsWithIds.put(2131362457, 16);
        sViewsWithIds.put(2131362453, 17);
        sViewsWithIds.put(2131362928, 18);
        sViewsWithIds.put(2131362789, 19);
        sViewsWithIds.put(2131362883, 20);
        sViewsWithIds.put(2131362420, 21);
        sViewsWithIds.put(2131362365, 22);
        sViewsWithIds.put(2131362364, 23);
        sViewsWithIds.put(2131362451, 24);
        sViewsWithIds.put(2131362472, 25);
        sViewsWithIds.put(2131362399, 26);
        sViewsWithIds.put(2131363124, 27);
        sViewsWithIds.put(2131362476, 28);
        sViewsWithIds.put(2131362401, 29);
        sViewsWithIds.put(2131363125, 30);
    }

    // Non-zero while bindings are waiting to be executed
    public long dirtyFlags = -1L;

    public ScanSettingsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }

    /**
     * The casts must follow RadioSettingsAltBinding's parameter order; for instance the root
     * LinearLayout from slot 0 is the tenth argument and the header binding from slot 2 the
     * eighteenth.
     */
    private ScanSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (FrameLayout) bindings[1],
                (ImageView) bindings[5],
                (FrameLayout) bindings[9],
                (ProgressBar) bindings[23],
                (TextView) bindings[22],
                (ImageView) bindings[3],
                (ImageView) bindings[26],
                (ImageView) bindings[29],
                (ImageView) bindings[16],
                (LinearLayout) bindings[0],
                (LinearLayout) bindings[25],
                (LinearLayout) bindings[28],
                (ToggleableRadioButton) bindings[14],
                (ImageView) bindings[6],
                (NestedScrollView) bindings[19],
                (RecyclerView) bindings[20],
                (LinearLayout) bindings[13],
                (ShimmerHeaderBinding) bindings[2],
                (RelativeLayout) bindings[10],
                (RelativeLayout) bindings[7],
                (TextView) bindings[27],
                (TextView) bindings[30],
                (TextView) bindings[15]);
        // Clears tags on the views the superclass exposes as wrapperLayout and firstRow before the
        // root gets its tag.
        this.wrapperLayout.setTag(null);
        this.firstRow.setTag(null);
        // link the included layout back to this binding
        ViewDataBinding included = this.shimmerLayout;
        if (included != null) {
            // Registers this binding as the container of the included one.
            setContainedBinding(included);
        }
        setRootTag(root);
        // invalidateAll() below dereferences shimmerLayout, so it has to run after super() has stored the
        // included binding.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Pending while this binding's flags are set or the include still has work.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (shimmerLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
                // 2 is the single flag; any non-zero value means a pass is due.
                dirtyFlags = 2L;
        }
        // Propagates the invalidation so the include rebinds in the same pass.
        shimmerLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the include on the same lifecycle owner.
        shimmerLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Nothing to evaluate, so clearing the flags and executing the include is the whole
            // pass.
            dirtyFlags = 0L;
        }
        executeBindingsOn(shimmerLayout);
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
