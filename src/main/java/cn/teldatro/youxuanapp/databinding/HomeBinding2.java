/*
 * Maps a home screen layout into CollapsingHeaderBinding. The root is a SmartRefreshLayout2,
 * holding a coordinator, app bar and collapsing toolbar. Inside are two RecyclerViews, a toolbar
 * with avatar, user name and search views, and two MagicIndicator tab strips grouped with an icon
 * and a category label. The view model can be passed through setVariable, but setViewModel stores
 * nothing and sets no flag. The dirty mask therefore only tracks the initial pass, which updates
 * no views.
 */
package cn.teldatro.youxuanapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.teldatro.youxuanapp.R;
import cn.teldatro.youxuanapp.business.home.HomePagerViewModel;
import cn.teldatro.youxuanapp.common.view.smartrefresh.SmartRefreshLayout2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HomeBinding2 extends CollapsingHeaderBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  /**
   * Maps 15 view ids to slots 1 to 15; slot 0 is the root.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.coordinator, 1);
    sViewsWithIds.put(R.id.appBar, 2);
    sViewsWithIds.put(R.id.collapsing, 3);
    sViewsWithIds.put(R.id.luban_recycler, 4);
    sViewsWithIds.put(R.id.toolbar, 5);
    sViewsWithIds.put(R.id.constraint, 6);
    sViewsWithIds.put(R.id.avatar, 7);
    sViewsWithIds.put(R.id.username, 8);
    sViewsWithIds.put(R.id.search, 9);
    sViewsWithIds.put(R.id.tabLayout, 10);
    sViewsWithIds.put(R.id.icon, 11);
    sViewsWithIds.put(R.id.first_tab, 12);
    sViewsWithIds.put(R.id.category, 13);
    sViewsWithIds.put(R.id.second_tab, 14);
    sViewsWithIds.put(R.id.recycler, 15);
  }

  private long mDirtyFlags = -1L;

  public HomeBinding2(DataBindingComponent bindingComponent, View root) {
    // The count 16 is the root plus the 15 views with ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }

  private HomeBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the superclass parameter order rather than slot order. For example, the app
    // bar from slot 2 comes first, and the root SmartRefreshLayout2 from slot 0 is the twelfth
    // argument.
    super(bindingComponent, root, 0
        , (AppBarLayout) bindings[2]
        , (CircleImageView) bindings[7]
        , (TextView) bindings[13]
        , (CollapsingToolbarLayout) bindings[3]
        , (ConstraintLayout) bindings[6]
        , (CoordinatorLayout) bindings[1]
        , (MagicIndicator) bindings[12]
        , (ImageView) bindings[11]
        , (RecyclerView) bindings[4]
        , (RecyclerView) bindings[15]
        , (SmartRefreshLayout2) bindings[0]
        , (TextView) bindings[9]
        , (MagicIndicator) bindings[14]
        , (Group) bindings[10]
        , (Toolbar) bindings[5]
        , (TextView) bindings[8]
    );
    this.appBar.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit 2 is the only dirty bit this class sets.
      mDirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    switch(variableId) {
      // 21 is this layout's id for the HomePagerViewModel variable; other ids return false.
      case 21: {
        setViewModel((HomePagerViewModel) variable);
        return true;
      }
    }
    return false;
  }

  /**
   * The body is empty, so the value is dropped, no dirty bit is set and no rebind is requested.
   */
  public void setViewModel(HomePagerViewModel viewModel) {
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  protected void executeBindings() {
    // Only clears the flag.
    synchronized (this) {
      this.mDirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }
}
