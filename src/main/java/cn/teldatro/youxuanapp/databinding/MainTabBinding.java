/*
 * Abstract binding base for a main tab layout with a NoScrollViewPager and tab views. Its
 * constructor passes only the binding component, root and local field count to ViewDataBinding and
 * keeps no view references.
 */
package cn.teldatro.youxuanapp.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class MainTabBinding extends ViewDataBinding {
    protected MainTabBinding(Object bindingComponent, View root, int localFieldCount
        ,android.widget.ImageView iconFirst
        ,android.widget.TextView labelFirst
        ,android.widget.RelativeLayout tabFirst
        ,android.widget.RelativeLayout tabSecond
        ,android.widget.TextView textFirst
        ,android.widget.TextView textSecond
        ,android.widget.TextView textThird
        ,cn.teldatro.youxuanapp.common.widget.NoScrollViewPager viewpager) {
        super(bindingComponent, root, localFieldCount);
    }
}
