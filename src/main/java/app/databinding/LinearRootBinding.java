package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import l0.b_2;
import l0.d_2;

public final class LinearRootBinding extends SingleViewBaseBinding {

    /**
     * All bits are set before the constructor body runs; y() there narrows it to 0x1.
     */
    public long mDirtyFlags = -1L;

    public LinearRootBinding(@Nullable b_2 bindingComponent, @NonNull View root) {
        // One slot and no key map: slot 0 is the root LinearLayout, whose tag is cleared below.
        this(bindingComponent, root, d_2.A(bindingComponent, root, 1, null, null));
    }

    private LinearRootBinding(b_2 bindingComponent, View root, Object[] bindings) {
        super(root, 0, bindingComponent);
        ((LinearLayout) bindings[0]).setTag(null);
        D(root);
        y();
    }

    @Override
    public final void t() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean w() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void y() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        B();
    }
}
