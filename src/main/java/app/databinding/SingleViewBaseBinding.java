/*
 * Base for bindings that add no fields of their own; it passes the component, root and
 * observed-field count straight to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SingleViewBaseBinding extends ViewDataBinding {

    public SingleViewBaseBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
