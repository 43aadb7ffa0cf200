/*
 * Base binding for a refreshable list layout. It exposes only the SmartRefreshLayout that wraps
 * the list.
 */
package cn.teldatro.youxuanapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import cn.teldatro.youxuanapp.common.view.BaseRecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class RefreshListBinding4 extends ViewDataBinding {

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * The BaseRecyclerView parameter is not kept, so callers reach only the refresh layout through
     * this binding.
     */
    protected RefreshListBinding4(Object obj, View view, int localFieldCount, BaseRecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
        super(obj, view, localFieldCount);
                this.refreshLayout = refreshLayout;
    }
}
