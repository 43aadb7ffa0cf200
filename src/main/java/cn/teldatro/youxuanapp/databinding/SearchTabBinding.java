/*
 * Abstract search tab binding that exposes the root ConstraintLayout and the included search bar's
 * own binding. The tab indicator and ViewPager arguments reach the constructor but are not kept.
 */
package cn.teldatro.youxuanapp.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;

public abstract class SearchTabBinding extends ViewDataBinding {
  public final ConstraintLayout clRoot;

  public final SearchBarLayoutBinding layoutSearch;

  protected SearchTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clRoot, SearchBarLayoutBinding layoutSearch, SlidingTabLayout tabIndicator,
      ViewPager vpContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clRoot = clRoot;
    this.layoutSearch = layoutSearch;
  }
}
