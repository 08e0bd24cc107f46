package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

public final class TextItemBinding extends TextItemBaseBinding
{

    /**
     * Starts at 0. y() sets it to 1 and t() resets it to 0.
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

    public TextItemBinding(l0.b_2 bindingComponent, View view, ImageView icon, TextView title)
    {
        super(bindingComponent, view, icon, title);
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
    public boolean w(){
        synchronized (this)
        {
            // Reads the flag under the same lock that t() and y() write under.
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void y() {
        synchronized (this)
        {
            // The flag is set under the lock, and B() is called after the lock is released.
            dirtyFlags = 0x1L;
        }
        B();
    }

}
