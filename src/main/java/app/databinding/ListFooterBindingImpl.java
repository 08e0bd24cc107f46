package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Gets its three views through the constructor, so VIEW_ID_INDICES is not consulted when building
 * it.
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

    public ListFooterBindingImpl(l0.b_2 bindingComponent, View root, TextView titleText, RecyclerView itemList,
            TextView emptyText) {
        super(bindingComponent, root, titleText, itemList, emptyText);
    }

    /**
     * Assigns 0x1, dropping any other bits, then calls B().
     */
    @Override
    public final void y() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        B();
    }

    @Override
    public final boolean w() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void t() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts at 0. The constructor never calls y(), so w() is false until y() is called.
     */
    public long mDirtyFlags;
}
