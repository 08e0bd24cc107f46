package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.s_2;

import l0.b_2;
import l0.d_2;

public final class OnboardingBinding extends OnboardingBaseBinding {

    @Nullable
    public static final d_2.c_2 INCLUDES;

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // 8 is one past the highest slot used here (7) and matches the count passed to d_2.A
        // below.
        INCLUDES = new d_2.c_2(8);
        // Slot 6 is the one the constructor casts to ShimmerNativeLayoutBaseBinding.
        INCLUDES.a(1,
                new String[] {"fragment_onboarding_default"},
                new int[] {6},
                new int[] {2131558515});
        // Keys map to slots 4, 5 and 7, read below as divider, bottomBar and titleText.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362125, 4);
        sViewsWithIds.put(2131362962, 5);
        sViewsWithIds.put(2131362068, 7);
    }

    /**
     * All bits are set before the constructor body runs; y() there narrows it to 0x2.
     */
    public long mDirtyFlags = -1L;

    public OnboardingBinding(@Nullable b_2 bindingComponent, @NonNull View root) {
        this(bindingComponent, root, d_2.A(bindingComponent, root, 8, INCLUDES, sViewsWithIds));
    }

    private OnboardingBinding(b_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[7], (View) bindings[4], (FrameLayout) bindings[1], (ShimmerNativeLayoutBaseBinding) bindings[6], (FrameLayout) bindings[2], (FrameLayout) bindings[3], (View) bindings[5]);
        // Tags are cleared only on slots 0 to 3, the views with no key in sViewsWithIds.
        this.contentFrame.setTag(null);
        // the included binding reports back to this one
        d_2 included = this.includedBinding;
        if (included != null) {
            included.j = this;
        }
        this.leftContainer.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.rightContainer.setTag(null);
        D(root);
        y();
    }

    @Override
    public final void C(@Nullable s_2 lifecycleOwner) {
        super.C(lifecycleOwner);
        this.includedBinding.C(lifecycleOwner);
    }

    @Override
    public final void t() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        this.includedBinding.u();
    }

    /**
     * The own flag is read under the lock; the included binding is queried after the lock is
     * released.
     */
    @Override
    public final boolean w() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includedBinding.w()) {
            return true;
        }
        return false;
    }

    /**
     * The included binding is marked before B() runs, so its w() already reports true by then.
     */
    @Override
    public final void y() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        includedBinding.y();
        B();
    }
}
