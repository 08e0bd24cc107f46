package app.databinding;

import androidx.annotation.NonNull;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * VIEW_ID_INDICES gives the slots of its three views for the constructor that maps the layout.
 */
public final class ListFooterBindingImpl extends ListFooterBinding {

    // Maps view ids to their slots in the bound views array
    @Nullable
    public static final SparseIntArray VIEW_ID_INDICES;
    static {
        VIEW_ID_INDICES = new SparseIntArray();
        VIEW_ID_INDICES.put(2131363163, 1);
        VIEW_ID_INDICES.put(2131362078, 2);
        VIEW_ID_INDICES.put(2131362884, 3);
    }

    public ListFooterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, VIEW_ID_INDICES));
    }

    private ListFooterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (TextView) bindings[2], (RecyclerView) bindings[3], (TextView) bindings[1]);
        this.mDirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public ListFooterBindingImpl(DataBindingComponent bindingComponent, View root, TextView titleText, RecyclerView itemList,
            TextView emptyText) {
        super(bindingComponent, root, titleText, itemList, emptyText);
    }

    /**
     * Assigns 0x1, dropping any other bits, then calls requestRebind().
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts at 0; the constructor that maps the layout sets every bit and calls invalidateAll().
     */
    public long mDirtyFlags;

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
