/*
 * Concrete binding for the duplicate-image item. mapBindings fills a five-slot array from the root
 * and four id entries, and the private constructor casts the slots into the base fields and clears
 * the root's tag. With no variables, the binding cycle only moves dirtyFlags from -1 at
 * construction, to 1 in invalidateAll(), to 0 in executeBindings(), each time under this object's
 * monitor.
 */
package app.databinding;

import androidx.annotation.NonNull;
import com.google.android.material.card.MaterialCardView;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.android.material.imageview.ShapeableImageView;

public final class ShapeableItemBinding extends ShapeableItemBaseBinding
{

    /**
     * There is no initializer, so this starts at 0 and hasPendingBindings() reports nothing pending until invalidateAll() runs.
     */
    public long dirtyFlags;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    // Maps view ids to their index in the bindings array.
    static
    {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362339, 1);
        sViewsWithIds.put(2131362093, 2);
        sViewsWithIds.put(2131363052, 3);
        sViewsWithIds.put(2131362342, 4);
    }

    public ShapeableItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 covers the root in slot 0 plus the ids mapped to 1 through 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ShapeableItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order is not parameter order: icon is slot 2, thumbnail slot 1, badge slot 4 and
        // title slot 3.
        this(bindingComponent, root, (ImageView) bindings[2], (ShapeableImageView) bindings[1], (ImageView) bindings[4], (TextView) bindings[3]);
        // Set after the chained constructor returns. invalidateAll() below overwrites it with 1.
        this.dirtyFlags = -1L;
        ((MaterialCardView) bindings[0]).setTag(null);
        setRootTag(root);
        // Comes after the tag is cleared and every field is set, so the rebind request sees a
        // complete binding.
        invalidateAll();
    }

    public ShapeableItemBinding(DataBindingComponent bindingComponent, View view, ImageView icon, ShapeableImageView thumbnail, ImageView badge, TextView title)
    {
        super(bindingComponent, view, icon, thumbnail, badge, title);
    }

    @Override
    public void executeBindings()
    {
        synchronized (this)
        {
            // Nothing is bound, so a pass only resets the flag.
            dirtyFlags = 0L;
            return;
        }
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this)
        {
            // Read under the same lock that invalidateAll() and executeBindings() use when they
            // write the flag.
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this)
        {
            // The flag is set under the lock, and requestRebind() is called after the lock is released.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // False: no field change needs a rebind.
        return false;
    }
}
