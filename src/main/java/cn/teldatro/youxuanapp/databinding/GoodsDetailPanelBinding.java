/*
 * Base binding for a goods detail panel. It exposes the root ConstraintLayout, an icon and a
 * divider, and holds a bindable GoodsDetailViewModel. The constructor keeps three of the views it
 * receives as fields.
 */
package cn.teldatro.youxuanapp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.teldatro.youxuanapp.business.goodsdetail.GoodsDetailViewModel;

public abstract class GoodsDetailPanelBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout clRoot;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final View vDivider;

    /**
     * Bindable view model shared with the goods detail screen; subclasses read it during binding.
     */
    @Bindable
    protected GoodsDetailViewModel viewModel;

    /**
     * Of the six views passed in, clRoot, ivIcon and vDivider are kept as fields.
     */
    protected GoodsDetailPanelBinding(Object obj, View view, int localFieldCount, ConstraintLayout clRoot, ImageView ivIcon, LinearLayout llHead, LinearLayout llFoot, RecyclerView rvItems, View vDivider) {
        super(obj, view, localFieldCount);
                this.clRoot = clRoot;

                this.ivIcon = ivIcon;

                this.vDivider = vDivider;
    }
}
