/*
 * Base binding for an order action row. It exposes three divider lines, order number, status,
 * arrow, time, amount and action views, and holds a bindable OrderDetailViewModel2. The
 * constructor stores each displayed view in its own field.
 */
package cn.teldatro.youxuanapp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.teldatro.youxuanapp.business.order.viewmodel.OrderDetailViewModel2;

public abstract class OrderActionBinding extends ViewDataBinding {

    @NonNull
    public final View vLine1;

    @NonNull
    public final View vLine2;

    @NonNull
    public final View vLine3;

    @NonNull
    public final TextView tvOrderSn;

    @NonNull
    public final TextView tvStatus;

    @NonNull
    public final ImageView ivArrow;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvAmount;

    @NonNull
    public final TextView tvAction;

    /**
     * Bindable order detail view model; it is protected, so subclasses read it while binding the
     * row's texts and actions.
     */
    @Bindable
    protected OrderDetailViewModel2 viewModel;

    /**
     * The two Space parameters take part in the layout mapping but are not kept, since nothing is
     * shown in them. Every other view is stored in the field of the same name.
     */
    protected OrderActionBinding(Object obj, View view, int localFieldCount, View vLine1, View vLine2, View vLine3, TextView tvOrderSn, TextView tvStatus, ImageView ivArrow, TextView tvTime, TextView tvAmount, TextView tvAction, Space spaceStart, Space spaceEnd) {
        super(obj, view, localFieldCount);
                this.vLine1 = vLine1;

                this.vLine2 = vLine2;

                this.vLine3 = vLine3;

                this.tvOrderSn = tvOrderSn;

                this.tvStatus = tvStatus;

                this.ivArrow = ivArrow;

                this.tvTime = tvTime;

                this.tvAmount = tvAmount;

                this.tvAction = tvAction;
    }
}
