package cn.teldatro.youxuanapp.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import cn.teldatro.youxuanapp.common.widget.ConditionBlackView;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Base for search-screen bindings. It exposes no view fields, so a subclass can reach its views
 * only through members of its own.
 */
public abstract class SearchLayoutBaseBinding extends ViewDataBinding {

  // The views are passed in but not kept by this base class.
  protected SearchLayoutBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, ImageView clear, TextView empty, EditText etLayout,
      FrameLayout indicator, ImageView ivBack, ImageView loadingImage, LinearLayout loadingLayout,
      RecyclerView recycler, SmartRefreshLayout refreshLayout, TextView search,
      FrameLayout stateLayout, ConditionBlackView termBlack, RelativeLayout titleBar,
      ViewPager2 vp2, LinearLayout vp2Layout) {
    // Only the component, the root and the observed-field count go to ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
  }
}
