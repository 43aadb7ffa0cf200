/*
 * Abstract binding that exposes the banner widget of a goods-detail header and leaves room for a
 * goods-detail view model held under two field names.
 */
package cn.teldatro.youxuanapp.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import cn.teldatro.youxuanapp.business.goodsdetail.GoodsDetailViewModel;

import com.youth.banner.Banner;

public abstract class GoodsDetailBannerBinding extends ViewDataBinding {

    public final Banner banner;
    /**
     * Both fields have the same type and are only declared here, so each starts as null until a
     * subclass stores a value.
     */
    protected GoodsDetailViewModel goodsDetailHandler;
    protected GoodsDetailViewModel mViewModel;

    protected GoodsDetailBannerBinding(Object component, View view, int position, Banner banner) {
        super(component, view, position);
        this.banner = banner;
    }
}
