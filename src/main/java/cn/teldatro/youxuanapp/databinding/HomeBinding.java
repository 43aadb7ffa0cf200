/*
 * Abstract binding base for a home page layout. It keeps the HomePagerViewModel a subclass binds
 * in mViewModel and exposes the layout's views as public final fields. The constructor maps its
 * view parameters to field names that often differ from the parameter names, so callers reach a
 * widget only by the field name. For example, the indicator parameter becomes firstTab and
 * viewpager becomes vp2.
 */
package cn.teldatro.youxuanapp.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import cn.teldatro.youxuanapp.business.home.HomePagerViewModel;

public abstract class HomeBinding extends ViewDataBinding {
    /**
     * This class never assigns it, so it stays null unless a subclass does.
     */
    protected HomePagerViewModel mViewModel;
    public final de.hdodenhof.circleimageview.CircleImageView avatarImage;
    public final android.widget.ImageView icon;
    public final android.widget.TextView titleText;
    public final androidx.constraintlayout.widget.ConstraintLayout search;
    public final net.lucode.hackware.magicindicator.MagicIndicator firstTab;
    public final androidx.constraintlayout.widget.ConstraintLayout secondaryLayout;
    public final android.widget.TextView subtitleText;
    public final android.widget.ImageView badgeIcon;
    public final android.widget.FrameLayout frameContainer;
    public final android.widget.LinearLayout containerLayout;
    public final android.widget.TextView thirdText;
    public final android.widget.TextView secondText;
    public final android.widget.TextView titlePhone;
    public final androidx.viewpager2.widget.ViewPager2 vp2;
    /**
     * Parameter order is the contract with the concrete binding that casts each slot of its
     * bindings array. Neighbours of the same type, such as titleContent and labelText, could be
     * swapped without a compile error.
     */
    protected HomeBinding(Object bindingComponent, View root, int localFieldCount
        ,de.hdodenhof.circleimageview.CircleImageView avatarImage
        ,android.widget.ImageView icon
        ,android.widget.TextView titleContent
        ,androidx.constraintlayout.widget.ConstraintLayout headerLayout
        ,net.lucode.hackware.magicindicator.MagicIndicator indicator
        ,androidx.constraintlayout.widget.ConstraintLayout indicatorLayout
        ,android.widget.ImageView iconImage
        ,android.widget.TextView labelText
        ,android.widget.ImageView imageView
        ,android.widget.FrameLayout frameLayout
        ,android.widget.LinearLayout linearLayout
        ,android.widget.TextView textContent
        ,android.widget.TextView subText
        ,android.widget.TextView titlePhone
        ,androidx.viewpager2.widget.ViewPager2 viewpager) {
        super(bindingComponent, root, localFieldCount);
        this.avatarImage = avatarImage;
        this.icon = icon;
        this.titleText = titleContent;
        // search holds the ConstraintLayout passed as headerLayout, and secondaryLayout holds the
        // one passed as indicatorLayout, so these two fields are told apart only by parameter
        // position.
        this.search = headerLayout;
        this.firstTab = indicator;
        this.secondaryLayout = indicatorLayout;
        this.subtitleText = labelText;
        this.badgeIcon = imageView;
        this.frameContainer = frameLayout;
        this.containerLayout = linearLayout;
        this.thirdText = textContent;
        this.secondText = subText;
        this.titlePhone = titlePhone;
        this.vp2 = viewpager;
    }
}
