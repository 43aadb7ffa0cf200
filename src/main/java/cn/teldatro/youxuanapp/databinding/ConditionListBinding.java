/*
 * Base for the condition search list screen's binding. It declares the constructor a subclass
 * calls with the app bar, back and search images, search field, result list, refresh layout,
 * search text, filter view and title bar. Only the component, root and field count reach
 * ViewDataBinding.
 */
package cn.teldatro.youxuanapp.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.teldatro.youxuanapp.common.widget.ConditionBlackView;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ConditionListBinding extends ViewDataBinding {

    protected ConditionListBinding(Object bindingComponent, View root, int localFieldCount,
                                   AppBarLayout appBar, ImageView backImage, EditText searchEdit,
                                   ImageView searchImage, RecyclerView searchList, SmartRefreshLayout searchRefresh,
                                   TextView searchText, ConditionBlackView searchView, RelativeLayout titleView
    ) {
        super(bindingComponent, root, localFieldCount);
    }
}
