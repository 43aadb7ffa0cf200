package cn.teldatro.youxuanapp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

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
 * Abstract base that only forwards bindingComponent, root and localFieldCount to ViewDataBinding;
 * it declares no fields or setters of its own.
 */
public abstract class MainPageBinding extends ViewDataBinding {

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
		super( bindingComponent, root, localFieldCount);
	}


}
