/*
 * Binds the address list screen without pushing any data into its views. The constructor maps the
 * root's views into an array, hands three of them to LayoutBaseBinding and then calls
 * invalidateAll, which requests a first rebind. A view model is accepted through setVariable, but
 * no field is observed and executeBindings only clears the dirty flags.
 */
package cn.teldatro.youxuanapp.moduleshop.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.teldatro.youxuanapp.moduleshop.BindingVariables;
import cn.teldatro.youxuanapp.moduleshop.ViewIds;
import cn.teldatro.youxuanapp.moduleshop.shopcart.ShopcartViewModel;

public class AddressListBinding extends LayoutBaseBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Array slots for views found by id: mapBindings puts them at indexes 1 to 3, while index 0
   * holds the root layout.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(ViewIds.TITLE_TEXT, 1);
    sViewsWithIds.put(ViewIds.BACK_IMAGE, 2);
    sViewsWithIds.put(ViewIds.RECYCLER_VIEW, 3);
  }

  private final ConstraintLayout constraintRoot;

  /**
   * Starts at -1 (all bits set), so hasPendingBindings reports true until the first
   * executeBindings. The constructor's invalidateAll then replaces it with 0x2.
   */
  private long mDirtyFlags = -1;

  public AddressListBinding(DataBindingComponent bindingComponent, View root) {
    // 4 is the length of the bindings array: the root plus the three ids in sViewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private AddressListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[2]
        , (RecyclerView) bindings[3]
        , (TextView) bindings[1]
        );
    this.constraintRoot = (ConstraintLayout) bindings[0];
    // The root's layout tag is cleared once mapping has read it. setRootTag then attaches this
    // binding to the root view.
    this.constraintRoot.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Only BindingVariables.VIEW_MODEL is accepted, and any other id returns false. A value of the
    // wrong type for VIEW_MODEL throws ClassCastException at the cast.
    if (BindingVariables.VIEW_MODEL == variableId) {
      setBean((ShopcartViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setBean(ShopcartViewModel Bean) {
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Nothing is bound, so executing only resets the flags to 0. After that, hasPendingBindings
    // returns false until invalidateAll runs again.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
