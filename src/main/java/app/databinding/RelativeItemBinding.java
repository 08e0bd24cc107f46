package app.databinding;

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
     * There is no initializer, so this starts at 0 and w() stays false until y() sets it to 1.
     */
    public long dirtyFlags;

    // Maps view ids to their index in the bindings array.
    static
    {
        // Slots 1 to 6 follow the root in slot 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362339, 1);
        sViewsWithIds.put(2131362093, 2);
        sViewsWithIds.put(2131362403, 3);
        sViewsWithIds.put(2131362357, 4);
        sViewsWithIds.put(2131363131, 5);
        sViewsWithIds.put(2131363096, 6);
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
            // Read under the same lock that t() and y() use for their writes.
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void y()
    {
        synchronized (this)
        {
            dirtyFlags = 0x1L;
        }
        B();
    }

    public RelativeItemBinding(l0.b_2 bindingComponent, View view, ImageView icon, ShapeableImageView thumbnail, ImageView badge, RelativeLayout infoBar, TextView titleText, TextView subtitleText)
    {
        // The views are taken as given, in the order the base constructor expects.
        super(bindingComponent, view, icon, thumbnail, badge, infoBar, titleText, subtitleText);
    }
}
