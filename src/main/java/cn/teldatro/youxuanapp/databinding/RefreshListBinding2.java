/*
 * Abstract binding base for a refreshable list layout with a toolbar; the constructor hands only
 * the component, root and field count to ViewDataBinding and stores none of its views.
 */
package cn.teldatro.youxuanapp.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class RefreshListBinding2 extends ViewDataBinding {
    protected RefreshListBinding2(Object bindingComponent, View root, int localFieldCount
        ,androidx.recyclerview.widget.RecyclerView listView
        ,com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout
        ,androidx.appcompat.widget.Toolbar titleBar
        ,android.widget.TextView tvTitle
        ,android.widget.ImageView tvBack) {
        super(bindingComponent, root, localFieldCount);
    }
}
