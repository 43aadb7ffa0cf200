/*
 * Base binding for a time title layout. It exposes no views, keeps one protected TimeTitle field
 * for subclasses, and forwards the component, root and field count to ViewDataBinding.
 */
package cn.teldatro.youxuanapp.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import cn.teldatro.youxuanapp.business.home.model.TimeTitle;

public abstract class TimeTitleBinding extends ViewDataBinding {

    // variables
    protected TimeTitle timeTitle;

    protected TimeTitleBinding(Object bindingComponent, View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }
}
