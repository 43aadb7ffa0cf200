/*
 * Abstract base binding for the full-discount page that exposes the counter view and the progress
 * bar as public fields. It also holds a FullDiscountViewModel reference that stays null until a
 * subclass assigns it.
 */
package cn.teldatro.youxuanapp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.teldatro.youxuanapp.business.promotion.viewmodel.FullDiscountViewModel;
import cn.teldatro.youxuanapp.common.ui.CounterView;
import cn.teldatro.youxuanapp.common.widget.FloatFullDiscountView;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class PageBinding extends ViewDataBinding {

	/**
	 * Nothing in this class assigns this field, so it stays null until a subclass sets it.
	 */
	protected FullDiscountViewModel mViewModel;
	public final CounterView counterView;
	public final ProgressBar progressBar;

	protected PageBinding(Object bindingComponent, View root, int localFieldCount,
			AppBarLayout appBarLayout,
			CoordinatorLayout content,
			CounterView counterView, TextView editTagsView,
			FloatFullDiscountView floatFullDiscountService,
			ProgressBar progressBarView, ImageView shopCartView,
			RecyclerView tagRecyclerView,
			SmartRefreshLayout refreshLayout,
			ImageView tagsIv, ConstraintLayout topLayout,
			TextView tvSubTitle) {
		// localFieldCount is forwarded so ViewDataBinding sizes its observer slots for the
		// subclass.
		super( bindingComponent, root, localFieldCount);
		this.counterView = counterView;
		this.progressBar = progressBarView;
	}


}
