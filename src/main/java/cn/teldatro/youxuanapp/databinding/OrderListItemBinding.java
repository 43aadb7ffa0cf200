/*
 * Base binding for an order list item: it holds a divider, a title text and a RecyclerView, plus a
 * protected ChangeAddressViewModel for subclasses to set.
 */
package cn.teldatro.youxuanapp.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.teldatro.youxuanapp.business.order.viewmodel.ChangeAddressViewModel;

public abstract class OrderListItemBinding extends ViewDataBinding {

    public final View divider;

    public final TextView tvTitle;

    public final RecyclerView rvList;

    // The list under the name the change-address screen reads (its id).
    public final RecyclerView rv;

    protected ChangeAddressViewModel mViewModel;

    protected OrderListItemBinding(Object _bindingComponent, View _root, int _localFieldCount, View divider, TextView tvTitle, RecyclerView rvList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.tvTitle = tvTitle;
        this.rvList = rvList;
        // Both fields hold the same RecyclerView instance, so changes made through either name
        // affect the one view.
        this.rv = rvList;
    }

}
