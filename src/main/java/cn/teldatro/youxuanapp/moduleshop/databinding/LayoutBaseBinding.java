/*
 * Abstract base for bindings that receive a back image, a recycler view and a title text. Its
 * constructor forwards only the component, the root and the local field count to ViewDataBinding.
 */
package cn.teldatro.youxuanapp.moduleshop.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class LayoutBaseBinding extends ViewDataBinding {

  protected LayoutBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backImage, RecyclerView recyclerView, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
