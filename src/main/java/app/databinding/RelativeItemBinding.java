/*
 * Concrete binding for a list item with no variables or bound expressions. The public constructor
 * has mapBindings fill a seven-slot array using sViewsWithIds, and the private one casts the slots
 * into the base-class fields. dirtyFlags then moves from -1, to 1 in invalidateAll(), to 0 in
 * executeBindings(), and every read and write of it happens under this object's monitor.
 */
package app.databinding;

import androidx.annotation.NonNull;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.android.material.imageview.ShapeableImageView;

public final class RelativeItemBinding extends RelativeItemBaseBinding
{



    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * There is no initializer, so this starts at 0 and hasPendingBindings() stays false until invalidateAll() sets it to 1.
     */
    public long dirtyFlags;

    // Maps view ids to their index in the bindings array.
    static
    {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362339, 1);
        sViewsWithIds.put(2131362093, 2);
        sViewsWithIds.put(2131362403, 3);
        sViewsWithIds.put(2131362357, 4);
        sViewsWithIds.put(2131363131, 5);
        sViewsWithIds.put(2131363096, 6);
    }

    @Override
    public void executeBindings()
    {
        synchronized (this)
        {
            // With nothing bound, executing a pass only resets the flag.
            dirtyFlags = 0L;
            return;
        }
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this)
        {
            // Read under the same lock that executeBindings() and invalidateAll() use for their writes.
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this)
        {
            dirtyFlags = 0x1L;
        }
        // Called after the lock is released, so this object's monitor is not held while the rebind
        // is scheduled.
        requestRebind();
    }

    public RelativeItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 7 must be larger than the highest index in sViewsWithIds, which is 6. Slot 0 is
        // not in that table and holds the root RelativeLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private RelativeItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order is not parameter order: icon comes from slot 2, thumbnail from 1, badge from
        // 3, infoBar from the root in slot 0, titleText from 6 and subtitleText from 5.
        this(bindingComponent, root, (ImageView) bindings[2], (ShapeableImageView) bindings[1], (ImageView) bindings[3], (RelativeLayout) bindings[0], (TextView) bindings[6], (TextView) bindings[5]);
        // Set after the chained constructor returns. invalidateAll() below replaces the -1 with 1.
        this.dirtyFlags = -1L;
        ((RelativeLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Runs last, so every field is assigned before a rebind is requested.
        invalidateAll();
    }

    public RelativeItemBinding(DataBindingComponent bindingComponent, View view, ImageView icon, ShapeableImageView thumbnail, ImageView badge, RelativeLayout infoBar, TextView titleText, TextView subtitleText)
    {
        super(bindingComponent, view, icon, thumbnail, badge, infoBar, titleText, subtitleText);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false tells the runtime that no field change needs a rebind.
        return false;
    }
}
