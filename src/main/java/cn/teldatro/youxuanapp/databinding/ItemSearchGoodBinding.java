/*
 * Abstract binding base for a search-result goods item layout. It holds nine of the layout's views
 * as public final fields and offers static inflate helpers. Both helpers end in
 * ViewDataBinding.inflateInternal with R.layout.item_search_good and cast the result to this type.
 */
package cn.teldatro.youxuanapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.teldatro.youxuanapp.R;

public abstract class ItemSearchGoodBinding extends ViewDataBinding {
    public final TextView dot;
    public final ImageView imageView;
    public final TextView goodPrice;
    public final TextView goodTitle;
    public final TextView marketPrice;
    public final TextView outSoon;
    public final TextView popular;
    public final ImageView soldOut;
    public final TextView tag;
    /**
     * Field names differ from parameter names: acquired becomes dot, imageCoupon becomes imageView
     * and tvTitle becomes tag. Parameter order alone ties each field to a view.
     */
    protected ItemSearchGoodBinding(Object bindingComponent, View root, int localFieldCount
        ,TextView acquired
        ,ImageView imageCoupon
        ,TextView oldprice
        ,TextView pay
        ,TextView pdd
        ,TextView price
        ,TextView quan2
        ,TextView tvVoucherPrice
        ,ImageView jiediao
        ,TextView vipnum
        ,TextView tvTitle) {
        super(bindingComponent, root, localFieldCount);
        this.dot = acquired;
        this.imageView = imageCoupon;
        this.goodPrice = oldprice;
        this.goodTitle = pay;
        this.marketPrice = pdd;
        this.outSoon = quan2;
        this.popular = tvVoucherPrice;
        this.soldOut = jiediao;
        this.tag = tvTitle;
    }
    public static ItemSearchGoodBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Supplies the default component from DataBindingUtil, so callers need not pass one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemSearchGoodBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // attachToRoot keeps its LayoutInflater meaning: when true, the inflated view is added to
        // root.
        return (ItemSearchGoodBinding)ViewDataBinding
            .inflateInternal(inflater, R.layout.item_search_good, root, attachToRoot, bindingComponent);
    }
}
