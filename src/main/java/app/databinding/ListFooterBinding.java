package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListFooterBinding extends l0.d_2 {
    public static final int NO_INDEX = 0;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final RecyclerView itemList;

    @NonNull
    public final TextView emptyText;

    /**
     * Order is titleText, itemList, emptyText. Two are TextViews, so swapping them compiles but
     * binds the wrong text.
     */
    public ListFooterBinding(l0.b_2 _bindingComponent, View _root,
            TextView titleText,
            RecyclerView itemList,
            TextView emptyText) {
        super(_root, 0, _bindingComponent);
        this.titleText = titleText;
        this.itemList = itemList;
        this.emptyText = emptyText;
    }
}
