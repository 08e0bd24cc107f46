package app.databinding;

import android.view.View;

import l0.d_2;

/**
 * Adds no fields; the constructor forwards all three arguments unchanged.
 */
public abstract class SingleViewBaseBinding extends d_2 {

    public SingleViewBaseBinding(View _root, int _localFieldCount, Object _bindingComponent) {
        super(_root, _localFieldCount, _bindingComponent);
    }

}
