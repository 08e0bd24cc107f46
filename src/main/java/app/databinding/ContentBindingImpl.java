/*
 * Binds the card layout in three stages. The constructor maps the inflated tree into slots, links
 * the included shimmer binding and requests a first pass. setItem marks the item bit and schedules
 * a rebind. executeBindings takes the dirty bits, copies the item's title into titleText and then
 * runs the include's own pending bindings. The dirty-flag field is shared by every method and
 * guarded by the instance lock.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.databinding.adapters.TextViewBindingAdapter;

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
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Nine slots: 0 is the root, 1 and 2 become titleText and frameContainer, 3 receives the
        // included layout's binding, and 4 to 8 get the views whose ids sViewsWithIds maps to
        // them.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(2, 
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

    public ContentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    /**
     * Casts are positional, so the order must follow ContentBinding's constructor, not slot order;
     * for example slot 5 goes to imageView before slot 4 goes to frameSecond.
     */
    private ContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        ViewDataBinding included = this.shimmerBlock;
        if (included != null) {
            setContainedBinding(included);
        }
        this.titleText.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with 4 and schedules the first pass, so titleText is written,
        // with null, even if setItem is never called.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
                dirtyFlags = 4L;
        }
        // Cascades the full invalidation into the included binding, which executeBindingsOn later
        // runs.
        shimmerBlock.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (shimmerBlock.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void setItem(@Nullable IntroductionItem Item) {
        // The field is written outside the lock; executeBindings reads it once into a local.
        this.mItem = Item;
        synchronized(this) {
            // Ors in bit 2, keeping any pending bit 4 so a full rebind is not narrowed.
            dirtyFlags |= 0x2L;
        }
        synchronized (this) {}
        requestRebind();
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        shimmerBlock.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void executeBindings() {
        // Copy and zero the flags under the lock, so bits that setItem sets while this pass runs
        // survive for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        IntroductionItem item = mItem;
        java.lang.String itemTitle = null;

        // Mask 0x6 covers both bits. For example, -1 & 0x6 = 6 on the first pass, 4 after invalidateAll(), and
        // 2 after setItem, and any of these refreshes the title. A null item passes a null title.
        if ((dirtyFlags & 0x6L) != 0) {
                if (item != null) {
                    itemTitle = item.getTitle();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, itemTitle);
        }
        // Runs the included shimmer binding's pending work after the parent's own.
        executeBindingsOn(shimmerBlock);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No BR ids are generated, so the item is set through setItem alone.
        return false;
    }

    /**
     * No observable fields are registered, so no field change ever marks this binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
