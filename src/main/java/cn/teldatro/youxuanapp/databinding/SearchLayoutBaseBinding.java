/*
 * Abstract base that holds the search screen's views as public final fields, so code using any
 * search binding reaches the same set of view references. A subclass such as SearchBinding2 looks
 * the views up and passes them in constructor order.
 */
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
 * Base for search-screen bindings, with the search page's views as fields.
 */
public abstract class SearchLayoutBaseBinding extends ViewDataBinding {
  public final AppBarLayout appBar;

  public final ImageView clear;

  public final TextView empty;

  public final EditText etLayout;

  public final FrameLayout indicator;

  public final ImageView ivBack;

  public final ImageView loadingImage;

  public final LinearLayout loadingLayout;

  public final RecyclerView recycler;

  public final SmartRefreshLayout refreshLayout;

  public final TextView search;

  public final FrameLayout stateLayout;

  public final ConditionBlackView termBlack;

  public final RelativeLayout titleBar;

  public final ViewPager2 vp2;

  public final LinearLayout vp2Layout;


  /**
   * Each argument is stored into the field of the same name. Several parameters share a type
   * (clear, ivBack and loadingImage are all ImageViews), so a subclass passing them in the wrong
   * order would compile and silently swap views.
   */
  protected SearchLayoutBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, ImageView clear, TextView empty, EditText etLayout,
      FrameLayout indicator, ImageView ivBack, ImageView loadingImage, LinearLayout loadingLayout,
      RecyclerView recycler, SmartRefreshLayout refreshLayout, TextView search,
      FrameLayout stateLayout, ConditionBlackView termBlack, RelativeLayout titleBar,
      ViewPager2 vp2, LinearLayout vp2Layout) {
    // The local field count is handed to ViewDataBinding, which sizes its observable registrations
    // from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.clear = clear;
    this.empty = empty;
    this.etLayout = etLayout;
    this.indicator = indicator;
    this.ivBack = ivBack;
    this.loadingImage = loadingImage;
    this.loadingLayout = loadingLayout;
    this.recycler = recycler;
    this.refreshLayout = refreshLayout;
    this.search = search;
    this.stateLayout = stateLayout;
    this.termBlack = termBlack;
    this.titleBar = titleBar;
    this.vp2 = vp2;
    this.vp2Layout = vp2Layout;
  }
}
