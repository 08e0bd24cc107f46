/*
 * Base binding for a layout with three plain text views and one auto-resizing text view.
 * AutoResizeTextBindingImpl finds the views and passes them in, and this constructor only stores
 * them.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.example.photorecovery.ui.component.customView.autofit.AutoResizeTextView;

public abstract class AutoResizeTextBinding extends ViewDataBinding {

    public static final int zeroFlag = 0;

    @NonNull
    public final TextView firstText;
    @NonNull
    public final TextView secondText;
    @NonNull
    public final TextView thirdText;
    @NonNull
    public final AutoResizeTextView autoResizeText;


    public AutoResizeTextBinding(DataBindingComponent bindingComponent, View root,
                          TextView firstText, TextView secondText, TextView thirdText, AutoResizeTextView autoResizeText) {
        // The 0 tells ViewDataBinding that this layout observes no fields, so no observer slots
        // are set up.
        super(bindingComponent, root, 0);
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.autoResizeText = autoResizeText;
    }
}
