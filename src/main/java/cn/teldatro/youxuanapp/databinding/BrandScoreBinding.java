/*
 * Holds the four text views of the brand score item layout and inflates that layout. The fields
 * quality, price, style and afterSale refer to the same views as scoreText, subtitleText,
 * remarkText and titleText, so writing through either name changes one view.
 */
package cn.teldatro.youxuanapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.teldatro.youxuanapp.R;

public abstract class BrandScoreBinding extends ViewDataBinding {
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView scoreText;
    public final TextView remarkText;
    public final TextView quality;
    public final TextView price;
    public final TextView style;
    public final TextView afterSale;

    protected BrandScoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                TextView titleText, TextView subtitleText, TextView scoreText, TextView remarkText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.scoreText = scoreText;
        this.remarkText = remarkText;
        // The aliases come from the same constructor arguments, so each pair stays bound to one
        // view.
        this.quality = scoreText;
        this.price = subtitleText;
        this.style = remarkText;
        this.afterSale = titleText;
    }

    public static BrandScoreBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component and delegates the inflation and the cast to
        // the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BrandScoreBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // inflateInternal inflates item_brand_score. The cast holds only if that layout's binding
        // extends this class.
        return (BrandScoreBinding) inflateInternal(inflater, R.layout.item_brand_score, root, attachToRoot, component);
    }
}
