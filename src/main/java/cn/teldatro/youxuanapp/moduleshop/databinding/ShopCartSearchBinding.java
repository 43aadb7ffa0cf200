/*
 * Abstract data-binding base for the cart search bar. Of the seven views passed to the
 * constructor, it keeps only the hint and submit text views, alongside a click listener for
 * subclasses to bind.
 */
package cn.teldatro.youxuanapp.moduleshop.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ShopCartSearchBinding extends ViewDataBinding {
    public final TextView hintView;
    public final TextView submitView;
    protected View.OnClickListener clickListener;

    protected ShopCartSearchBinding(Object bindingComponent, View root, int localFieldCount
        , EditText inputView, ImageView scanView, ConstraintLayout searchBarLayout, TextView hintView
        , TextView favoritesView, TextView submitView, TextView orderView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.hintView = hintView;
        this.submitView = submitView;
    }

}
