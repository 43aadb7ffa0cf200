/*
 * Binds a transport detail screen inside a SmartRefreshLayout root. Eight views are found by id,
 * while the action text and the refresh layout carry binding tags. One variable, the
 * TransportViewModel, supplies an ObservableField click listener that is attached to the action
 * text. Setting the view model sets bit 0x2, and a change of the field's value arrives through
 * onFieldChange and sets bit 0x1. executeBindings reads and clears the bits, re-subscribes to the
 * current field and pushes its listener.
 */
package cn.teldatro.youxuanapp.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import cn.teldatro.youxuanapp.R;
import cn.teldatro.youxuanapp.business.transport.TransportViewModel;

public class TransportDetailBinding extends ListBaseBinding {
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    // The eight ids fill slots 2 to 9 of the ten-entry array; slot 0 is the root refresh layout
    // and slot 1 the tagged action text.
    sViewsWithIds.put(R.id.rvTags, 2);
    sViewsWithIds.put(R.id.clExpress, 3);
    sViewsWithIds.put(R.id.tvTag1, 4);
    sViewsWithIds.put(R.id.TvTransName, 5);
    sViewsWithIds.put(R.id.TvTag2, 6);
    sViewsWithIds.put(R.id.TvTransNum, 7);
    sViewsWithIds.put(R.id.rvGoodImages, 8);
    sViewsWithIds.put(R.id.rvTransportLine, 9);
  }

  public TransportDetailBinding(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private TransportDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 1 reserves observable slot 0 for the view model's click-listener
    // field.
    super(bindingComponent, root, 1
      , (android.widget.TextView) bindings[6]
      , (android.widget.TextView) bindings[5]
      , (android.widget.TextView) bindings[7]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
      , (android.widget.TextView) bindings[1]
      , (androidx.recyclerview.widget.RecyclerView) bindings[8]
      , (androidx.recyclerview.widget.RecyclerView) bindings[2]
      , (androidx.recyclerview.widget.RecyclerView) bindings[9]
      , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[0]
      , (android.widget.TextView) bindings[4]
      );
    this.actionText.setTag(null);
    this.refreshLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4L;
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
  public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
    boolean variableSet = true;
    // Id 32 is the view model; any other id returns false.
    if (32 == variableId) {
      setTransportViewModel((TransportViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  public void setTransportViewModel(@androidx.annotation.Nullable TransportViewModel TransportViewModel) {
    this.transportViewModel = TransportViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(32);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Slot 0 is the only registered observable, so its changes go to onChangeClickListener.
        return onChangeClickListener((androidx.databinding.ObservableField<android.view.View.OnClickListener>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeClickListener(androidx.databinding.ObservableField<android.view.View.OnClickListener> Observable, int fieldId) {
    // ObservableField reports a new value with field id 0; returning true makes the base class
    // schedule a rebind, and other ids are ignored.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    androidx.databinding.ObservableField<android.view.View.OnClickListener> transportViewModelClickListener = null;
    TransportViewModel transportViewModel = this.transportViewModel;
    android.view.View.OnClickListener transportViewModelClickListenerAndroidViewViewOnClickListener = null;

    // Any of the three bits means the listener must be recomputed: a new view model, a new value
    // in its field, or a full invalidate.
    if ((dirtyFlags & 0x7L) != 0) {



        if (transportViewModel != null) {
          // read transportViewModel.clickEvent
          transportViewModelClickListener = transportViewModel.getClickEvent();
        }
        // Registration is refreshed on every pass, so slot 0 follows whichever field the current
        // view model holds and stops observing the previous one.
        updateRegistration(0, transportViewModelClickListener);


        // A null view model or an empty field leaves the listener null, which clears any listener
        // on the action text.
        if (transportViewModelClickListener != null) {
          // read transportViewModel.clickEvent.get()
          transportViewModelClickListenerAndroidViewViewOnClickListener = transportViewModelClickListener.get();
        }
    }
    if ((dirtyFlags & 0x7L) != 0) {

      this.actionText.setOnClickListener(transportViewModelClickListenerAndroidViewViewOnClickListener);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): transportViewModel.clickEvent
      flag 1 (0x2L): transportViewModel
      flag 2 (0x4L): null
  flag mapping end*/
}
