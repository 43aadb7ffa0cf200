/*
 * Abstract data-binding base that exposes a RecyclerView, its SmartRefreshLayout and an optional
 * image as public fields. It has one constructor for each layout shape.
 */
package cn.teldatro.youxuanapp.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.teldatro.youxuanapp.common.view.smartrefresh.SmartRefreshLayout2;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class RefreshRecyclerBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;

    public final SmartRefreshLayout refreshLayout;

    public final ImageView top;

    /**
     * A SmartRefreshLayout2 is accepted and stored in the SmartRefreshLayout field, and the
     * placeholder image becomes top.
     */
    protected RefreshRecyclerBinding(Object _bindingComponent, View root, int localFieldCount
        , RecyclerView recyclerView, SmartRefreshLayout2 refreshLayout, ImageView placeholderImage
        ) {
        super(_bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;

        this.refreshLayout = refreshLayout;

        this.top = placeholderImage;


    }

  /**
   * For layouts without the image, top is set to null, so any code that reads top must handle
   * null.
   */
  protected RefreshRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.top = null;
  }

}
