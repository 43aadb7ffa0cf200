/*
 * Abstract binding base for an order-detail layout. It forwards the binding component, root and
 * observed-field count to ViewDataBinding. It keeps the status text, divider, container and remark
 * input as public final fields for callers. Subclasses pass the views in through the protected
 * constructor.
 */
package cn.teldatro.youxuanapp.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.Space;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import cn.teldatro.youxuanapp.business.order.viewmodel.OrderViewModel;

public abstract class OrderDetailBinding2 extends ViewDataBinding {

  public final TextView statusView;

  public final View divider;

  public final View container;

  public final EditText remarkInput;

  /**
   * Held for subclasses; nothing in this class reads or assigns it.
   */
  protected OrderViewModel mViewModel;

  protected OrderDetailBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      TextView statusView, View divider, View container, EditText remarkInput, TextView remarkTitle,
      TextView remarkView, Space space1, Space space2) {
    // _localFieldCount is the number of observed fields a subclass registers, and ViewDataBinding
    // sizes its listener slots from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.statusView = statusView;
    this.divider = divider;
    this.container = container;
    this.remarkInput = remarkInput;
  }
}
