package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.android.material.imageview.ShapeableImageView;

public final class ShapeableItemBinding extends ShapeableItemBaseBinding
{

    /**
     * There is no initializer, so this starts at 0 and w() reports nothing pending until y() runs.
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

    public ShapeableItemBinding(l0.b_2 bindingComponent, View view, ImageView icon, ShapeableImageView thumbnail, ImageView badge, TextView title)
    {
        // The views arrive already resolved and are passed on in the base constructor's order.
        super(bindingComponent, view, icon, thumbnail, badge, title);
    }

    @Override
    public void t()
    {
        synchronized (this)
        {
            dirtyFlags = 0L;
            return;
        }
    }

    @Override
    public boolean w()
    {
        synchronized (this)
        {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void y()
    {
        synchronized (this)
        {
            // The flag is set under the lock, and B() is called after the lock is released.
            dirtyFlags = 0x1L;
        }
        B();
    }


}
