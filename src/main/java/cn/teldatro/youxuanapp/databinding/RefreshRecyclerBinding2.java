package cn.teldatro.youxuanapp.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Shared base for layouts with a RecyclerView and a SmartRefreshLayout. Only the first three
 * arguments reach ViewDataBinding.
 */
public abstract class RefreshRecyclerBinding2 extends ViewDataBinding {
    protected RefreshRecyclerBinding2(Object bindingComponent, View v, int localFieldCount, RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
        super(bindingComponent, v, localFieldCount);
    }
}
