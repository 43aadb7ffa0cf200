/*
 * Abstract binding base whose constructor forwards the component, root and local field count to
 * ViewDataBinding. The title, refresh layout and list arguments fix the order in which subclasses
 * must pass them.
 */
package cn.teldatro.youxuanapp.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class RefreshListBindingBase extends ViewDataBinding {


    protected RefreshListBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , TextView tvTitle
        , SmartRefreshLayout refreshLayout
        , RecyclerView recyclerList
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
