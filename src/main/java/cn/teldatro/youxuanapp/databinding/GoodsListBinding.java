/*
 * Binds a ConstraintLayout root that holds a background ImageView, an item RecyclerView, a
 * SmartRefreshLayout wrapping a content RecyclerView, and a go-to-top ImageView. The views are
 * handed to TwoListRefreshBinding for the owning screen to drive. No variables or observed fields
 * are bound, so the dirty mask only records whether the first pass has run.
 */
package cn.teldatro.youxuanapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.teldatro.youxuanapp.R;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class GoodsListBinding extends TwoListRefreshBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;

  /**
   * Held here because the superclass is not given the root.
   */
  private final ConstraintLayout rootLayout;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Each id is mapped to its slot in the bindings array; slot 0 is left for the root.
    sViewsWithIds.put(R.id.ivBg, 1);
    sViewsWithIds.put(R.id.rvItem, 2);
    sViewsWithIds.put(R.id.swipeRefresh, 3);
    sViewsWithIds.put(R.id.rvContent, 4);
    sViewsWithIds.put(R.id.ivGoTop, 5);
  }

  private long mDirtyFlags = -1L;

  public GoodsListBinding(DataBindingComponent bindingComponent, View root) {
    // The count 6 covers the root plus the five views with ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private GoodsListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the superclass parameter order, not slot order: the background image (1),
    // go-top image (5), content list (4), item list (2), then the refresh layout (3).
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (ImageView) bindings[5]
        , (RecyclerView) bindings[4]
        , (RecyclerView) bindings[2]
        , (SmartRefreshLayout) bindings[3]
    );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit 1 is the only dirty bit.
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  public boolean setVariable(
      int variableId,
      Object variable) {
    // Any variable id is accepted with true and its value ignored.
    switch (variableId) {
      default:
        return true;
    }
  }

  @Override
  protected void executeBindings() {
    // Only clears the flag; no view is touched.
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
