/*
 * Abstract base that exposes the tab's views as public finals and keeps a view model reference for
 * a subclass to bind. It holds no binding logic of its own. A subclass maps the views, passes them
 * to the constructor in its parameter order, and implements setViewModel.
 */
package cn.teldatro.youxuanapp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.teldatro.youxuanapp.business.mine.MineViewModel;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Base binding of R.layout.fragment_mine, the older mine tab (written in the form of the other
 * bases, from the views MineFragment looks up): the user card, the order shortcuts with their
 * counts, the service grid and the recommended goods, in a refreshable scroll view.
 */
public abstract class FragmentMineBinding extends ViewDataBinding {
    public final ImageView ivAvator;
    public final ImageView ivSetting;
    public final NestedScrollView nsvScroll;
    public final SmartRefreshLayout refreshLayout;
    public final TextView rlFinish;
    public final TextView rlService;
    public final RelativeLayout rlWaitForPay;
    public final RelativeLayout rlWaitForReceive;
    public final RelativeLayout rlWaitForSend;
    public final RecyclerView rvCenter;
    public final RecyclerView rvRecommed;
    public final TextView tvAll;
    public final TextView tvCount1;
    public final TextView tvCount2;
    public final TextView tvCount3;
    public final TextView tvName;
    public final TextView tvTitle;
    /**
     * Null until a subclass's setViewModel stores a value; the base never writes it.
     */
    protected MineViewModel mViewModel;

    /**
     * Each argument is stored as given. _localFieldCount is passed to ViewDataBinding as the
     * number of observables the subclass may register.
     */
    protected FragmentMineBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivAvator
        , ImageView ivSetting
        , NestedScrollView nsvScroll
        , SmartRefreshLayout refreshLayout
        , TextView rlFinish
        , TextView rlService
        , RelativeLayout rlWaitForPay
        , RelativeLayout rlWaitForReceive
        , RelativeLayout rlWaitForSend
        , RecyclerView rvCenter
        , RecyclerView rvRecommed
        , TextView tvAll
        , TextView tvCount1
        , TextView tvCount2
        , TextView tvCount3
        , TextView tvName
        , TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAvator = ivAvator;
        this.ivSetting = ivSetting;
        this.nsvScroll = nsvScroll;
        this.refreshLayout = refreshLayout;
        this.rlFinish = rlFinish;
        this.rlService = rlService;
        this.rlWaitForPay = rlWaitForPay;
        this.rlWaitForReceive = rlWaitForReceive;
        this.rlWaitForSend = rlWaitForSend;
        this.rvCenter = rvCenter;
        this.rvRecommed = rvRecommed;
        this.tvAll = tvAll;
        this.tvCount1 = tvCount1;
        this.tvCount2 = tvCount2;
        this.tvCount3 = tvCount3;
        this.tvName = tvName;
        this.tvTitle = tvTitle;
    }

    /**
     * This is the only abstract member, so a subclass decides how a new view model reaches the
     * views and whether a rebind follows.
     */
    public abstract void setViewModel(MineViewModel viewModel);
}
