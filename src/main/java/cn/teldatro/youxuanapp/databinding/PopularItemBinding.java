/*
 * Abstract binding for a popular-list row that exposes its views, a BrandViewModel item and static
 * inflate helpers over R.layout.item_popular_main. Three public fields are second names for views:
 * tags is the same object as rvTabs, goodsImage as rvProducts and counter as timeView.
 * setEventHandler and getEventHandler pass straight through to the lifecycle-owner setter and
 * getter of ViewDataBinding.
 */
package cn.teldatro.youxuanapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.teldatro.youxuanapp.R;
import androidx.lifecycle.LifecycleOwner;
import cn.teldatro.youxuanapp.business.popular.PopularMainAdapter.ItemViewHolder.BrandViewModel;
import cn.teldatro.youxuanapp.common.view.LeaveTimeView;

public abstract class PopularItemBinding extends ViewDataBinding {
  public final TextView tvTitle;

  public final LeaveTimeView timeView;

  public final RecyclerView rvProducts;

  public final ImageView ivBanner;

  public final RecyclerView rvTabs;

  public final View divider;

  public final RecyclerView tags;

  public final RecyclerView goodsImage;

  public final LeaveTimeView counter;

  protected BrandViewModel mItem;

  protected BrandViewModel item;

  protected PopularItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvTitle, LeaveTimeView timeView, RecyclerView rvProducts, ImageView ivBanner,
      RecyclerView rvTabs, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
    this.timeView = timeView;
    this.rvProducts = rvProducts;
    this.ivBanner = ivBanner;
    this.rvTabs = rvTabs;
    this.divider = divider;
    // The aliases share the reference, so code using tags or rvTabs acts on one RecyclerView.
    this.tags = rvTabs;
    this.goodsImage = rvProducts;
    this.counter = timeView;
  }

  /**
   * attachToRoot decides whether the inflated row is added to root.
   */
  public static PopularItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopularItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (PopularItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_popular_main, root, attachToRoot, component);
  }

  /**
   * This is abstract. getItem below returns the item field, so it only reflects what an
   * implementation writes there.
   */
  public abstract void setItem(BrandViewModel item);

  public BrandViewModel getItem() {
    return item;
  }

  /**
   * The row's own lifecycle owner, under which its LiveData expressions are observed.
   */
  public void setEventHandler(LifecycleOwner eventHandler) {
    setLifecycleOwner(eventHandler);
  }

  public LifecycleOwner getEventHandler() {
    // Returns the owner last set through setEventHandler or setLifecycleOwner, or null if none was
    // set.
    return getLifecycleOwner();
  }
}
