/*
 * Holds the one ImageView of the item_brand_img layout and inflates that layout through the data
 * binding library. The three-argument inflate fills in the library's default component and hands
 * off to the four-argument form. That form inflates R.layout.item_brand_img and casts the result
 * to this type.
 */
package cn.teldatro.youxuanapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.teldatro.youxuanapp.R;

public abstract class BrandImageBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivBrand;

    /**
     * The base class keeps the root view and the count of observed fields, and the image view is
     * stored for direct access by callers.
     */
    protected BrandImageBinding(Object obj, View view, int localFieldCount, ImageView ivBrand) {
        super(obj, view, localFieldCount);
                this.ivBrand = ivBrand;
    }

        @NonNull
        public static BrandImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
            return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
        }

        @Deprecated
        @NonNull
        public static BrandImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
            // The layout id is fixed here, so every instance made through either inflate method
            // wraps an item_brand_img view.
            return (BrandImageBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_brand_img, root, attachToRoot, component);
        }
}
