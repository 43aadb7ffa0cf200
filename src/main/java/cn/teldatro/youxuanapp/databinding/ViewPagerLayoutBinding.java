/*
 * Abstract binding for a layout holding a FrameLayout root and a ViewPager2; its constructor
 * passes only the component, root view and field count to ViewDataBinding and keeps neither view
 * in a field.
 */
package cn.teldatro.youxuanapp.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

public abstract class ViewPagerLayoutBinding extends ViewDataBinding {

    protected ViewPagerLayoutBinding(Object component, View view, int position, FrameLayout rootLayout, ViewPager2 pager) {
        super(component, view, position);
    }
}
