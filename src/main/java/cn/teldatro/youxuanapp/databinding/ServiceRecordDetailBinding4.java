/*
 * Abstract binding for one service-record detail row that keeps a LinearLayout container and a
 * title text view, and keeps a ServiceRecordDetailBean that a subclass sets through the abstract
 * setter and anyone can read back through the getter.
 */
package cn.teldatro.youxuanapp.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import cn.teldatro.youxuanapp.business.customer.bean.ServiceRecordDetailBean;

public abstract class ServiceRecordDetailBinding4 extends ViewDataBinding {

    public final LinearLayout container;
    public final TextView titleText;
    protected ServiceRecordDetailBean serviceRecordDetail;

    protected ServiceRecordDetailBinding4(Object component, View view, int position, LinearLayout container, TextView descText, TextView valueText) {
        super(component, view, position);
        this.container = container;
        // The descText argument becomes titleText; valueText is taken by position but not kept in
        // a field.
        this.titleText = descText;
    }

    public abstract void setServiceRecordDetail(ServiceRecordDetailBean serviceRecordDetail);

    /**
     * Returns the last bean a subclass stored, or null if none has been set.
     */
    public ServiceRecordDetailBean getServiceRecordDetail() {
        return serviceRecordDetail;
    }
}
