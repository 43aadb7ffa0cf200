/*
 * Binding for the search screen. The constructor maps the layout's 17 views into slots, passes 16
 * of them to SearchLayoutBaseBinding and keeps the root ConstraintLayout. The layout has no
 * binding expressions, so the dirty flag only marks the pending first bind, and executeBindings
 * clears it. setVariable accepts variable id 21 and forwards it to setSearch.
 */
package cn.teldatro.youxuanapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.teldatro.youxuanapp.R;
import cn.teldatro.youxuanapp.business.search.SearchViewModel;

public class SearchBinding2 extends SearchLayoutBaseBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static  {
    sIncludes = null;
    // Slots 1 to 16 are found by these ids; slot 0, the root, is found by its binding tag.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title_bar, 1);
    sViewsWithIds.put(R.id.iv_back, 2);
    sViewsWithIds.put(R.id.et_layout, 3);
    sViewsWithIds.put(R.id.clear, 4);
    sViewsWithIds.put(R.id.search, 5);
    sViewsWithIds.put(R.id.refresh_layout, 6);
    sViewsWithIds.put(R.id.app_bar, 7);
    sViewsWithIds.put(R.id.vp2_layout, 8);
    sViewsWithIds.put(R.id.vp2, 9);
    sViewsWithIds.put(R.id.indicator, 10);
    sViewsWithIds.put(R.id.termBlack, 11);
    sViewsWithIds.put(R.id.recycler, 12);
    sViewsWithIds.put(R.id.state_layout, 13);
    sViewsWithIds.put(R.id.empty, 14);
    sViewsWithIds.put(R.id.loading_layout, 15);
    sViewsWithIds.put(R.id.loading_image, 16);
  }

  // views
  @NonNull
  private final ConstraintLayout root;

  // Use this constructor to create an instance
  public SearchBinding2(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 17 slots cover indices 0 to 16.
    this(bindingComponent, root, mapBindings
        (bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }
  private SearchBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Casts follow SearchLayoutBaseBinding's parameter order rather than slot order. For example,
    // bindings[7] (app_bar) comes first as appBar, and bindings[4] (clear) comes second.
    super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[7]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[14]
            , (android.widget.EditText) bindings[3]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.LinearLayout) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.FrameLayout) bindings[13]
            , (cn.teldatro.youxuanapp.common.widget.ConditionBlackView) bindings[11]
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.viewpager2.widget.ViewPager2) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            );
    this.root = (ConstraintLayout) bindings[0];
    // The root's binding tag is cleared after lookup; setRootTag then stores this binding on the
    // root view.
    this.root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is nonzero, so a bind counts as pending until executeBindings runs.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only id 21 is accepted; any other id returns false.
    if (21 == variableId) {
      setSearch((cn.teldatro.youxuanapp.business.search.SearchViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setSearch(@Nullable SearchViewModel SearchModel) {
    // the layout binds nothing from this variable
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observables are registered (local field count 0), so this never requests a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    // Clearing the flags is the whole bind, because no view reads a variable.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
