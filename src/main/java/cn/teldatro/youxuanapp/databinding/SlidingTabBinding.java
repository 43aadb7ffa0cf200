/*
 * Base binding for a layout with a SlidingTabLayout and a ViewPager; the constructor passes the
 * component, root view and field count to ViewDataBinding.
 */
package cn.teldatro.youxuanapp.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;

public abstract class SlidingTabBinding extends ViewDataBinding {
    protected SlidingTabBinding(Object bindingComponent, View v, int localFieldCount, SlidingTabLayout slidingTabLayout, ViewPager viewPager) {
        super(bindingComponent, v, localFieldCount);
    }
}
