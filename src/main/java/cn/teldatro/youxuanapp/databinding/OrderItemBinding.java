/*
 * Base binding for one item in an order list. It exposes title, image, status, spec list, time,
 * count, total and note views, and holds a bindable ChangeSizeViewModel under the name
 * orderHandler. The constructor keeps eight of the views it receives as fields.
 */
package cn.teldatro.youxuanapp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.teldatro.youxuanapp.business.order.viewmodel.ChangeSizeViewModel;
import cn.teldatro.youxuanapp.common.view.spec.view.SpecListLayout;

public abstract class OrderItemBinding extends ViewDataBinding {

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final ImageView ivImage;

    @NonNull
    public final TextView tvStatus;

    @NonNull
    public final SpecListLayout specList;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvCount;

    @NonNull
    public final TextView tvTotal;

    @NonNull
    public final TextView tvNote;

    /**
     * The variable is named orderHandler but typed ChangeSizeViewModel; subclasses read it during
     * binding to reach the view model.
     */
    @Bindable
    protected ChangeSizeViewModel orderHandler;

    /**
     * The container, subtitle and description views are passed in but get no field here. The other
     * views are stored under the same names.
     */
    protected OrderItemBinding(Object obj, View view, int localFieldCount, TextView tvTitle, ConstraintLayout clContainer, ImageView ivImage, TextView tvSubtitle, TextView tvStatus, TextView tvDesc, SpecListLayout specList, TextView tvTime, TextView tvCount, TextView tvTotal, TextView tvNote) {
        super(obj, view, localFieldCount);
                this.tvTitle = tvTitle;

                this.ivImage = ivImage;

                this.tvStatus = tvStatus;

                // SpecListLayout comes from the app's spec view package and is exposed so callers
                // can fill in the item's specifications.
                this.specList = specList;

                this.tvTime = tvTime;

                this.tvCount = tvCount;

                this.tvTotal = tvTotal;

                this.tvNote = tvNote;
    }
}
