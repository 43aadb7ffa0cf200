/*
 * Abstract binding base for a bottom-navigation layout. Its constructor stores the root
 * ConstraintLayout, a divider view, a LottieNavBottomView and a ViewPager2 in public final fields,
 * so callers can reach them after inflation. A protected MainViewModel field is left for a
 * subclass to set.
 */
package cn.teldatro.youxuanapp.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import cn.teldatro.youxuanapp.business.MainViewModel;
import cn.teldatro.youxuanapp.common.widget.LottieNavBottomView;

public abstract class BottomNavBinding extends ViewDataBinding {

    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public final View dividerView;

    public final LottieNavBottomView bottomNavView;

    public final androidx.viewpager2.widget.ViewPager2 viewpager;

    protected MainViewModel viewModel;

    protected BottomNavBinding(Object _bindingComponent, View root, int localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout, View dividerView, LottieNavBottomView bottomNavView, androidx.viewpager2.widget.ViewPager2 viewPager
        ) {
        super(_bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;

        this.dividerView = dividerView;

        this.bottomNavView = bottomNavView;

        this.viewpager = viewPager;


    }

}
