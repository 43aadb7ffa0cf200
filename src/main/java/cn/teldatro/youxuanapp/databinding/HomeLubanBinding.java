/*
 * Binding for the item_home_luban layout. It exposes a FrameLayout container and a
 * DetailTouchLinearLayout, and it inflates the layout through the data binding library. The
 * three-argument inflate supplies the default component and hands off to the four-argument form.
 * That form inflates R.layout.item_home_luban and casts the result.
 */
package cn.teldatro.youxuanapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.teldatro.youxuanapp.R;
import cn.teldatro.youxuanapp.common.view.DetailTouchLinearLayout;

public abstract class HomeLubanBinding extends ViewDataBinding {

    /**
     * Holds the view passed in as flContainer; callers add or replace content inside this
     * FrameLayout.
     */
    @NonNull
    public final FrameLayout lubanLayout;

    /**
     * Touch-handling linear layout from the app's own view package, exposed so callers can
     * configure it.
     */
    @NonNull
    public final DetailTouchLinearLayout llTouch;

    protected HomeLubanBinding(Object obj, View view, int localFieldCount, FrameLayout flContainer, DetailTouchLinearLayout llTouch) {
        super(obj, view, localFieldCount);
                this.lubanLayout = flContainer;

                this.llTouch = llTouch;
    }

        @NonNull
        public static HomeLubanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
            // DataBindingUtil.getDefaultComponent supplies the binding component when the caller
            // does not pass one.
            return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
        }

        @Deprecated
        @NonNull
        public static HomeLubanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
            // The layout id is fixed, so both inflate methods always produce an item_home_luban
            // view.
            return (HomeLubanBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_home_luban, root, attachToRoot, component);
        }
}
