/*
 * Base binding for a service record detail layout, keeping the root layout, six record text views,
 * a divider and two ServiceRecordDetailBean fields for subclasses.
 */
package cn.teldatro.youxuanapp.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import cn.teldatro.youxuanapp.business.customer.bean.ServiceRecordDetailBean;

/**
 * Base binding for a service record detail. setRecord hands the record to setBean, which
 * subclasses implement.
 */
public abstract class ServiceRecordDetailBinding7 extends ViewDataBinding {
  public final ConstraintLayout rootLayout;

  public final TextView statusText;

  public final TextView timeText;

  public final TextView phoneText;

  public final TextView addressText;

  public final TextView remarkText;

  public final TextView amountText;

  public final View divider;

  protected ServiceRecordDetailBean record;

  protected ServiceRecordDetailBean mBean;

  /**
   * phoneLabel and amountLabel are accepted but not stored. Most parameters are TextViews, so
   * subclasses must pass them in exactly this order, because a swap still compiles.
   */
  protected ServiceRecordDetailBinding7(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout rootLayout, TextView statusText, TextView timeText,
      TextView phoneText, TextView phoneLabel, TextView addressText, TextView remarkText,
      TextView amountText, TextView amountLabel, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.statusText = statusText;
    this.timeText = timeText;
    this.phoneText = phoneText;
    this.addressText = addressText;
    this.remarkText = remarkText;
    this.amountText = amountText;
    this.divider = divider;
  }

  public void setRecord(ServiceRecordDetailBean record) {
    setBean(record);
  }

  public abstract void setBean(ServiceRecordDetailBean bean);

  /**
   * Reads mBean rather than record, so the result depends on what the subclass's setBean stores.
   * Nothing in this class writes the record field.
   */
  public ServiceRecordDetailBean getRecord() {
    return mBean;
  }
}
