/*
 * Abstract binding for a service-record detail layout that exposes a ConstraintLayout and four
 * TextViews as public final fields, and keeps a ServiceRecordDetailBean for getServiceRecordDetail
 * to return. Subclasses implement setServiceRecordDetail, the entry point for binding a bean. The
 * constructor forwards the component, root view and local field count to ViewDataBinding before
 * storing the views.
 */
package cn.teldatro.youxuanapp.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import cn.teldatro.youxuanapp.business.customer.bean.ServiceRecordDetailBean;

public abstract class ServiceRecordDetailBinding6 extends ViewDataBinding {
  public final ConstraintLayout rootLayout;

  public final TextView titleText;

  public final TextView statusText;

  public final TextView timeText;

  public final TextView remarkText;

  /**
   * Null until something assigns it. getServiceRecordDetail returns it as is.
   */
  protected ServiceRecordDetailBean serviceRecordDetail;

  protected ServiceRecordDetailBinding6(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, TextView titleText, TextView titleText1, TextView statusText,
      TextView timeText, TextView remarkText, TextView remarkText1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.statusText = statusText;
    this.timeText = timeText;
    this.remarkText = remarkText;
  }

  public abstract void setServiceRecordDetail(ServiceRecordDetailBean serviceRecordDetail);

  public ServiceRecordDetailBean getServiceRecordDetail() {
    return serviceRecordDetail;
  }
}
