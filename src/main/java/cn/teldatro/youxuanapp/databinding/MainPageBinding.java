/*
 * Abstract base binding for the on-sale main page that keeps eleven views as public final fields
 * for code that uses the layout. A subclass maps the layout and passes its views into the
 * constructor. The constructor stores some of those views, each under a field name that can differ
 * from its parameter name; for example, refreshSecondFloor goes to refreshLayout and listView goes
 * to rvCoupon. This class holds no variables or dirty flags of its own.
 */
package cn.teldatro.youxuanapp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.teldatro.youxuanapp.common.widget.ConditionView;
import cn.teldatro.youxuanapp.common.widget.DiscountView;
import cn.teldatro.youxuanapp.common.widget.FloatShopCarView;
import cn.teldatro.youxuanapp.common.widget.GroupView;
import cn.teldatro.youxuanapp.common.widget.SaleSearchTitleView;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Abstract base holding the views the on-sale screen reads, assigned from the constructor's
 * views (ids: clGroup, discountView, rvCoupon, refresh_layout, layoutSaling, layoutDismiss,
 * rvRecommend, recycler, appBar, termBlack, onSaleCar).
 */
public abstract class MainPageBinding extends ViewDataBinding {

	@NonNull
	public final GroupView groupMarst;

	@NonNull
	public final DiscountView discountView;

	@NonNull
	public final RecyclerView rvCoupon;

	@NonNull
	public final SmartRefreshLayout refreshLayout;

	@NonNull
	public final ConstraintLayout layoutSaling;

	@NonNull
	public final ConstraintLayout layoutDismiss;

	@NonNull
	public final RecyclerView rvRecommend;

	@NonNull
	public final RecyclerView recycler;

	@NonNull
	public final AppBarLayout appbar;

	@NonNull
	public final ConditionView tabLayout;

	@NonNull
	public final FloatShopCarView floatCar;

	protected MainPageBinding(Object bindingComponent, View root, int localFieldCount,
			AppBarLayout appBarLayout, GroupView filterStateView, ConstraintLayout topLayout,
			DiscountView couponDescTv, ImageView couponIconIv, ImageView service,
			ConstraintLayout loadingView, ConstraintLayout clSecondFloor,
			FloatShopCarView shopCartView,
			RecyclerView rvSecondFloor,
			SmartRefreshLayout refreshLayout,
			SmartRefreshLayout refreshSecondFloor,
			RelativeLayout homeRl, RecyclerView listView,
			RecyclerView gridView, ConditionView switchBtn,
			SaleSearchTitleView titleView) {
		// localFieldCount tells ViewDataBinding how many observable slots the subclass will
		// register.
		super( bindingComponent, root, localFieldCount);
		// The target field follows the argument position, not the name: layoutSaling receives
		// clSecondFloor and layoutDismiss receives loadingView, so a subclass must pass views in
		// this parameter order.
		this.groupMarst = filterStateView;
		this.discountView = couponDescTv;
		this.rvCoupon = listView;
		this.refreshLayout = refreshSecondFloor;
		this.layoutSaling = clSecondFloor;
		this.layoutDismiss = loadingView;
		this.rvRecommend = gridView;
		this.recycler = rvSecondFloor;
		this.appbar = appBarLayout;
		this.tabLayout = switchBtn;
		this.floatCar = shopCartView;
	}


}
