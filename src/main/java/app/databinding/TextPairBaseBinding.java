/*
 * Keeps two text views of a bound layout as public final fields, assigned once when a concrete
 * subclass passes in the mapped views.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class TextPairBaseBinding extends ViewDataBinding {

    @NonNull
    public final TextView primaryText;

    @NonNull
    public final TextView secondaryText;

    public TextPairBaseBinding(DataBindingComponent bindingComponent, @NonNull View root, @NonNull TextView primaryText, @NonNull TextView secondaryText) {
        // A count of 0 means no observed fields, matching a subclass whose onFieldChange returns
        // false.
        super(bindingComponent, root, 0);
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

}
