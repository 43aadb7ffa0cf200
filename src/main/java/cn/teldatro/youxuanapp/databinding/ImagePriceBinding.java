/*
 * Abstract base that exposes three views and a bindable ItemStateHolder, and offers static inflate
 * helpers. Callers inflate item_image_price through inflate, which returns the concrete subclass
 * that the data-binding mapper builds for that layout. They then pass a state holder to
 * setViewModel, which the subclass implements.
 */
package cn.teldatro.youxuanapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.teldatro.youxuanapp.R;
import cn.teldatro.youxuanapp.business.popular.PopularGoodsAdapter;
import cn.teldatro.youxuanapp.common.view.GoodsPriceView;
import cn.teldatro.youxuanapp.common.widget.AdjustNiceView;

/**
 * Base binding for item_image_price: the goods image, its price and the struck-through market
 * price, bound to the row's ItemStateHolder.
 */
public abstract class ImagePriceBinding extends ViewDataBinding {

    @NonNull
    public final AdjustNiceView adjustNiceView;

    @NonNull
    public final TextView tvMarketPrice;

    @NonNull
    public final GoodsPriceView priceView;

    @Bindable
    protected PopularGoodsAdapter.GoodsViewHolder.ItemStateHolder mViewModel;

    protected ImagePriceBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AdjustNiceView adjustNiceView, TextView tvMarketPrice, GoodsPriceView priceView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adjustNiceView = adjustNiceView;
        this.tvMarketPrice = tvMarketPrice;
        this.priceView = priceView;
    }

    /**
     * Null is accepted, as the annotation states.
     */
    public abstract void setViewModel(@Nullable PopularGoodsAdapter.GoodsViewHolder.ItemStateHolder viewModel);

    @Nullable
    public PopularGoodsAdapter.GoodsViewHolder.ItemStateHolder getViewModel() {
        // Returns whatever the subclass last stored, null before any set.
        return mViewModel;
    }

    @NonNull
    public static ImagePriceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent, which is null unless one has been set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ImagePriceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and returns the binding registered for it. With
        // attachToRoot true the new view is added to root.
        return ViewDataBinding.<ImagePriceBinding>inflateInternal(inflater, R.layout.item_image_price, root, attachToRoot, component);
    }
}
