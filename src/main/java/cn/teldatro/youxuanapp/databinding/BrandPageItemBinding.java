/*
 * Abstract binding for the brand page item layout that exposes its RecyclerView and offers static
 * inflate helpers. Both helpers end in inflateInternal with R.layout.item_brand_page, and the
 * first one supplies DataBindingUtil's default component.
 */
package cn.teldatro.youxuanapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.teldatro.youxuanapp.R;

public abstract class BrandPageItemBinding extends ViewDataBinding {
  public final RecyclerView recycler;

  protected BrandPageItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recycler = recycler;
  }

  /**
   * Inflates with whatever component DataBindingUtil currently holds as its default. attachToRoot
   * decides whether the result is added to root.
   */
  public static BrandPageItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BrandPageItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (BrandPageItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_brand_page, root, attachToRoot, component);
  }
}
