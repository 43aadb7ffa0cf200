/*
 * Base binding for a screen with a collapsing app bar header, an avatar, titles, two indicators,
 * two lists, a toolbar and a pull-to-refresh layout, all handed to one constructor by subclasses.
 */
package cn.teldatro.youxuanapp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.teldatro.youxuanapp.common.view.smartrefresh.SmartRefreshLayout2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Base binding for a collapsing header screen. Of the views passed in, only refreshLayout and
 * appBar are stored as fields.
 */
public abstract class CollapsingHeaderBinding extends ViewDataBinding {
  public final SmartRefreshLayout2 refreshLayout;

  public final AppBarLayout appBar;

  /**
   * Subclasses must pass views in exactly this order. Several parameters share a type (two
   * RecyclerViews, two MagicIndicators, several TextViews), so a swapped pair still compiles and
   * only shows up as the wrong view at run time.
   */
  protected CollapsingHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, CircleImageView avatarImage, TextView avatarText,
      CollapsingToolbarLayout collapsingToolbar, ConstraintLayout headerInfoLayout,
      CoordinatorLayout coordinatorLayout, MagicIndicator firstIndicator, ImageView imageView,
      RecyclerView firstRecycler, RecyclerView secondRecycler, SmartRefreshLayout2 refreshLayout,
      TextView titleText, MagicIndicator topIndicator, Group topLayout, Toolbar toolbar,
      TextView subtitleText) {
    // Views other than refreshLayout and appBar cannot be reached through this class once the
    // constructor returns, so code that needs them must keep its own reference.
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.appBar = appBar;
  }
}
