/*
 * Abstract binding base for a layout holding one NiceImageView and an AfterSalesCommentImage item;
 * setItem is left to a subclass, and getItem returns mItem, which this class never assigns.
 */
package cn.teldatro.youxuanapp.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import cn.teldatro.youxuanapp.business.aftersale.bean.AfterSalesCommentImage;

public abstract class AfterSalesCommentImageBinding extends ViewDataBinding {
    public final cn.teldatro.youxuanapp.common.widget.NiceImageView image;
    public final cn.teldatro.youxuanapp.common.widget.NiceImageView imageView;
    protected AfterSalesCommentImage mItem;
    protected AfterSalesCommentImageBinding(Object bindingComponent, View root, int localFieldCount
        ,cn.teldatro.youxuanapp.common.widget.NiceImageView image) {
        super(bindingComponent, root, localFieldCount);
        this.image = image;
        // imageView and image reference the same view object, so either field reaches the one
        // widget.
        this.imageView = image;
    }
    public abstract void setItem(AfterSalesCommentImage Item);
    public AfterSalesCommentImage getItem() {
        return mItem;
    }
}
