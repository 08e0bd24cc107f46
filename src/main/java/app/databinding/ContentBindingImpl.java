package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.listeners.IntroductionItem;

public final class ContentBindingImpl extends ContentBinding  {

    @Nullable
    public static final l0.d_2.c_2 sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Nine slots, 0 to 8. Slot 2 hosts the shimmer_native_layout include, whose binding sits
        // in slot 3.
        sIncludes = new l0.d_2.c_2(9);
        sIncludes.a(2, 
            new String[] {"shimmer_native_layout"},
            new int[] {3},
            new int[] {2131558709});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362349, 4);
        sViewsWithIds.put(2131362352, 5);
        sViewsWithIds.put(2131363019, 6);
        sViewsWithIds.put(2131362343, 7);
        sViewsWithIds.put(2131362200, 8);
    }

    // Bit 0x2: item changed; bit 0x4: full rebind requested
    public long dirtyFlags = -1L;

    public ContentBindingImpl(@Nullable l0.b_2 bindingComponent, @NonNull View root) {
        this(bindingComponent, root, l0.d_2.A(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    /**
     * The root in slot 0 is cast to LinearLayout, so the layout's top view must stay one.
     * titleText is slot 1.
     */
    private ContentBindingImpl(l0.b_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (FrameLayout) bindings[2],
                (ImageView) bindings[5],
                (FrameLayout) bindings[4],
                (ShimmerBinding) bindings[3],
                (LinearLayout) bindings[6],
                (TextView) bindings[1]);
        this.frameContainer.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        // link the included layout back to this binding
        l0.d_2 included = this.shimmerBlock;
        if (included != null) {
            included.j = this;
        }
        this.titleText.setTag(null);
        D(root);
        y();
    }

    @Override
    public final void y() {
        synchronized (this) {
                // Bit 0x4 forces the title to be rebound on the next pass even if setItem was
                // never called.
                dirtyFlags = 4L;
        }
        shimmerBlock.y();
        B();
    }

    @Override
    public final boolean w() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (shimmerBlock.w()) {
            return true;
        }
        return false;
    }

    /**
     * mItem is stored before the bit is raised, so a pass that sees 0x2 reads the new item. ORing
     * keeps a pending 0x4.
     */
    @Override
    public final void setItem(@Nullable IntroductionItem Item) {
        this.mItem = Item;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        synchronized (this) {}
        B();
    }

    @Override
    public final void C(@Nullable androidx.lifecycle.s_2 lifecycleOwner) {
        super.C(lifecycleOwner);
        shimmerBlock.C(lifecycleOwner);
    }

    @Override
    public final void t() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock, so a setItem arriving after this point raises a
            // fresh bit instead of being wiped.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        IntroductionItem item = mItem;
        java.lang.String itemTitle = null;

        // Mask 0x6 covers both bits. For example, -1 & 0x6 = 6 on the first pass, 4 after y(), and
        // 2 after setItem, and any of these refreshes the title. A null item passes a null title.
        if ((dirtyFlags & 0x6L) != 0) {
                if (item != null) {
                    itemTitle = item.title;
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            m0.a_2.a(this.titleText, itemTitle);
        }
        // Forwarded on every pass, whatever the local flags held.
        shimmerBlock.u();
    }
}
