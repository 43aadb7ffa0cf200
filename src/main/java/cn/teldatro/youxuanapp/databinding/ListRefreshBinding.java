package cn.teldatro.youxuanapp.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Base binding of a refreshable list with a bottom bar (the equity centre): the refresh layout,
 * its list and the bar under it.
 */
public abstract class ListRefreshBinding extends ViewDataBinding {
  public final LinearLayout bottomLayout;

  public final RecyclerView rv;

  public final SmartRefreshLayout srlEquity;

  protected ListRefreshBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomLayout, RecyclerView rv, SmartRefreshLayout srlEquity) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLayout = bottomLayout;
    this.rv = rv;
    this.srlEquity = srlEquity;
  }
}
