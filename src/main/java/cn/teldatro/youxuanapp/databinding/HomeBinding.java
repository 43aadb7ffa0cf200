package cn.teldatro.youxuanapp.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import cn.teldatro.youxuanapp.business.home.HomePagerViewModel;

/**
 * Base binding for the home page. mViewModel is left for subclasses to set, and each public field
 * holds the view passed in at construction.
 */
public abstract class HomeBinding extends ViewDataBinding {
    protected HomePagerViewModel mViewModel;
    public final de.hdodenhof.circleimageview.CircleImageView avatarImage;
    public final android.widget.ImageView icon;
    public final android.widget.TextView titleContent;
    public final androidx.constraintlayout.widget.ConstraintLayout headerLayout;
    public final net.lucode.hackware.magicindicator.MagicIndicator indicator;
    public final androidx.constraintlayout.widget.ConstraintLayout indicatorLayout;
    public final android.widget.TextView labelText;
    public final android.widget.ImageView imageView;
    public final android.widget.FrameLayout frameLayout;
    public final android.widget.LinearLayout linearLayout;
    public final android.widget.TextView textContent;
    public final android.widget.TextView subText;
    public final android.widget.TextView titlePhone;
    public final androidx.viewpager2.widget.ViewPager2 viewpager;
    /**
     * Subclasses must pass views in this exact order. The seventh, iconImage, is accepted but not
     * stored, while the other fourteen map to fields of the same name.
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
        this.titleContent = titleContent;
        this.headerLayout = headerLayout;
        this.indicator = indicator;
        this.indicatorLayout = indicatorLayout;
        this.labelText = labelText;
        this.imageView = imageView;
        this.frameLayout = frameLayout;
        this.linearLayout = linearLayout;
        this.textContent = textContent;
        this.subText = subText;
        this.titlePhone = titlePhone;
        this.viewpager = viewpager;
    }
}
