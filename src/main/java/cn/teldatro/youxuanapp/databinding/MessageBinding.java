/*
 * Drives a message-list header from a MessageViewModel. secondText shows the unread-count text,
 * and firstText is hidden when the unread count is zero. One click listener from clickEvents goes
 * to the image and both texts. Three sources are observed: unreadCountText in slot 0 (dirty bit
 * 1), clickEvents in slot 1 (bit 2) and unreadCount in slot 2 (bit 4). A new view model sets bit 8
 * and a full invalidation sets bit 16. executeBindings masks each block with its own bit plus 8
 * and 16, so a change to one source reruns only its part.
 */
package cn.teldatro.youxuanapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import cn.teldatro.youxuanapp.BR;
import cn.teldatro.youxuanapp.R;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MessageBinding extends MessageListBaseBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;

  private final ConstraintLayout rootLayout;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Ids map to slots 4 to 6. mapBindings fills slots 1 to 3 with the bound image and text views,
    // which need no entry here.
    sViewsWithIds.put(R.id.ll_title, 4);
    sViewsWithIds.put(R.id.refresh, 5);
    sViewsWithIds.put(R.id.rv_messages, 6);
  }

  private long mDirtyFlags = -1L;

  public MessageBinding(DataBindingComponent bindingComponent, View root) {
    // The count 7 is the root at slot 0 plus six views.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private MessageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 3 is the number of observed fields, matching registration slots 0, 1 and 2 in
    // executeBindings.
    super(bindingComponent, root, 3
        , (ImageView) bindings[2]
        , (FrameLayout) bindings[4]
        , (SmartRefreshLayout) bindings[5]
        , (RecyclerView) bindings[6]
        , (TextView) bindings[3]
        , (TextView) bindings[1]
    );
    // Tags are cleared on the bound views only; the views with ids keep theirs.
    this.imageView.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.firstText.setTag(null);
    this.secondText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * The clickEvents field is in slot 1, so it sets bit 2; only _all notifications count.
   */
  private boolean onListenerChanged(ObservableField<View.OnClickListener> listeners, int listenerFieldId) {
    if (listenerFieldId == androidx.databinding.library.baseAdapters.BR._all) {
      synchronized (this) {
        mDirtyFlags |= 2L;
      }
      return true;
    }
    return false;
  }

  /**
   * The unread-count text is in slot 0, so it sets bit 1.
   */
  private boolean onTitleChanged(LiveData<String> title, int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        mDirtyFlags |= 1L;
      }
      return true;
    }
    return false;
  }

  /**
   * The unread count is in slot 2, so it sets bit 4.
   */
  private boolean onStatusChanged(androidx.lifecycle.MutableLiveData<Integer> status, int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        mDirtyFlags |= 4L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 16 (0x10) is the full-invalidation bit; it falls inside every block mask in
      // executeBindings.
      mDirtyFlags = 16L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot numbers here must match the numbers passed to updateRegistration and
    // updateLiveDataRegistration, or a change would mark the wrong bit.
    switch (localFieldId) {
      case 0:
        return onTitleChanged((LiveData<String>) object, fieldId);
      case 1:
        return onListenerChanged((ObservableField<View.OnClickListener>) object, fieldId);
      case 2:
        return onStatusChanged((androidx.lifecycle.MutableLiveData<Integer>) object, fieldId);
      default:
        return false;
    }
  }

  @Override
  public boolean setVariable(
      int variableId,
      Object variable) {
    switch (variableId) {
      // 32 is the view model variable id; other ids return false.
      case 32:
        setViewModel((cn.teldatro.youxuanapp.business.message.viewmodel.MessageViewModel) variable);
        return true;
      default:
        return false;
    }
  }

  public void setViewModel(cn.teldatro.youxuanapp.business.message.viewmodel.MessageViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      // Bit 8 is part of all three block masks, so a new view model rereads every source.
      mDirtyFlags |= 8L;
    }
    notifyPropertyChanged(32);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    LiveData<String> title = null;
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0;
    }

    cn.teldatro.youxuanapp.business.message.viewmodel.MessageViewModel viewModel = this.viewModel;
    String title1 = null;
    Integer status = null;
    int status1 = 0;
    boolean viewModelViewVisible = false;
    int firstTextVisibility = 0;
    ObservableField<View.OnClickListener> listenerClickEvents = null;
    android.view.View.OnClickListener clickEventsGetValue = null;

    // 0x1f is bits 1 to 16, so any pending change enters this section.
    if ((dirtyFlags & 0x1fL) != 0) {


      // 0x19 is 16, 8 and 1. Example: if only unreadCountText emits, dirtyFlags is 1, and only
      // this block and the setText near the end run.
      if ((dirtyFlags & 0x19L) != 0) {

        // read viewModel.unreadCountText
        title = (viewModel != null) ? viewModel.getUnreadCountText() : null;
        updateLiveDataRegistration(0, title);


        if (title != null) {
          // read viewModel.unreadCountText.getValue()
          title1 = title.getValue();
        }
      }
      // 0x1a is 16, 8 and 2, so only a listener change, a new view model or a full invalidation
      // rereads clickEvents.
      if ((dirtyFlags & 0x1aL) != 0) {

        // read viewModel.clickEvents
        listenerClickEvents = (viewModel != null) ? viewModel.getClickEvents() : null;
        updateRegistration(1, listenerClickEvents);


        if (listenerClickEvents != null) {
          // read viewModel.clickEvents.get()
          clickEventsGetValue = listenerClickEvents.get();
        }
      }
      // 0x1c is 16, 8 and 4, which covers the unread count.
      if ((dirtyFlags & 0x1cL) != 0) {

        // read viewModel.unreadCount
        LiveData<Integer> unreadCount = null;
        unreadCount = (viewModel != null) ? viewModel.getUnreadCount() : null;
        updateLiveDataRegistration(2, unreadCount);


        if (unreadCount != null) {
          // read viewModel.unreadCount.getValue()
          status = unreadCount.getValue();
        }


        // read safeUnbox(viewModel.unreadCount.getValue())
        status1 = ViewDataBinding.safeUnbox(status);


        // read safeUnbox(viewModel.unreadCount.getValue()) == 0
        viewModelViewVisible = (status1) == (0);
        if ((dirtyFlags & 0x1cL) != 0) {
          if (viewModelViewVisible) {
            dirtyFlags |= 0x40L;
          } else {
            dirtyFlags |= 0x20L;
          }
        }

        // the first text is hidden while there is nothing unread
        firstTextVisibility = viewModelViewVisible ? View.GONE : View.VISIBLE;
      }
    }

    // The same listener, which may be null, is set on the image and both texts; null clears any
    // earlier listener.
    if ((dirtyFlags & 0x1aL) != 0) {

      this.imageView.setOnClickListener(clickEventsGetValue);
      this.firstText.setOnClickListener(clickEventsGetValue);
      this.secondText.setOnClickListener(clickEventsGetValue);
    }
    if ((dirtyFlags & 0x1cL) != 0) {

      // Example: a count of 3 gives VISIBLE and a count of 0 gives GONE.
      this.firstText.setVisibility(firstTextVisibility);
      // The same visibility value is also reported to VdsAgent after the view is updated.
      VdsAgent.onSetViewVisibility(this.firstText, firstTextVisibility);
    }
    if ((dirtyFlags & 0x19L) != 0) {

      // Runs only under mask 0x19, so a change to the click events or the count does not reset the
      // text.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondText, title1);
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
