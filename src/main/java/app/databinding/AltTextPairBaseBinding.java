package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import l0.b_2;
import l0.d_2;

public abstract class AltTextPairBaseBinding extends d_2 {

    @NonNull
    public final TextView primaryText;

    @NonNull
    public final TextView secondaryText;

    /**
     * Both views are TextViews passed by position, so swapping them compiles. Passes 0: there is
     * no included binding.
     */
    public AltTextPairBaseBinding(b_2 bindingComponent, @NonNull View root, @NonNull TextView primaryText, @NonNull TextView secondaryText) {
        super(root, 0, bindingComponent);
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

}
