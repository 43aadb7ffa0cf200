/*
 * Abstract ViewDataBinding base for a layout with an app bar, two title RecyclerViews, a back
 * arrow, a search image and a SmartRefreshLayout2. The constructor passes the component, root and
 * tracked-field count to ViewDataBinding. It keeps only the refresh layout, in the public field
 * refreshLayout.
 */
package cn.teldatro.youxuanapp.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.teldatro.youxuanapp.common.view.smartrefresh.SmartRefreshLayout2;

import com.google.android.material.appbar.AppBarLayout;

public abstract class RefreshBaseBinding extends ViewDataBinding {

    // views
    @NonNull
    public final SmartRefreshLayout2 refreshLayout;


    protected RefreshBaseBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , AppBarLayout appBarLayout
        , ImageView ivBackArrow
        , RecyclerView recyclerViewTitle1
        , RecyclerView recyclerViewTitle2
        , SmartRefreshLayout2 refreshLayout
        , ImageView searchImage
        ) {
        super(bindingComponent, root, localFieldCount);
        this.refreshLayout = refreshLayout;
    }

}
