/*
 * Concrete binding for the results screen. Static tables list one included layout and the ids of
 * 28 other views, and mapBindings turns them into a 31-slot array. The private constructor casts
 * the slots into the base-class fields and registers the included shimmer binding. With no
 * variables and no observed fields, the binding cycle only tracks a dirty flag, and the lifecycle
 * owner, invalidation, execution and pending checks are each also applied to the included binding.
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

public final class ResultsPageBinding extends ResultsPageBaseBinding
{

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;


    static
    {
        // There are 31 slots, indices 0 to 30, the same size passed to mapBindings() below.
        sIncludes = new ViewDataBinding.IncludedLayouts(31);
        // The include sits inside the view at slot 1, and its binding is stored in slot 2. It is
        // named by the layout shimmer_native_small together with its numeric layout id.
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

    public ResultsPageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view)
    {
        // 31 must exceed the largest index in either table, which is 30. Slots 0 and 1 are missing
        // from the id table.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 31, sIncludes, sViewsWithIds));
    }

    private ResultsPageBinding(DataBindingComponent bindingComponent, View view, Object[] bindings)
    {
        // Arguments are not in slot order. For example, containerFrame is slot 1, headerLayout is
        // the root in slot 0, and shimmerInclude is slot 2, where mapBindings places the included
        // binding.
        super(bindingComponent, view, (FrameLayout) bindings[1], (ImageView) bindings[5], (FrameLayout) bindings[9], (ProgressBar) bindings[23], (TextView) bindings[22], (ImageView) bindings[3], (ImageView) bindings[26], (ImageView) bindings[29], (ImageView) bindings[16], (LinearLayout) bindings[0], (LinearLayout) bindings[25], (LinearLayout) bindings[28], (ToggleableRadioButton) bindings[14], (ImageView) bindings[6], (NestedScrollView) bindings[19], (RecyclerView) bindings[20], (LinearLayout) bindings[13], (ShimmerHeaderBinding) bindings[2], (RelativeLayout) bindings[10], (RelativeLayout) bindings[7], (TextView) bindings[27], (TextView) bindings[30], (TextView) bindings[15]);
        // Set after super() because the field has no initializer. With every bit set, hasPendingBindings() reports
        // pending work until executeBindings() clears it.
        this.dirtyFlags = -1L;
        // Each of these casts throws ClassCastException if the view at that slot has another type.
        ImageView imageAt11 = (ImageView) bindings[11];
        ImageView imageAt4 = (ImageView) bindings[4];
        LinearLayout layoutAt21 = (LinearLayout) bindings[21];
        LinearLayout layoutAt24 = (LinearLayout) bindings[24];
        LinearLayout layoutAt17 = (LinearLayout) bindings[17];
        ProgressBar progressAt18 = (ProgressBar) bindings[18];
        TextView textAt12 = (TextView) bindings[12];
        TextView textAt8 = (TextView) bindings[8];
        // Clears the tags on the root and on the include's parent, the two slots not covered by
        // the id table.
        this.containerFrame.setTag(null);
        this.headerLayout.setTag(null);
        ViewDataBinding includedBinding = this.shimmerInclude;
        if (includedBinding != null)
        {
            // Sets this binding as the include's container before any rebind is requested.
            setContainedBinding(includedBinding);
        }
        this.setRootTag(view);
        // Runs last, since invalidateAll() uses shimmerInclude and requests a rebind, so every
        // field must already be set.
        this.invalidateAll();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner owner)
    {
        super.setLifecycleOwner(owner);
        // The included binding follows the same lifecycle owner. shimmerInclude must not be null
        // here.
        this.shimmerInclude.setLifecycleOwner(owner);
    }

    @Override
    public void executeBindings()
    {
        synchronized (this)
        {
            this.dirtyFlags = 0L;

        }
        // The include executes after this binding's own flag is reset, and outside the lock.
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
        // Reached only when this flag is 0, so the result is true if either binding has pending
        // work.
        return this.shimmerInclude.hasPendingBindings();
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this)
        {
            // Marks this binding with 2 and invalidates the include before requestRebind() runs.
            this.dirtyFlags = 2L;
        }
        // Runs outside the lock, so the include takes its own monitor without this one being held.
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
        // Always false: no field change asks for a rebind.
        return false;
    }
}
