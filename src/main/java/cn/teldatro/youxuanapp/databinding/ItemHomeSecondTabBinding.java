/*
 * Base binding that only exposes the MagicIndicator. It declares no variables, so callers fill the
 * indicator themselves after inflating. The four-argument inflate lets a caller pick the binding
 * component; the three-argument one passes the default.
 */
package cn.teldatro.youxuanapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.teldatro.youxuanapp.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binding for R.layout.item_home_second_tab: the strip of second-level titles on the home page.
 */
public abstract class ItemHomeSecondTabBinding extends ViewDataBinding {

    @NonNull
    public final MagicIndicator secondTab;

    /**
     * The indicator comes from the concrete binding's view lookup; this constructor only stores
     * it.
     */
    protected ItemHomeSecondTabBinding(Object obj, View view, int localFieldCount, MagicIndicator secondTab) {
        super(obj, view, localFieldCount);
        this.secondTab = secondTab;
    }

    @NonNull
    public static ItemHomeSecondTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemHomeSecondTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast requires the binding created for item_home_second_tab to extend this class.
        return (ItemHomeSecondTabBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_home_second_tab, root, attachToRoot, component);
    }
}
