package cn.teldatro.youxuanapp.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.teldatro.youxuanapp.common.view.smartrefresh.SmartRefreshLayout2;

/**
 * Exposes the three views as public final fields. Each is assigned once in the constructor and
 * never replaced.
 */
public abstract class RefreshRecyclerBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;

    public final SmartRefreshLayout2 refreshLayout;

    public final ImageView top;

    protected RefreshRecyclerBinding(Object _bindingComponent, View root, int localFieldCount
        , RecyclerView recyclerView, SmartRefreshLayout2 refreshLayout, ImageView placeholderImage
        ) {
        super(_bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;

        this.refreshLayout = refreshLayout;

        this.top = placeholderImage;


    }

}
