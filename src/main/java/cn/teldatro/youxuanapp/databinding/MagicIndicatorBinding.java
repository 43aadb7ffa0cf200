/*
 * Base binding for a layout with a MagicIndicator and a ViewPager; its constructor forwards the
 * component, root view and field count to ViewDataBinding.
 */
package cn.teldatro.youxuanapp.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class MagicIndicatorBinding extends ViewDataBinding {
    protected MagicIndicatorBinding(Object bindingComponent, View v, int localFieldCount, MagicIndicator magicIndicator, ViewPager viewPager) {
        super(bindingComponent, v, localFieldCount);
    }
}
