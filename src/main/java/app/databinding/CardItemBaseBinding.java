/*
 * Exposes fifteen views of a card layout as final, non-null fields so callers reach them without
 * lookups. CardItemBindingImpl fills every field through the constructor after mapping the
 * inflated view tree. The constructor only stores references and passes a local field count of
 * zero to ViewDataBinding, so no observable fields are tracked. The static inflate() is the entry
 * point for callers that start from a LayoutInflater.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import com.example.photorecovery.R;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.photorecovery.ui.component.customView.EllipsizingTextView;

public abstract class CardItemBaseBinding extends ViewDataBinding {
    public static final int NO_INDEX = 0;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final ImageView thumbnailView;

    @NonNull
    public final ImageView badgeView;

    @NonNull
    public final LinearLayout rowLayout;

    @NonNull
    public final LinearLayout columnLayout;

    @NonNull
    public final LinearLayout actionsLayout;

    @NonNull
    public final LinearLayout footerRow;

    @NonNull
    public final RelativeLayout topBar;

    @NonNull
    public final RelativeLayout bottomBar;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView detailText;

    @NonNull
    public final EllipsizingTextView nameText;

    @NonNull
    public final TextView sizeText;

    @NonNull
    public final TextView dateText;

    public CardItemBaseBinding(DataBindingComponent _bindingComponent, View _root,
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
        // The 0 is the local field count: the layout observes nothing, so the base class keeps no
        // slots for field listeners.
        super(_bindingComponent, _root, 0);
        // Each argument is stored as given, with no null check; the @NonNull annotations only
        // document that the caller must pass the views the layout contains.
        this.rootLayout = rootLayout;
        this.cardView = cardView;
        this.thumbnailView = thumbnailView;
        this.badgeView = badgeView;
        this.rowLayout = rowLayout;
        this.columnLayout = columnLayout;
        this.actionsLayout = actionsLayout;
        this.footerRow = footerRow;
        this.topBar = topBar;
        this.bottomBar = bottomBar;
        this.titleText = titleText;
        this.detailText = detailText;
        this.nameText = nameText;
        this.sizeText = sizeText;
        this.dateText = dateText;
    }

    @NonNull
    public static CardItemBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates R.layout.item_photo into root and returns the binding that inflateInternal
        // creates, using the default DataBindingComponent for the whole process; attachToRoot
        // decides whether the inflated view is added to root, as with LayoutInflater.inflate.
        return inflateInternal(inflater, R.layout.item_photo, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
