package app.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

public final class TextItemBinding extends TextItemBaseBinding
{

    /**
     * Starts at 0. invalidateAll() sets it to 1 and executeBindings() resets it to 0.
     */
    public long dirtyFlags;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    // Maps view ids to their index in the bindings array.
    static
    {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131363154, 1);
        sViewsWithIds.put(2131362350, 2);
    }

    public TextItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private TextItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (ImageView) bindings[2], (TextView) bindings[1]);
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public TextItemBinding(DataBindingComponent bindingComponent, View view, ImageView icon, TextView title)
    {
        super(bindingComponent, view, icon, title);
    }

    @Override
    public void executeBindings()
    {
        synchronized (this)
        {
            dirtyFlags = 0L;
            return;
        }
    }
    @Override
    public boolean hasPendingBindings(){
        synchronized (this)
        {
            // Reads the flag under the same lock that executeBindings() and invalidateAll() write under.
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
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
        return false;
    }
}
