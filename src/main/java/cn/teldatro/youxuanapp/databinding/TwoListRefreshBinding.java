/*
 * Base binding for a refreshable screen with two images and two lists, kept in public final
 * fields.
 */
package cn.teldatro.youxuanapp.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class TwoListRefreshBinding extends ViewDataBinding {
  public final ImageView ivBackground;

  public final ImageView ivGoTop;

  public final RecyclerView rvContent;

  public final RecyclerView rvItem;

  public final SmartRefreshLayout refreshLayout;

  /**
   * Parameters are stored under other names: firstImage becomes ivBackground, secondImage ivGoTop,
   * firstRecycler rvContent and secondRecycler rvItem. Subclasses must pass them in that order.
   */
  protected TwoListRefreshBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView firstImage, ImageView secondImage, RecyclerView firstRecycler,
      RecyclerView secondRecycler, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBackground = firstImage;
    this.ivGoTop = secondImage;
    this.rvContent = firstRecycler;
    this.rvItem = secondRecycler;
    this.refreshLayout = refreshLayout;
  }
}
