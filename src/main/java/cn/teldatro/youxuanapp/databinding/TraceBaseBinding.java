/*
 * Holds the views of the return-trace layout as public final fields, so callers reach them without
 * lookups. The constructor only stores what a subclass passes in after mapping the layout.
 */
package cn.teldatro.youxuanapp.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * The return-trace screen: carrier, tracking number and the trace timeline.
 */
public abstract class TraceBaseBinding extends ViewDataBinding {

    public final SmartRefreshLayout returnRefreshLayout;

    public final TextView tvName;

    public final TextView tvNum;

    public final TextView tvCopy;

    public final TextView tvEdit;

    public final RecyclerView rvTrace;

    protected TraceBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, SmartRefreshLayout returnRefreshLayout, TextView tvName, TextView tvNum, TextView tvCopy, TextView tvEdit, RecyclerView rvTrace) {
        // _localFieldCount is the number of observable fields the subclass watches; TraceBinding
        // passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.returnRefreshLayout = returnRefreshLayout;
        this.tvName = tvName;
        this.tvNum = tvNum;
        this.tvCopy = tvCopy;
        this.tvEdit = tvEdit;
        this.rvTrace = rvTrace;
    }
}
