/*
 * Abstract data-binding base for a list layout with an empty-state text, a SmartRefreshLayout and
 * a RecyclerView. Its constructor hands the component, root and field count to ViewDataBinding.
 */
package cn.teldatro.youxuanapp.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class RefreshListBinding extends ViewDataBinding {

    protected RefreshListBinding(Object _bindingComponent, View root, int localFieldCount
        , android.widget.TextView emptyText, com.scwang.smart.refresh.layout.SmartRefreshLayout mRefreshLayout, androidx.recyclerview.widget.RecyclerView rvList
        ) {
        super(_bindingComponent, root, localFieldCount);

    }

}
