/*
 * Abstract base that holds thirteen view references plus the product and clickListener variables
 * for a cart-row binding. A subclass passes in the views from its bindings array, implements the
 * two setters, and reads these fields in its own executeBindings. The getters return whatever the
 * fields currently hold, which is null until something assigns them.
 */
package cn.teldatro.youxuanapp.moduleshop.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class CartItemBaseBinding extends ViewDataBinding {

    // fields
    public final LinearLayout container;
    /**
     * Like container above it, each view field is final and set once by the constructor, so it
     * refers to the same view for the binding's whole life.
     */
    public final ConstraintLayout contentLayout;
    public final ConstraintLayout bottomLayout;
    public final LinearLayout priceLayout;
    public final ImageButton checkButton;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView priceText;
    public final TextView originalPriceText;
    public final TextView countText;
    public final TextView stockText;
    public final TextView specText;
    public final TextView deleteText;

    // variables
    protected android.view.View.OnClickListener clickListener;
    /**
     * Protected so subclass setters can write these fields and executeBindings can read them; each
     * stays null until it is assigned.
     */
    protected cn.teldatro.youxuanapp.moduleshop.shopcart.adapter.ShopcartItem.BrandHeader product;

    // setters
    public abstract void setClickListener(@androidx.annotation.Nullable android.view.View.OnClickListener clickListener);
    public abstract void setProduct(@androidx.annotation.Nullable cn.teldatro.youxuanapp.moduleshop.shopcart.adapter.ShopcartItem.BrandHeader product);

    @androidx.annotation.Nullable
    public android.view.View.OnClickListener getClickListener() {
        return clickListener;
    }

    @androidx.annotation.Nullable
    public cn.teldatro.youxuanapp.moduleshop.shopcart.adapter.ShopcartItem.BrandHeader getProduct() {
        return product;
    }

    /**
     * Receives the views in the order listed here, each cast by the subclass from its bindings
     * array. _localFieldCount goes to ViewDataBinding and sets how many observable fields it can
     * track.
     */
    protected CartItemBaseBinding(Object _bindingComponent, View _root,
                                  int _localFieldCount
            , android.widget.LinearLayout container
            , androidx.constraintlayout.widget.ConstraintLayout contentLayout
            , androidx.constraintlayout.widget.ConstraintLayout bottomLayout
            , android.widget.LinearLayout priceLayout
            , android.widget.ImageButton checkButton
            , android.widget.TextView titleText
            , android.widget.TextView subtitleText
            , android.widget.TextView priceText
            , android.widget.TextView originalPriceText
            , android.widget.TextView countText
            , android.widget.TextView unusedView
            , android.widget.TextView stockText
            , android.widget.TextView specText
            , android.widget.TextView deleteText
    ) {
        super(_bindingComponent, _root, _localFieldCount);

        this.container = container;
        this.contentLayout = contentLayout;
        this.bottomLayout = bottomLayout;
        this.priceLayout = priceLayout;
        this.checkButton = checkButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.originalPriceText = originalPriceText;
        this.countText = countText;
        this.stockText = stockText;
        this.specText = specText;
        this.deleteText = deleteText;

    }
}
