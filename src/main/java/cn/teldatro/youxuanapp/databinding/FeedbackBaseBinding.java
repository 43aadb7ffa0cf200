/*
 * Abstract base that holds the form's ten views as public finals, so callers reach them without
 * findViewById. A concrete subclass such as FeedbackBinding locates the views and passes them up.
 */
package cn.teldatro.youxuanapp.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * The return-logistics form: carrier, tracking number, freight and its proof image.
 */
public abstract class FeedbackBaseBinding extends ViewDataBinding {

    public final SmartRefreshLayout refreshLayout;

    public final TextView tvNum1;

    public final TextView tvCompany1;

    /**
     * This is an EditText rather than a TextView, so the tracking number can be typed as well as
     * shown.
     */
    public final EditText tvTransportNum1;

    public final ImageView ivScan;

    public final RelativeLayout rlFeeds;

    public final EditText tvFeeds1;

    public final LinearLayout llPictures;

    public final RecyclerView recycler;

    public final TextView btnSumbit;

    /**
     * Stores each view as received. _localFieldCount goes to ViewDataBinding as the number of
     * observables the subclass may register; FeedbackBinding passes zero.
     */
    protected FeedbackBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, SmartRefreshLayout refreshLayout, TextView tvNum1, TextView tvCompany1, EditText tvTransportNum1, ImageView ivScan, RelativeLayout rlFeeds, EditText tvFeeds1, LinearLayout llPictures, RecyclerView recycler, TextView btnSumbit) {
        super(_bindingComponent, _root, _localFieldCount);
        this.refreshLayout = refreshLayout;
        this.tvNum1 = tvNum1;
        this.tvCompany1 = tvCompany1;
        this.tvTransportNum1 = tvTransportNum1;
        this.ivScan = ivScan;
        this.rlFeeds = rlFeeds;
        this.tvFeeds1 = tvFeeds1;
        this.llPictures = llPictures;
        this.recycler = recycler;
        this.btnSumbit = btnSumbit;
    }
}
