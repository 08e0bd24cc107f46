package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import l0.b_2;
import l0.d_2;

public final class FrameRootBinding extends SingleViewBaseBinding {

    @NonNull
    public final FrameLayout frameLayout;

    /**
     * All bits are set before the constructor body runs; y() there narrows it to 0x1.
     */
    public long mDirtyFlags = -1L;

    public FrameRootBinding(@Nullable b_2 bindingComponent, @NonNull View root) {
        // One slot and no key map: slot 0 is the root itself, kept as frameLayout with its tag
        // cleared.
        this(bindingComponent, root, d_2.A(bindingComponent, root, 1, null, null));
    }

    private FrameRootBinding(b_2 bindingComponent, View root, Object[] bindings) {
        super(root, 0, bindingComponent);
        this.frameLayout = (FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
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
