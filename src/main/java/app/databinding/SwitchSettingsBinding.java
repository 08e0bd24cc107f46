/*
 * Declares handles for a settings row with an icon, three MaterialSwitch toggles and three text
 * views, filled positionally by SwitchSettingsBindingImpl.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.materialswitch.MaterialSwitch;

public abstract class SwitchSettingsBinding extends ViewDataBinding {

    @NonNull
    public final ImageView icon;
    @NonNull
    public final MaterialSwitch switchOne;
    @NonNull
    public final MaterialSwitch switchThree;
    @NonNull
    public final MaterialSwitch switchTwo;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView footerText;

    /**
     * switchTwo precedes switchThree among the parameters but follows it among the fields, so
     * callers must pass arguments in this signature's order.
     */
    public SwitchSettingsBinding(DataBindingComponent _bindingComponent, View _root, ImageView icon, MaterialSwitch switchOne, MaterialSwitch switchTwo, MaterialSwitch switchThree, TextView titleText, TextView subtitleText, TextView footerText) {
        // 0 reserves no observable-field slots.
        super(_bindingComponent, _root, 0);
        this.icon = icon;
        this.switchOne = switchOne;
        this.switchTwo = switchTwo;
        this.switchThree = switchThree;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
    }
}
