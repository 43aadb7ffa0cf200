/*
 * Abstract binding base for an on-sale intro layout with an app bar, toolbar and icon list. The
 * constructor keeps four of its views, each under two field names. mViewModel holds an
 * IntroViewModel and is never assigned by this class.
 */
package cn.teldatro.youxuanapp.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import cn.teldatro.youxuanapp.business.onsale.intro.IntroViewModel;

public abstract class OnSaleIntroBinding extends ViewDataBinding {
    public final android.widget.ImageView imagePic;
    public final android.widget.TextView introTitle;
    public final android.widget.TextView onSaleTitle;
    public final android.widget.TextView tvMore;
    public final android.widget.ImageView iconImage;
    public final android.widget.TextView titleText;
    public final android.widget.TextView subtitleText;
    public final android.widget.TextView moreText;
    protected IntroViewModel mViewModel;
    protected OnSaleIntroBinding(Object bindingComponent, View root, int localFieldCount
        ,com.google.android.material.appbar.AppBarLayout appbar
        ,android.widget.ImageView imagePic
        ,android.widget.TextView introTitle
        ,android.widget.TextView onSaleTitle
        ,androidx.recyclerview.widget.RecyclerView rvIcon
        ,androidx.appcompat.widget.Toolbar toolbar
        ,android.widget.TextView tvMore
        ,android.widget.LinearLayout vCollaps) {
        super(bindingComponent, root, localFieldCount);
        this.imagePic = imagePic;
        this.introTitle = introTitle;
        this.onSaleTitle = onSaleTitle;
        this.tvMore = tvMore;
        // iconImage, titleText, subtitleText and moreText are aliases of imagePic, introTitle,
        // onSaleTitle and tvMore, so writing through either name affects the same widget.
        this.iconImage = imagePic;
        this.titleText = introTitle;
        this.subtitleText = onSaleTitle;
        this.moreText = tvMore;
    }
}
