/*
 * Abstract binding for a service record detail screen that exposes a container, a list and a
 * TextView, plus a ServiceRecordDetailBean held in mRecord. rvImg and tvImgTitle are second names
 * for rvRecords and tvEmpty, so each pair points at the same view.
 */
package cn.teldatro.youxuanapp.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.teldatro.youxuanapp.business.customer.bean.ServiceRecordDetailBean;

public abstract class ServiceRecordDetailBinding extends ViewDataBinding {
  public final LinearLayout llContainer;

  public final RecyclerView rvRecords;

  public final TextView tvEmpty;
  public final RecyclerView rvImg;
  public final TextView tvImgTitle;

  protected ServiceRecordDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llContainer, RecyclerView rvRecords, TextView tvEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llContainer = llContainer;
    this.rvRecords = rvRecords;
    this.tvEmpty = tvEmpty;
    this.rvImg = rvRecords;
    this.tvImgTitle = tvEmpty;
  }

  public abstract void setRecord(ServiceRecordDetailBean record);

  protected ServiceRecordDetailBean mRecord;

  /**
   * Returns whatever an implementation of setRecord stored in mRecord, or null before that.
   */
  public ServiceRecordDetailBean getRecord() {
    return mRecord;
  }
}
