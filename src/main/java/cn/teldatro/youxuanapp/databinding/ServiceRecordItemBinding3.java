/*
 * Declares the binding for one service record row, exposing six views and a ServiceRecordBean. A
 * subclass implements setRecord, and getRecord returns the stored record. The container field
 * holds the view passed as product, not the ConstraintLayout argument.
 */
package cn.teldatro.youxuanapp.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import cn.teldatro.youxuanapp.business.customer.bean.ServiceRecordBean;

public abstract class ServiceRecordItemBinding3 extends ViewDataBinding {
  public final View container;

  public final TextView nameText;

  public final TextView phoneText;

  public final TextView timeText;

  public final TextView statusText;

  public final TextView amountText;

  /**
   * Null until a subclass's setRecord assigns it.
   */
  protected ServiceRecordBean record;

  protected ServiceRecordItemBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, View product, TextView name, TextView phone, TextView serviceTime,
      TextView status, TextView amount) {
    super(_bindingComponent, _root, _localFieldCount);
    // Takes the product argument, so container refers to that view.
    this.container = product;
    this.nameText = name;
    this.phoneText = phone;
    this.timeText = serviceTime;
    this.statusText = status;
    this.amountText = amount;
  }

  public abstract void setRecord(ServiceRecordBean record);

  public ServiceRecordBean getRecord() {
    return record;
  }
}
