/*
 * Binds the card item layout. A constructor walks the inflated tree once with mapBindings, using
 * VIEW_ID_INDICES to put each view id in an array slot, then casts chosen slots into the fields of
 * CardItemBaseBinding. The layout has no variables, so a rebind only moves mDirtyFlags between
 * nonzero and zero: invalidateAll() marks it dirty and schedules a rebind, executeBindings()
 * clears it, and hasPendingBindings() reports whether it is nonzero. Every write to mDirtyFlags
 * happens under the instance lock.
 */
package app.databinding;

import androidx.annotation.NonNull;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.photorecovery.ui.component.customView.EllipsizingTextView;

/**
 * VIEW_ID_INDICES gives the slots that the constructor mapping the layout reads.
 */
public final class CardItemBindingImpl extends CardItemBaseBinding {

    // Maps view ids to their slots in the bound views array
    @Nullable
    public static final SparseIntArray VIEW_ID_INDICES;
    static {
        // Slot 0 gets no id here, and the twenty ids take slots 1 to 20, so the array needs 21
        // entries.
        VIEW_ID_INDICES = new SparseIntArray();
        VIEW_ID_INDICES.put(2131362902, 1);
        VIEW_ID_INDICES.put(2131362144, 2);
        VIEW_ID_INDICES.put(2131362395, 3);
        VIEW_ID_INDICES.put(2131362136, 4);
        VIEW_ID_INDICES.put(2131362396, 5);
        VIEW_ID_INDICES.put(2131362357, 6);
        VIEW_ID_INDICES.put(2131362454, 7);
        VIEW_ID_INDICES.put(2131363093, 8);
        VIEW_ID_INDICES.put(2131362486, 9);
        VIEW_ID_INDICES.put(2131363131, 10);
        VIEW_ID_INDICES.put(2131362475, 11);
        VIEW_ID_INDICES.put(2131363123, 12);
        VIEW_ID_INDICES.put(2131363095, 13);
        VIEW_ID_INDICES.put(2131363110, 14);
        VIEW_ID_INDICES.put(2131362469, 15);
        VIEW_ID_INDICES.put(2131362398, 16);
        VIEW_ID_INDICES.put(2131362483, 17);
        VIEW_ID_INDICES.put(2131362403, 18);
        VIEW_ID_INDICES.put(2131362457, 19);
        VIEW_ID_INDICES.put(2131362387, 20);
    }

    public CardItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 is the highest slot in VIEW_ID_INDICES, 20, plus one; a smaller size would leave no
        // room for slot 20.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, null, VIEW_ID_INDICES));
    }

    private CardItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 has no entry in VIEW_ID_INDICES; it is cast to RelativeLayout and passed as
        // bottomBar. Each cast must match the view type at its slot, or construction throws
        // ClassCastException.
        this(bindingComponent, root, (ConstraintLayout) bindings[4], (CardView) bindings[2], (ImageView) bindings[3], (ImageView) bindings[5], (LinearLayout) bindings[19], (LinearLayout) bindings[15], (LinearLayout) bindings[11], (LinearLayout) bindings[17], (RelativeLayout) bindings[1], (RelativeLayout) bindings[0], (TextView) bindings[8], (TextView) bindings[13], (EllipsizingTextView) bindings[14], (TextView) bindings[12], (TextView) bindings[10]);
        // Set before invalidateAll(), which overwrites it with 0x1, so -1 never survives
        // construction.
        this.mDirtyFlags = -1L;
        ((RelativeLayout) bindings[0]).setTag(null);
        // Tags the root view with this binding so the data binding library can find the binding
        // again from the view.
        setRootTag(root);
        // Comes last so that the first rebind request sees a fully built object.
        invalidateAll();
    }

    /**
     * Hands every view to CardItemBaseBinding in the same order. It does not call invalidateAll(), so
     * mDirtyFlags stays 0 after construction.
     */
    public CardItemBindingImpl(DataBindingComponent bindingComponent, View root,
            ConstraintLayout rootLayout,
            CardView cardView,
            ImageView thumbnailView,
            ImageView badgeView,
            LinearLayout rowLayout,
            LinearLayout columnLayout,
            LinearLayout actionsLayout,
            LinearLayout footerRow,
            RelativeLayout topBar,
            RelativeLayout bottomBar,
            TextView titleText,
            TextView detailText,
            EllipsizingTextView nameText,
            TextView sizeText,
            TextView dateText) {
        super(bindingComponent, root, rootLayout, cardView, thumbnailView, badgeView, rowLayout, columnLayout,
                actionsLayout, footerRow, topBar, bottomBar, titleText, detailText, nameText, sizeText, dateText);
    }

    /**
     * Assigns 0x1 outright, replacing any bits already set, then calls requestRebind().
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // The lock also matters because Java does not promise that a write to a 64-bit
                // long is atomic without synchronization.
                mDirtyFlags = 0x1L;
        }
        // Called after the synchronized block ends, so the lock is held only for the flag write.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Sets no view properties, so executing bindings only clears the dirty state and makes
            // hasPendingBindings() return false.
            mDirtyFlags = 0;
        }
    }

    /**
     * Defaults to 0; the constructor that maps the layout sets every bit and calls invalidateAll().
     */
    public long mDirtyFlags;

    /**
     * Accepts any variableId and object, stores nothing and answers true every time.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false tells ViewDataBinding that no field change needs a rebind.
        return false;
    }
}
