/*
 * Binds an address-list layout whose RelativeLayout root holds a refresh layout, a RecyclerView
 * and an add-address TextView, and hands those three views to the RefreshListBinding superclass.
 * The public constructor has mapBindings walk the root into a four-slot array using the id table,
 * and the private constructor casts each slot to its view type. No observable fields are
 * registered, so the dirty flag is set only by invalidateAll and cleared by executeBindings, and
 * hasPendingBindings reports true from construction until the first executeBindings.
 */
package cn.teldatro.youxuanapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.teldatro.youxuanapp.R;
import cn.teldatro.youxuanapp.business.address.AddressViewModel;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class AddressListBinding2 extends RefreshListBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps view ids to slots in the array that mapBindings fills. Slot 0 is always the root, so the
   * ids take slots 1 to 3 and the array size passed to mapBindings is 4.
   */
  private static final SparseIntArray sViewsWithIds;

  private final RelativeLayout mboundView0;

  private long mDirtyFlags = -1L;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.refreshLayout, 1);
    sViewsWithIds.put(R.id.rv_list, 2);
    sViewsWithIds.put(R.id.btn_addAddress, 3);
  }

  public AddressListBinding2(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private AddressListBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[3]
        , (SmartRefreshLayout) bindings[1]
        , (RecyclerView) bindings[2]
        );
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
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
      return false;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
      // Variable id 32 is the only id accepted here. Any other id returns false, which tells the
      // caller the variable does not belong to this layout.
      if (32 == variableId) {
        setAddress((AddressViewModel) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  public void setAddress(AddressViewModel Address) {
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
