/*
 * Gives typed access to a reminder layout's title, content and button text views, and keeps a
 * protected GoodsDetailRemindBean slot for subclasses to fill.
 */
package cn.teldatro.youxuanapp.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import cn.teldatro.youxuanapp.business.goodsdetail.model.GoodsDetailRemindBean;

public abstract class GoodsDetailRemindBinding extends ViewDataBinding {

    public final TextView tvRemindTitle;

    public final TextView tvRemindContent;

    public final TextView tvRemindButton;

    /**
     * Null until a subclass stores a bean.
     */
    protected GoodsDetailRemindBean mRemind;

    protected GoodsDetailRemindBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvRemindTitle, TextView tvRemindContent, TextView tvRemindButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvRemindTitle = tvRemindTitle;
        this.tvRemindContent = tvRemindContent;
        this.tvRemindButton = tvRemindButton;
    }

}
