/*
 * Abstract binding base that stores the list RecyclerView, a SmartRefreshLayout and an ImageView
 * in public final fields for subclasses and callers.
 */
package cn.teldatro.youxuanapp.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class RefreshRecyclerBindingBase extends ViewDataBinding {

    public final RecyclerView recyclerList;
    public final SmartRefreshLayout refreshLayout;
    public final ImageView top;

    protected RefreshRecyclerBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerList
        , SmartRefreshLayout refreshLayout
        , ImageView ivBack
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerList = recyclerList;
        this.refreshLayout = refreshLayout;
        // The ImageView arrives as ivBack but is published only as top, so callers must use the
        // name top.
        this.top = ivBack;
    }
}
