/*
 * Abstract data-binding base for the cart layout that includes a footer binding. Its constructor
 * accepts every view of that layout but keeps only addressBinding and passes the root and local
 * field count to ViewDataBinding. It also holds mViewHandler, a bindable click callback that
 * subclasses set and read, such as CartAddressBinding through setViewHandler.
 */
package cn.teldatro.youxuanapp.moduleshop.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.teldatro.youxuanapp.common.viewmodel.ClickCallback;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class CartBindingBase extends ViewDataBinding {

    @NonNull
    public final ShopCartFooterBinding addressBinding;
    /**
     * Marked bindable; it is written directly by subclass setters, and nothing in this class reads
     * it.
     */
    @Bindable
    protected ClickCallback mViewHandler;
    protected CartBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout rootLayout, ImageButton backImage, ShopCartFooterBinding addressBinding,
        ShopCartHeaderBinding titleBinding, SmartRefreshLayout refreshLayout, RecyclerView cartList,
        TextView titleText, TextView rightText, TextView emptyText, TextView iconText) {
        super(_bindingComponent, _root, _localFieldCount);
        // The other view parameters are accepted for the signature but are not stored here.
        this.addressBinding = addressBinding;
    }
}
