/*
 * Abstract base for service-record detail bindings that keeps four views as public fields along
 * with the bound ServiceRecordDetailBean. Implementations provide setBean, and getBean returns the
 * bean they stored in mBean.
 */
package cn.teldatro.youxuanapp.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import cn.teldatro.youxuanapp.business.customer.bean.ServiceRecordDetailBean;

public abstract class ServiceRecordBaseBinding extends ViewDataBinding {

	protected ServiceRecordDetailBean mBean;
	public final TextView contentView;
	public final TextView titleView;
	public final View dividerView;
	public final ConstraintLayout rootLayout;

	protected ServiceRecordBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
			ConstraintLayout rootLayout, TextView contentView, TextView txt1, TextView titleView,
			TextView txt2, View dividerView) {
		super( _bindingComponent, _root, _localFieldCount);
		this.rootLayout = rootLayout;
		this.contentView = contentView;
		this.titleView = titleView;
		this.dividerView = dividerView;
	}

	/**
	 * getBean returns whatever an implementation stored in mBean, so it returns null until this
	 * method has stored a bean.
	 */
	public abstract void setBean(ServiceRecordDetailBean Bean);



	public ServiceRecordDetailBean getBean() {
	    return mBean;
	}
}
