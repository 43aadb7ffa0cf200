/*
 * Abstract binding base that stores the image view and the DetailTouchLinearLayout passed in by a
 * subclass, and keeps a protected LayoutTwo slot that nothing in this class assigns.
 */
package cn.teldatro.youxuanapp.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import cn.teldatro.youxuanapp.business.home.model.LayoutTwo;
import cn.teldatro.youxuanapp.common.view.DetailTouchLinearLayout;

public abstract class LayoutTwoBindingBase extends ViewDataBinding {

    public final ImageView ivImage;
    public final DetailTouchLinearLayout touchLayout;
    protected LayoutTwo mLayoutTwo;

    /**
     * Arguments are positional: the image view must come before the touch layout.
     */
    protected LayoutTwoBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivImage
        , DetailTouchLinearLayout touchLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivImage = ivImage;
        this.touchLayout = touchLayout;
    }
}
