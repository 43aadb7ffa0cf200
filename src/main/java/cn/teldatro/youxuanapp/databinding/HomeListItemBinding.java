/*
 * Declares the binding for a home-list group row, exposing seven views and holding a
 * GroupViewModel item. A subclass implements setItem, which stores the item for getItem to return.
 * The inflate helpers build item_home_list, using either the default component or a supplied one.
 * The constructor argument gridView is exposed under the field name tag.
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
import cn.teldatro.youxuanapp.business.home.adapter.HomeAdapter.GroupViewHolder.GroupViewModel;
import cn.teldatro.youxuanapp.common.view.LeaveTimeView;

public abstract class HomeListItemBinding extends ViewDataBinding {
  public final View divider;

  public final TextView titleText;

  public final LeaveTimeView timeView;

  public final RecyclerView listView;

  public final ImageView imageView;

  public final View footerView;

  /**
   * Holds the view passed as gridView.
   */
  public final RecyclerView tag;

  /**
   * Null until a subclass's setItem assigns it; getItem returns whatever is stored here.
   */
  protected GroupViewModel mItem;

  protected HomeListItemBinding(Object _bindingComponent, View _root, int _localFieldCount, View divider,
      TextView titleText, LeaveTimeView timeView, RecyclerView listView, ImageView imageView, View footerView,
      RecyclerView gridView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.titleText = titleText;
    this.timeView = timeView;
    this.listView = listView;
    this.imageView = imageView;
    this.footerView = footerView;
    this.tag = gridView;
  }

  public abstract void setItem(GroupViewModel item);

  public GroupViewModel getItem() {
    return mItem;
  }

  public static HomeListItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Passes DataBindingUtil's default component on to the four-argument inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeListItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // The layout resource item_home_list decides which concrete binding comes back.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_home_list, root, attachToRoot, component);
  }
}
