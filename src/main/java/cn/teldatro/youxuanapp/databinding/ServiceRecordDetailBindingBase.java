/*
 * Abstract binding base for a service record detail layout. Its constructor stores a root
 * ConstraintLayout, eight TextViews and a divider, then publishes the eight TextViews again under
 * a second set of names. The ServiceRecordDetailBean goes in through the abstract setBean and
 * comes back out through getBean, which returns mBean.
 */
package cn.teldatro.youxuanapp.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import cn.teldatro.youxuanapp.business.customer.bean.ServiceRecordDetailBean;

public abstract class ServiceRecordDetailBindingBase extends ViewDataBinding {

    public final ConstraintLayout rootLayout;
    public final TextView avatarImage;
    public final TextView nameText;
    public final TextView phoneText;
    public final TextView addressText;
    public final TextView timeText;
    public final TextView statusText;
    public final TextView typeText;
    public final TextView priceText;
    public final View divider;
    // The same views under the names the binding implementation reads them by
    public final TextView tvAfterSalesSn;
    public final TextView tvSnRow;
    public final TextView tvLogisticsCompany;
    public final TextView tvCompanyLabel;
    public final TextView tvTrackingNum;
    public final TextView tvNoLabel;
    public final TextView tvTrackingPrice;
    public final TextView tvCostLabel;
    /**
     * getBean returns this field, so a subclass's setBean must store into it for getBean to report
     * the bean.
     */
    protected ServiceRecordDetailBean mBean;

    /**
     * Arguments are positional: the root first, then the eight TextViews in the order their fields
     * are declared, then the divider.
     */
    protected ServiceRecordDetailBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout rootLayout
        , TextView avatarImage
        , TextView nameText
        , TextView phoneText
        , TextView addressText
        , TextView timeText
        , TextView statusText
        , TextView typeText
        , TextView priceText
        , View divider
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.phoneText = phoneText;
        this.addressText = addressText;
        this.timeText = timeText;
        this.statusText = statusText;
        this.typeText = typeText;
        this.priceText = priceText;
        this.divider = divider;
        // Aliases pair up in declaration order: tvAfterSalesSn is avatarImage, tvSnRow is
        // nameText, and so on through tvCostLabel, which is priceText. Text set through either
        // name shows in the same view.
        this.tvAfterSalesSn = avatarImage;
        this.tvSnRow = nameText;
        this.tvLogisticsCompany = phoneText;
        this.tvCompanyLabel = addressText;
        this.tvTrackingNum = timeText;
        this.tvNoLabel = statusText;
        this.tvTrackingPrice = typeText;
        this.tvCostLabel = priceText;
    }

    /**
     * Abstract, so each layout's binding decides how the bean's values reach its views.
     */
    public abstract void setBean(ServiceRecordDetailBean bean);

    /**
     * Returns null until a bean has been stored in mBean.
     */
    public ServiceRecordDetailBean getBean() {
        return mBean;
    }
}
