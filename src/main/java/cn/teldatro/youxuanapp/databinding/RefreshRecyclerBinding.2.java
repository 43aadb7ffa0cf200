package cn.teldatro.youxuanapp.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Base binding for a list inside a refresh container. Only refreshLayout is exposed to callers.
 */
public abstract class RefreshRecyclerBinding extends ViewDataBinding {
  public final SmartRefreshLayout refreshLayout;

  protected RefreshRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
  }
}
