/*
 * Abstract ViewDataBinding for a layout built from two RecyclerViews, LinearLayouts and
 * ImageViews. Its constructor hands only the component, root view and local field count to the
 * superclass, and it declares no fields of its own.
 */
package cn.teldatro.youxuanapp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListLayoutBinding extends ViewDataBinding {
  protected ListLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView back, RecyclerView firstRecycle, LinearLayout firstRecycleLl,
      ImageView backDrop, LinearLayout container, RecyclerView secondRecycle,
      LinearLayout secondRecycleLl) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
