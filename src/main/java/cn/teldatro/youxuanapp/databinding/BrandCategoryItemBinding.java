/*
 * Holds typed references to a brand-category item's list view and name text, plus the
 * BrandItemViewModel it shows. A concrete subclass supplies setViewModel, and the static inflate
 * methods build an instance from the item_brand_category layout.
 */
package cn.teldatro.youxuanapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.teldatro.youxuanapp.R;
import cn.teldatro.youxuanapp.business.category.view.BrandAdapter.BrandViewHolder.BrandItemViewModel;
import cn.teldatro.youxuanapp.common.widget.AdjustNiceView;

public abstract class BrandCategoryItemBinding extends ViewDataBinding {

    public final AdjustNiceView brandList;

    public final TextView tvBrandName;

    /**
     * Null until a subclass assigns it; getViewModel returns whatever was last stored here.
     */
    protected BrandItemViewModel mViewModel;

    protected BrandCategoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount, AdjustNiceView brandList, TextView tvBrandName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.brandList = brandList;
        this.tvBrandName = tvBrandName;
    }

    public abstract void setViewModel(BrandItemViewModel viewModel);

    public BrandItemViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Uses DataBindingUtil's default component, so callers need not pass one.
     */
    public static BrandCategoryItemBinding inflate(LayoutInflater _inflater, ViewGroup _root, boolean _attachToRoot) {
        return inflate(_inflater, _root, _attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static BrandCategoryItemBinding inflate(LayoutInflater _inflater, ViewGroup _root, boolean _attachToRoot, Object _bindingComponent) {
        // The cast relies on the binding registered for item_brand_category being a subclass of
        // this type; otherwise a ClassCastException is thrown here.
        return ((BrandCategoryItemBinding) ViewDataBinding.inflateInternal(_inflater, R.layout.item_brand_category, _root, _attachToRoot, _bindingComponent));
    }

}
