/*
 * Abstract binding for the brand list item that exposes its RecyclerView and offers static helpers
 * that inflate the layout and return it typed as this class.
 */
package cn.teldatro.youxuanapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.teldatro.youxuanapp.R;

public abstract class BrandItemBinding3 extends ViewDataBinding {

  @NonNull
  public final RecyclerView recycler;

  protected BrandItemBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recycler, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recycler = recycler;
  }

  /**
   * Inflates the item_brand_list layout with the default binding component.
   */
  @NonNull
  public static BrandItemBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the four-argument form with DataBindingUtil's default component. With
    // attachToRoot true the inflated view is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the item_brand_list layout with the given binding component.
   */
  @Deprecated
  @NonNull
  public static BrandItemBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The cast holds because the binding generated for this layout extends this class. If root is
    // null, the inflated view gets no layout params from a parent.
    return (BrandItemBinding3) ViewDataBinding.inflateInternal(inflater, R.layout.item_brand_list,
      root, attachToRoot, component);
  }
}
