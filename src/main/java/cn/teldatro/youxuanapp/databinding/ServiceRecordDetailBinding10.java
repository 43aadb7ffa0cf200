/*
 * Base binding for a service record detail row. It exposes root, order number, status, time and
 * divider views, and holds a bindable ServiceRecordDetailBean. Subclasses implement setDetailBean
 * to store the bean and trigger binding, while getDetailBean reads it back.
 */
package cn.teldatro.youxuanapp.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.teldatro.youxuanapp.business.customer.bean.ServiceRecordDetailBean;

public abstract class ServiceRecordDetailBinding10 extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout clRoot;

    @NonNull
    public final TextView tvOrderSn;

    @NonNull
    public final TextView tvStatus;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final View vDivider;

    /**
     * The bean field is written by the subclass's setDetailBean and read by getDetailBean.
     */
    @Bindable
    protected ServiceRecordDetailBean serviceRecordDetail;

    /**
     * tvExtra is passed in but is not stored in a field; the other views are kept under the same
     * names.
     */
    protected ServiceRecordDetailBinding10(Object obj, View view, int localFieldCount, ConstraintLayout clRoot, TextView tvOrderSn, TextView tvExtra, TextView tvStatus, TextView tvTime, View vDivider) {
        super(obj, view, localFieldCount);
                this.clRoot = clRoot;

                this.tvOrderSn = tvOrderSn;

                this.tvStatus = tvStatus;

                this.tvTime = tvTime;

                this.vDivider = vDivider;
    }

    /**
     * Implementations store the bean, which may be null, and schedule a rebind of the row's views.
     */
    public abstract void setDetailBean(@Nullable ServiceRecordDetailBean detailBean);

    /**
     * Returns whatever the last setDetailBean stored, or null before any call.
     */
    public ServiceRecordDetailBean getDetailBean() {
        return serviceRecordDetail;
    }
}
