/*
 * Abstract binding base that keeps a spec dialog's container layout and title text from its
 * constructor arguments, and holds a view model reference that subclasses set through
 * setViewModel.
 */
package cn.teldatro.youxuanapp.common.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import cn.teldatro.youxuanapp.common.base.BaseViewModel;

public abstract class SpecDialogBaseBinding extends ViewDataBinding {

    public final LinearLayout mContainer;

    public final TextView mTitleText;

    protected BaseViewModel mBaseViewModel;

    protected SpecDialogBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout container, ImageView ivClose, TextView tvTitle, Button btnConfirm) {
        super(_bindingComponent, _root, _localFieldCount);
        mContainer = container;
        mTitleText = tvTitle;
    }

    public abstract void setViewModel(BaseViewModel vm);

    /**
     * Returns whatever mBaseViewModel holds; nothing in this class assigns it, so it stays null
     * unless a subclass sets it.
     */
    public BaseViewModel getViewModel() {
        return mBaseViewModel;
    }

}
