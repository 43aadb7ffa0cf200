/*
 * Base binding for the brand intro row. A concrete subclass's constructor hands in the three text
 * views, and mBrandIntro holds the row's ItemStateHolder for that subclass's bindings to read.
 * Callers create the binding through inflate, which uses the default binding component, and then
 * set the holder with setBrandIntro.
 */
package cn.teldatro.youxuanapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.teldatro.youxuanapp.R;
import cn.teldatro.youxuanapp.business.onsale.intro.BrandIntroAdapter;

/**
 * Binding of item_brand_intro: one brand intro paragraph (title, text) and its copy button, bound
 * to the row's ItemStateHolder.
 */
public abstract class ItemBrandIntroBinding extends ViewDataBinding {

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvCopy;

    /**
     * Only setBrandIntro is declared to fill this field; getBrandIntro returns it as last set, and
     * null before the first call.
     */
    @Bindable
    protected BrandIntroAdapter.BrandItemViewHolder.ItemStateHolder mBrandIntro;

    /**
     * The views arrive as copy, description, title, which is not the field order above; a subclass
     * must pass them in this order.
     */
    protected ItemBrandIntroBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView tvCopy, TextView tvDesc, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvCopy = tvCopy;
        this.tvDesc = tvDesc;
        this.tvTitle = tvTitle;
    }

    public abstract void setBrandIntro(@Nullable BrandIntroAdapter.BrandItemViewHolder.ItemStateHolder brandIntro);

    @Nullable
    public BrandIntroAdapter.BrandItemViewHolder.ItemStateHolder getBrandIntro() {
        return mBrandIntro;
    }

    @NonNull
    public static ItemBrandIntroBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemBrandIntroBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates item_brand_intro and returns the binding created for it, cast
        // here to this type.
        return ViewDataBinding.<ItemBrandIntroBinding>inflateInternal(inflater, R.layout.item_brand_intro, root, attachToRoot, component);
    }
}
