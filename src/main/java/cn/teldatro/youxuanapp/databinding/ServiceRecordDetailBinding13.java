/*
 * Holds the consult row's root, three value texts and divider for a concrete binding. It also
 * holds the bean given to setBean, which getBean returns; before one is stored, getBean returns
 * null.
 */
package cn.teldatro.youxuanapp.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import cn.teldatro.youxuanapp.business.customer.bean.ServiceRecordDetailBean;

/**
 * Binding base of item_service_record_detail_consult: the consulted content, and the order number
 * with its title, which show only when there is one.
 */
public abstract class ServiceRecordDetailBinding13 extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    public final TextView valueText1;
    public final TextView valueText2;
    public final TextView valueText3;
    public final View divider;

    protected ServiceRecordDetailBean mBean;

    /**
     * Views arrive in the order root, valueText3, contentTitle, valueText2, valueText1, divider.
     * The fields are assigned by parameter name, so a subclass must pass its slots in that order.
     */
    protected ServiceRecordDetailBinding13(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout rootLayout, TextView valueText3, TextView contentTitle, TextView valueText2,
            TextView valueText1, View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.valueText1 = valueText1;
        this.valueText2 = valueText2;
        this.valueText3 = valueText3;
        this.divider = divider;
    }

    public abstract void setBean(ServiceRecordDetailBean bean);

    public ServiceRecordDetailBean getBean() {
        return mBean;
    }
}
