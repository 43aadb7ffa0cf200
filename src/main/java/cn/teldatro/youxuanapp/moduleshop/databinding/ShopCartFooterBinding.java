/*
 * Abstract data-binding base for the cart footer: it exposes the root ConstraintLayout and holds
 * the click listener that the subclass attaches to that root when bindings run.
 */
package cn.teldatro.youxuanapp.moduleshop.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ShopCartFooterBinding extends ViewDataBinding {
    public final ConstraintLayout rootView;
    protected View.OnClickListener clickListener;

    protected ShopCartFooterBinding(Object bindingComponent, View root, int localFieldCount
        , ConstraintLayout rootView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.rootView = rootView;
    }

}
