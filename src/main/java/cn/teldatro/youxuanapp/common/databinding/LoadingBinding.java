/*
 * Holds the five title bar views, each assigned once in the constructor, and a view model slot. A
 * concrete subclass fills the view model through setViewModel and runs the bindings. Callers reach
 * the title, the left and right icons and the right-hand label through the public final fields.
 */
package cn.teldatro.youxuanapp.common.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.teldatro.youxuanapp.common.base.BaseViewModel;

/**
 * Abstract binding for the title bar layout (core_title_bar). TitleBarBinding supplies
 * setViewModel and the bindings.
 */
public abstract class LoadingBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout titleBarRoot;

    @NonNull
    public final ImageView leftImageView;

    @NonNull
    public final ImageView rightImageView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView rightTextLabel;

    /**
     * The view model is not final, so it stays null until a subclass's setViewModel stores one.
     */
    protected BaseViewModel viewModel;

    /**
     * _localFieldCount is passed on to ViewDataBinding, which sizes its table of observed fields
     * by it.
     */
    protected LoadingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout titleBarRoot, ImageView leftImageView, ImageView rightImageView
        , TextView titleView, TextView rightTextLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleBarRoot = titleBarRoot;
        this.leftImageView = leftImageView;
        this.rightImageView = rightImageView;
        this.titleView = titleView;
        this.rightTextLabel = rightTextLabel;
    }

    /**
     * This is abstract so that each concrete binding can both store the model and mark its own
     * dirty bits.
     */
    public abstract void setViewModel(@Nullable BaseViewModel viewModel);
}
