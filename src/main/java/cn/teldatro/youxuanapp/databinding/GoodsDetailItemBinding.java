/*
 * Binds the venue name and its tap handler from two view-model observables, each handled in its
 * own branch of executeBindings. Setting the view model dirties both branches. A change in one
 * observable dirties only its own branch, so a name update leaves the click listener alone, and
 * the reverse. Each branch re-registers its observable, reads the current value and writes it to
 * the same TextView.
 */
package cn.teldatro.youxuanapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import cn.teldatro.youxuanapp.business.goodsdetail.GoodsDetailViewModel;
import cn.teldatro.youxuanapp.business.goodsdetail.model.GoodsRoomBean;

/**
 * item_n_goods_detail_room: the venue the goods belongs to. roomData (local field 0) gives the
 * venue name; a tap on the name goes to clickListeners (local field 1). Bits are 1 and 2 for the
 * fields, 4 for the view model and 8 for the initial pass.
 */
public class GoodsDetailItemBinding extends ViewDataBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;

  static {
    // The two ids take slots 2 and 3. The root is slot 0 and tvRoomName, found by binding tag, is
    // slot 1, hence four slots.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(cn.teldatro.youxuanapp.R.id.clRoomTitle, 2);
    sViewsWithIds.put(cn.teldatro.youxuanapp.R.id.rvImage, 3);
  }

  private final ConstraintLayout rootLayout;
  public final TextView tvRoomName;
  protected GoodsDetailViewModel viewModel;
  private long mDirtyFlags = -1L;

  public GoodsDetailItemBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private GoodsDetailItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Two local fields: 0 for roomData (LiveData) and 1 for clickListeners (ObservableField).
    super(bindingComponent, root, 2);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.tvRoomName = (TextView) bindings[1];
    this.tvRoomName.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit 8 is in both masks below, so the first pass runs both branches.
      mDirtyFlags = 8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    if (variableId == 32) {
      setViewModel((GoodsDetailViewModel) variable);
      return true;
    }
    return false;
  }

  public void setViewModel(GoodsDetailViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      mDirtyFlags |= 4L;
    }
    notifyPropertyChanged(32);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Each local field sets its own bit; an unknown id is not claimed.
    switch (localFieldId) {
      case 0:
        synchronized (this) {
          mDirtyFlags |= 1L;
        }
        return true;
      case 1:
        synchronized (this) {
          mDirtyFlags |= 2L;
        }
        return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    GoodsDetailViewModel viewModel = this.viewModel;
    String groupName = null;
    View.OnClickListener clickListener = null;
    // 0xd is 1 + 4 + 8, meaning roomData, view model or initial pass. A roomData change gives 0x1,
    // which passes here but fails 0xe, so only the name is rewritten.
    if ((dirtyFlags & 0xdL) != 0) {
      LiveData<GoodsRoomBean> roomData = viewModel != null ? viewModel.getRoomData() : null;
      // LiveData is observed through the binding's lifecycle owner. A null LiveData releases slot
      // 0.
      updateLiveDataRegistration(0, roomData);
      GoodsRoomBean room = roomData != null ? roomData.getValue() : null;
      // groupName stays null when the LiveData, its value or the group list is absent, and setText
      // then clears the view.
      if (room != null && room.getGoodsGroupGoodsList() != null) {
        groupName = room.getGoodsGroupGoodsList().getGroupName();
      }
      TextViewBindingAdapter.setText(this.tvRoomName, groupName);
    }
    // 0xe is 2 + 4 + 8, meaning clickListeners, view model or initial pass. A clickListeners
    // change gives 0x2, which fails 0xd, so the name text is untouched.
    if ((dirtyFlags & 0xeL) != 0) {
      ObservableField<View.OnClickListener> clickListeners = viewModel != null ? viewModel.getClickListeners() : null;
      updateRegistration(1, clickListeners);
      if (clickListeners != null) {
        clickListener = clickListeners.get();
      }
      this.tvRoomName.setOnClickListener(clickListener);
    }
  }
}
