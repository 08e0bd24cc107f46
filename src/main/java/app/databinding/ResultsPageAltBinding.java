/*
 * Concrete binding for the results screen. The static tables describe one included layout and the
 * ids of 28 other views. mapBindings fills a 31-slot array from them, and the private constructor
 * casts the slots into the base-class fields and registers the included shimmer binding. With no
 * variables and no observed fields, the binding cycle only tracks a dirty flag, and every step of
 * it is also passed on to the included binding.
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

public final class ResultsPageAltBinding extends ResultsPageAltBaseBinding
{

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;


    static
    {


        // Holds 31 slots, indexed 0 to 30, matching the size given to mapBindings() below.
        sIncludes = new ViewDataBinding.IncludedLayouts(31);
        // The parent of the include is slot 1, and the include's own binding lands in slot 2. It
        // is given by the layout name shimmer_native_small together with its numeric layout id.
        sIncludes.setIncludes(1, new String[]{"shimmer_native_small"}, new int[]
                {2}, new int[]{2131558710});




        // Maps view ids to their index in the bindings array.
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

    public ResultsPageAltBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view)
    {
        // 31 must cover every index used by both tables, the highest of which is 30. Slots 0 and 1
        // are not in the id table.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 31, sIncludes, sViewsWithIds));
    }

    private ResultsPageAltBinding(DataBindingComponent bindingComponent, View view, Object[] bindings)
    {
        // Parameter order is not slot order. For example, containerFrame comes from slot 1,
        // headerLayout from the root in slot 0, and shimmerInclude from slot 2, where mapBindings
        // puts the included binding.
        super(bindingComponent, view, (FrameLayout) bindings[1], (ImageView) bindings[5], (FrameLayout) bindings[9], (ProgressBar) bindings[23], (TextView) bindings[22], (ImageView) bindings[3], (ImageView) bindings[26], (ImageView) bindings[29], (ImageView) bindings[16], (LinearLayout) bindings[0], (LinearLayout) bindings[25], (LinearLayout) bindings[28], (ToggleableRadioButton) bindings[14], (ImageView) bindings[6], (NestedScrollView) bindings[19], (RecyclerView) bindings[20], (LinearLayout) bindings[13], (ShimmerHeaderBinding) bindings[2], (RelativeLayout) bindings[10], (RelativeLayout) bindings[7], (TextView) bindings[27], (TextView) bindings[30], (TextView) bindings[15]);
        // The field has no initializer, so it is set here. All bits set keeps hasPendingBindings() true until executeBindings()
        // runs.
        this.dirtyFlags = -1L;
        // These casts throw ClassCastException if a view at one of these slots has a different
        // type.
        ImageView imageAt11 = (ImageView) bindings[11];
        ImageView imageAt4 = (ImageView) bindings[4];
        LinearLayout layoutAt21 = (LinearLayout) bindings[21];
        LinearLayout layoutAt24 = (LinearLayout) bindings[24];
        LinearLayout layoutAt17 = (LinearLayout) bindings[17];
        ProgressBar progressAt18 = (ProgressBar) bindings[18];
        TextView textAt12 = (TextView) bindings[12];
        TextView textAt8 = (TextView) bindings[8];
        // Clears the tags on the root and on the include's parent, the two slots that the id table
        // does not cover.
        this.containerFrame.setTag(null);
        this.headerLayout.setTag(null);
        ViewDataBinding includedBinding = this.shimmerInclude;
        // Makes this binding the container of the include, so the two are linked before any
        // rebind.
        if (includedBinding != null)
        {
            setContainedBinding(includedBinding);
        }
        this.setRootTag(view);
        // Must come after every field is assigned, because invalidateAll() dereferences
        // shimmerInclude and then requests a rebind.
        this.invalidateAll();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner owner)
    {
        super.setLifecycleOwner(owner);
        // The included binding gets the same owner as this one. shimmerInclude must be non-null by
        // this point.
        this.shimmerInclude.setLifecycleOwner(owner);
    }

    @Override
    public void executeBindings()
    {
        synchronized (this)
        {
            this.dirtyFlags = 0L;

        }
        // The include runs its pending work after this binding's flag is cleared, outside the
        // lock.
        executeBindingsOn(this.shimmerInclude);
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this)
        {
            if (dirtyFlags != 0L)
            {
                return true;
            }

        }
        // When this flag is 0 the include decides the result, so true means at least one of the
        // two bindings is dirty.
        return this.shimmerInclude.hasPendingBindings();
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this)
        {
            // Stores 2, then invalidates the include, then calls requestRebind().
            this.dirtyFlags = 2L;
        }
        // Called outside the lock, so the include takes its own monitor while this one is not
        // held.
        this.shimmerInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // False means that no field change ever triggers a rebind.
        return false;
    }
}
