package app.databinding;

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
 * Takes its views directly through the constructor, so VIEW_ID_INDICES plays no part in building
 * it.
 */
public final class CardItemBindingImpl extends CardItemBaseBinding {

    // Maps view ids to their slots in the bound views array
    @Nullable
    public static final SparseIntArray VIEW_ID_INDICES;
    static {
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

    /**
     * Hands every view to CardItemBaseBinding in the same order. It does not call y(), so
     * mDirtyFlags stays 0 after construction.
     */
    public CardItemBindingImpl(l0.b_2 bindingComponent, View root,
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
     * Assigns 0x1 outright, replacing any bits already set, then calls B().
     */
    @Override
    public final void y() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        B();
    }

    /**
     * True only while mDirtyFlags is nonzero, read under the same lock that guards writes.
     */
    @Override
    public final boolean w() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Clears every bit at once.
     */
    @Override
    public final void t() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Defaults to 0, so w() reports false until y() has run.
     */
    public long mDirtyFlags;
}
