/*
 * Abstract data-binding base for the empty-cart layout; its constructor passes the component, root
 * and field count to ViewDataBinding and stores no views.
 */
package cn.teldatro.youxuanapp.moduleshop.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ShopCartEmptyBinding extends ViewDataBinding {
    protected ShopCartEmptyBinding(Object bindingComponent, View root, int localFieldCount
        , LinearLayout rootView
    ) {
        super(bindingComponent, root, localFieldCount);
    }

}
