/*
 * Concrete binding for a list screen: a TabLayout, a RecyclerView, a ProgressBar, two images, two
 * panels, a frame, a text view and a RelativeLayout. mapBindings fills 16 slots using viewIdMap.
 * The private constructor casts selected slots into the public constructor, then sets dirtyFlags
 * to -1L, clears the root's slot tag, tags the root with this binding and calls invalidateAll().
 * With no variables or observed fields, a rebind only clears dirtyFlags.
 */
package app.databinding;

import androidx.annotation.NonNull;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

/**
 * Has no included layout, so executeBindings(), hasPendingBindings() and invalidateAll() touch only this object's dirtyFlags.
 */
public final class TabbedListBinding extends TabRecyclerBaseBinding  {

    @Nullable
    public static final SparseIntArray viewIdMap;
    static {
        // Slot 0 is the root LinearLayout and has no entry here. These ids fill slots 1 to 15.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(2131362385, 1);
        viewIdMap.put(2131363102, 2);
        viewIdMap.put(2131362397, 3);
        viewIdMap.put(2131363022, 4);
        viewIdMap.put(2131363020, 5);
        viewIdMap.put(2131362928, 6);
        viewIdMap.put(2131362920, 7);
        viewIdMap.put(2131363114, 8);
        viewIdMap.put(2131363115, 9);
        viewIdMap.put(2131362061, 10);
        viewIdMap.put(2131362470, 11);
        viewIdMap.put(2131362393, 12);
        viewIdMap.put(2131363111, 13);
        viewIdMap.put(2131363194, 14);
        viewIdMap.put(2131362420, 15);
    }

    /**
     * Starts at 0; the constructor that maps the layout sets every bit and calls invalidateAll().
     */
    public long dirtyFlags;

    public TabbedListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 slots: the root plus 15 mapped views. null is passed because there are no included
        // layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, viewIdMap));
    }

    private TabbedListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root LinearLayout, is also passed in as the first panel. Slot 5 becomes the
        // TabLayout, slot 7 the RecyclerView and slot 6 the ProgressBar.
        this(bindingComponent, root, (FrameLayout) bindings[10], (ImageView) bindings[1], (ImageView) bindings[12], (LinearLayout) bindings[0], (LinearLayout) bindings[11], (RecyclerView) bindings[7], (ProgressBar) bindings[6], (TabLayout) bindings[5], (TextView) bindings[13], (RelativeLayout) bindings[8]);
        // Runs after this(...) returns. invalidateAll() below then replaces -1L with 1.
        this.dirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        // Stores this binding on the root so that DataBindingUtil.getBinding(root) returns it.
        setRootTag(root);
        // Stays last so that every field is set before a rebind is scheduled.
        invalidateAll();
    }

    /**
     * Only forwards to the base. dirtyFlags keeps its default of 0 and no rebind is scheduled.
     */
    public TabbedListBinding(DataBindingComponent bindingComponent, View root, FrameLayout frameLayout, ImageView firstImage,
            ImageView secondImage, LinearLayout firstPanel, LinearLayout secondPanel, RecyclerView recyclerView,
            ProgressBar progressBar, TabLayout tabLayout, TextView textView, RelativeLayout relativeLayout) {
        super(bindingComponent, root, frameLayout, firstImage, secondImage, firstPanel, secondPanel, recyclerView,
                progressBar, tabLayout, textView, relativeLayout);
    }

    @Override
    public final void executeBindings() {
        // A long write is not atomic in Java without volatile or a lock. executeBindings(), hasPendingBindings() and invalidateAll() share
        // the monitor on this, so hasPendingBindings() reads whole, current values.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Any non-zero value reads as pending in hasPendingBindings(), and 1 is the value
            // stored here.
            dirtyFlags = 1;
        }
        // Runs outside the lock. It schedules a pass that later calls executeBindings().
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so no change ever triggers a rebind.
        return false;
    }
}
