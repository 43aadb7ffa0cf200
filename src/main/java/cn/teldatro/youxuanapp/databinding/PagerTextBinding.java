/*
 * Abstract data-binding base for a layout with a refresh image, a ViewPager and a text view. Its
 * constructor passes the binding component, root and local field count to ViewDataBinding.
 */
package cn.teldatro.youxuanapp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

public abstract class PagerTextBinding extends ViewDataBinding {

    protected PagerTextBinding(Object _bindingComponent, View root, int localFieldCount
        , ImageView flashSaleRefresh, ViewPager flashSaleManageViewPager, TextView textView
        ) {
        super(_bindingComponent, root, localFieldCount);
    }

}
