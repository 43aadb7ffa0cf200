/*
 * Abstract binding base that forwards the component, root and local field count to
 * ViewDataBinding; its subtitle TextView argument fixes the constructor signature for subclasses.
 */
package cn.teldatro.youxuanapp.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TitleTextBindingBase extends ViewDataBinding {


    protected TitleTextBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , TextView tvSubTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
