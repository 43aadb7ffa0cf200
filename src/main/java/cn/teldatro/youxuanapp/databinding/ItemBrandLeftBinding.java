/*
 * Base binding for one row of the category left list. brandName is the row's text view, and
 * mViewModel holds the row's TitleStore once a subclass's setViewModel stores it. Rows are created
 * through inflate, which uses the default binding component unless one is passed.
 */
package cn.teldatro.youxuanapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.teldatro.youxuanapp.R;
import cn.teldatro.youxuanapp.business.category.view.CategoryAdapter;

/**
 * Item binding for R.layout.item_brand_left (one category of the left list), with the row's
 * TitleStore as its variable.
 */
public abstract class ItemBrandLeftBinding extends ViewDataBinding {

    public final TextView brandName;

    /**
     * Null until setViewModel is called; nothing in this class reads it.
     */
    protected CategoryAdapter.CategoryViewHolder.TitleStore mViewModel;

    protected ItemBrandLeftBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView brandName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.brandName = brandName;
    }

    public abstract void setViewModel(CategoryAdapter.CategoryViewHolder.TitleStore viewModel);

    public static ItemBrandLeftBinding inflate(LayoutInflater _inflater, ViewGroup _root, boolean _attachToRoot) {
        return inflate(_inflater, _root, _attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemBrandLeftBinding inflate(LayoutInflater _inflater, ViewGroup _root, boolean _attachToRoot, Object _bindingComponent) {
        // The result of inflateInternal is cast to this type, so the binding made for
        // item_brand_left must extend this class or the cast throws.
        return ((ItemBrandLeftBinding) ViewDataBinding.inflateInternal(_inflater, R.layout.item_brand_left, _root, _attachToRoot, _bindingComponent));
    }

}
