/*
 * Abstract binding base that forwards the component, root and local field count to
 * ViewDataBinding; its TextView argument fixes the constructor signature for subclasses.
 */
package cn.teldatro.youxuanapp.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SingleTextBindingBase extends ViewDataBinding {


    protected SingleTextBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , TextView tvText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
