/*
 * Abstract binding base holding the included search-bar binding under two names, tabBar and
 * layoutSearch, which refer to the same SearchBarLayoutBinding object.
 */
package cn.teldatro.youxuanapp.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;

public abstract class MainTabsBindingBase extends ViewDataBinding {

    public final SearchBarLayoutBinding tabBar;

    public final SearchBarLayoutBinding layoutSearch;


    /**
     * Parameter order is fixed: the search bar binding first, then the tab layout, then the pager.
     */
    protected MainTabsBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , SearchBarLayoutBinding tabBar
        , SlidingTabLayout tabs
        , ViewPager pager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabBar = tabBar;
        this.layoutSearch = tabBar;
    }
}
