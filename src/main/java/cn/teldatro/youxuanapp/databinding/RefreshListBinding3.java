/*
 * Declares a pull-to-refresh list binding that keeps only the SmartRefreshLayout as a field, not
 * the RecyclerView passed in with it.
 */
package cn.teldatro.youxuanapp.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class RefreshListBinding3 extends ViewDataBinding {
  public final SmartRefreshLayout refreshLayout;

  protected RefreshListBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      SmartRefreshLayout refreshLayout, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    // Callers that need the list's RecyclerView must reach it some other way than a field here.
    this.refreshLayout = refreshLayout;
  }
}
