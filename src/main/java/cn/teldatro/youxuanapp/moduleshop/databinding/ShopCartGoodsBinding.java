/*
 * Abstract data-binding base for one goods row in the cart. It keeps four text views, the
 * selection callback and the OrderConfirmViewModel that the subclass reads when binding. The
 * layout, icon and count-description views passed to the constructor are not kept in fields.
 */
package cn.teldatro.youxuanapp.moduleshop.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import cn.teldatro.youxuanapp.common.viewmodel.ClickCallback;
import cn.teldatro.youxuanapp.moduleshop.shopcart.checkout.OrderConfirmViewModel;

public abstract class ShopCartGoodsBinding extends ViewDataBinding {
    public final TextView nameView;
    public final TextView priceView;
    public final TextView countView;
    public final TextView stockView;
    protected ClickCallback selectionCallback;
    protected OrderConfirmViewModel skuViewModel;

    protected ShopCartGoodsBinding(Object bindingComponent, View root, int localFieldCount
            , ConstraintLayout rootLayout, ImageView iconView, ImageView countDescView, TextView nameView
            , TextView priceView, TextView countView, TextView stockView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.nameView = nameView;
        this.priceView = priceView;
        this.countView = countView;
        this.stockView = stockView;
    }

}
