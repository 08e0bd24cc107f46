/*
 * Exposes a title TextView, a RecyclerView and an empty-state TextView of one layout as final
 * fields, which ListFooterBindingImpl fills from its mapped view array. inflate() is the entry
 * point from a LayoutInflater.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListFooterBinding extends ViewDataBinding {
    public static final int NO_INDEX = 0;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final RecyclerView itemList;

    @NonNull
    public final TextView emptyText;

    public ListFooterBinding(DataBindingComponent _bindingComponent, View _root,
            TextView titleText,
            RecyclerView itemList,
            TextView emptyText) {
        // Local field count 0: nothing in the layout is observed.
        super(_bindingComponent, _root, 0);
        this.titleText = titleText;
        this.itemList = itemList;
        this.emptyText = emptyText;
    }

    @NonNull
    public static ListFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates R.layout.item_set_duplicate_image with the default DataBindingComponent; the
        // type of the result comes from inflateInternal.
        return inflateInternal(inflater, R.layout.item_set_duplicate_image, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
