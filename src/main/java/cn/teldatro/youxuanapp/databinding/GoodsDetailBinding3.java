/*
 * Exposes the LinearLayout container of a goods-detail layout and keeps a protected
 * GoodsDetailViewModel slot for subclasses; the constructor stores the container after the base
 * ViewDataBinding setup.
 */
package cn.teldatro.youxuanapp.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import cn.teldatro.youxuanapp.business.goodsdetail.GoodsDetailViewModel;

public abstract class GoodsDetailBinding3 extends ViewDataBinding {

    public final LinearLayout container;

    protected GoodsDetailViewModel mViewModel;

    protected GoodsDetailBinding3(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
    }

}
