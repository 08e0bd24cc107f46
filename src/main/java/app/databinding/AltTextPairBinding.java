package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import l0.b_2;
import l0.d_2;

public final class AltTextPairBinding extends AltTextPairBaseBinding {

    /**
     * Values run 1 to 5. With slot 0 for the root, that makes 6 slots, the count passed to d_2.A.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362352, 1);
        sViewsWithIds.put(2131363172, 2);
        sViewsWithIds.put(2131363171, 3);
        sViewsWithIds.put(2131362063, 4);
        sViewsWithIds.put(2131362064, 5);
    }

    /**
     * All bits are set before the constructor body runs; y() there narrows it to 0x1.
     */
    public long mDirtyFlags = -1L;

    public AltTextPairBinding(@Nullable b_2 bindingComponent, @NonNull View root) {
        this(bindingComponent, root, d_2.A(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private AltTextPairBinding(b_2 bindingComponent, View root, Object[] bindings) {
        // Only slots 4 and 5 become fields. Slot 0 is the root, the only view whose tag is
        // cleared.
        super(bindingComponent, root, (TextView) bindings[4], (TextView) bindings[5]);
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
