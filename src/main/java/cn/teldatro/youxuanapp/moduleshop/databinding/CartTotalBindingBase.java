/*
 * Abstract data-binding base for a cart total layout. It holds the root ConstraintLayout and four
 * text views that subclasses supply through the constructor, plus a bindable
 * ShopCartConfirmViewModel handler. backImage and checkImage are accepted by the constructor but
 * not stored, so subclasses must keep their own references if they need those views.
 */
package cn.teldatro.youxuanapp.moduleshop.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.teldatro.youxuanapp.moduleshop.shopcart.checkout.ShopCartConfirmViewModel;

public abstract class CartTotalBindingBase extends ViewDataBinding {

    @NonNull
        public final ConstraintLayout rootLayout;
    @NonNull
        public final TextView titleView;
    @NonNull
        public final TextView priceView;
    @NonNull
        public final TextView totalView;
    @NonNull
        public final TextView tipsView;
    /**
     * Marked bindable; subclasses assign it, and nothing in this class reads it.
     */
    @Bindable
    protected ShopCartConfirmViewModel mViewHandler;
    protected CartTotalBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout rootLayout, ImageView backImage, ImageView checkImage, TextView titleView,
        TextView priceView, TextView totalView, TextView tipsView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.titleView = titleView;
        this.priceView = priceView;
        this.totalView = totalView;
        this.tipsView = tipsView;
    }
}
