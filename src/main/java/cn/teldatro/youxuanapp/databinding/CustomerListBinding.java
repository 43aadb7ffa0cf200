/*
 * Base binding for a customer list layout. It exposes the content container and the title text as
 * public fields, and holds a protected ServiceRecordDetailVM in customer for subclasses to bind
 * from.
 */
package cn.teldatro.youxuanapp.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import cn.teldatro.youxuanapp.business.customer.servicerecord2.ServiceRecordDetailVM;
import cn.teldatro.youxuanapp.common.view.BaseRecyclerView;

public abstract class CustomerListBinding extends ViewDataBinding {

    // region BINDING_FIELDS
    @NonNull
    public final View contentView;
    @NonNull
    public final TextView titleText;

    // endregion

    protected ServiceRecordDetailVM customer;

    protected CustomerListBinding(Object bindingComponent, View root, int localFieldCount,
                                  View contentView, BaseRecyclerView recyclerView, TextView titleText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.contentView = contentView;
        this.titleText = titleText;
    }
}
