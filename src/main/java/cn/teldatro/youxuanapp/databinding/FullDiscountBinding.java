/*
 * Binds a full-discount promotion page to a FullDiscountViewModel. The constructor maps the
 * layout's 15 views into slots, hands most of them to PageBinding and marks everything dirty.
 * setViewModel and the five observable callbacks only OR bits into mDirtyFlags and ask for a
 * rebind. executeBindings then takes and clears those bits under the lock, re-reads only the
 * view-model values whose masks match, and pushes them into the countdown view, the two groups and
 * the progress bar. Views change only inside executeBindings, so every update path must set a bit
 * that one of its masks covers.
 */
package cn.teldatro.youxuanapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.teldatro.youxuanapp.R;
import cn.teldatro.youxuanapp.business.promotion.viewmodel.FullDiscountViewModel;
import cn.teldatro.youxuanapp.common.ui.CounterView;

public class FullDiscountBinding extends PageBinding {

  /**
   * Null because the layout includes no other binding layouts, so mapBindings finds no nested
   * bindings.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Maps each id-only view's resource id to its slot in the bindings array. Slots 1 to 4 are
   * absent because those views carry binding expressions and are found by their binding tags; slot
   * 0 is the root.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static  {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.refreshLayout, 5);
    sViewsWithIds.put(R.id.coordinator, 6);
    sViewsWithIds.put(R.id.appBar, 7);
    sViewsWithIds.put(R.id.posters, 8);
    sViewsWithIds.put(R.id.tag, 9);
    sViewsWithIds.put(R.id.sticker, 10);
    sViewsWithIds.put(R.id.counter_title, 11);
    sViewsWithIds.put(R.id.soon_end, 12);
    sViewsWithIds.put(R.id.recycler, 13);
    sViewsWithIds.put(R.id.fsv_cat, 14);
  }

  // views
  @NonNull
  private final FrameLayout rootFrame;
  /**
   * Its visibility comes from viewModel.discountActive in executeBindings. A null view model,
   * LiveData or value leaves it GONE.
   */
  @NonNull
  private final Group discountGroup;
  /**
   * Its visibility is set in executeBindings from the value computed from viewModel.nearlyEnding.
   */
  @NonNull
  private final Group emptyGroup;

  // Use this constructor to create an instance
  public FullDiscountBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 15 slots cover indices 0 to 14 and must stay at least one above the highest index cast in
    // the private constructor.
    this(bindingComponent, root, mapBindings
        (bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }
  private FullDiscountBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 5 passed here is the number of observable slots. It matches the local field ids 0 to 4
    // that onFieldChange dispatches. Each slot is cast to the type the layout declares, so moving
    // a view in the layout without regenerating breaks these casts with a ClassCastException.
    super(bindingComponent, root, 5
            , (com.google.android.material.appbar.AppBarLayout) bindings[7]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[6]
            , (cn.teldatro.youxuanapp.common.ui.CounterView) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (cn.teldatro.youxuanapp.common.widget.FloatFullDiscountView) bindings[14]
            , (android.widget.ProgressBar) bindings[4]
            , (android.widget.ImageView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[5]
            , (android.widget.ImageView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.TextView) bindings[9]
            );
    // Views found by binding tag have that tag cleared, so it does not show up through
    // View.getTag. counterView and progressBar are inherited from PageBinding.
    this.counterView.setTag(null);
    this.rootFrame = (FrameLayout) bindings[0];
    this.rootFrame.setTag(null);
    this.discountGroup = (Group) bindings[1];
    this.discountGroup.setTag(null);
    this.emptyGroup = (Group) bindings[3];
    this.emptyGroup.setTag(null);
    this.progressBar.setTag(null);
    // Stores this binding on the root view so DataBindingUtil can return it later for the same
    // view.
    setRootTag(root);
    // Runs only after every field is assigned, so the first executeBindings sees all views. It
    // schedules the initial full bind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Flag 6 (0x40) is part of every mask that executeBindings tests (0x63, 0x64, 0x68, 0x70),
        // so one invalidation refreshes the countdown, both groups and the progress bar.
        mDirtyFlags = 0x40L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Any set bit means a bind is still owed; executeBindings resets the field to 0 when it runs.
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
    // Only variable id 32 is accepted. Any other id returns false without touching state.
    if (32 == variableId) {
      setViewModel((cn.teldatro.youxuanapp.business.promotion.viewmodel.FullDiscountViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Sets flag 5 (0x20), which every executeBindings mask includes, so all values are re-read and
   * every observable is re-registered against the new model. Passing null unregisters them, and
   * the views fall back to end time 0, GONE groups and progress 0.
   */
  public void setViewModel(@Nullable FullDiscountViewModel ViewModelModel) {
    this.mViewModel = ViewModelModel;
    synchronized(this) {
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(32);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Dispatches on the local field id that executeBindings gave each observable when registering
    // it (0 counterEvent, 1 FullDiscount, 2 discountActive, 3 Progress, 4 nearlyEnding). A true
    // return makes the base class schedule a rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeCounter((androidx.databinding.ObservableField<cn.teldatro.youxuanapp.common.ui.CounterView.EndCallback>) object, fieldId);
      case 1 :
        return onChangeFullDiscount((androidx.lifecycle.MediatorLiveData<cn.teldatro.youxuanapp.business.active.bean.FullDiscountBean>) object, fieldId);
      case 2 :
        return onChangeEmptyState((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
      case 3 :
        return onChangeProgress((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
      case 4 :
        return onChangeVisible((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeCounter(androidx.databinding.ObservableField<cn.teldatro.youxuanapp.common.ui.CounterView.EndCallback> Counter, int fieldId) {
    // Only a whole-value change, reported with field id 0, sets the bit. Any other field id
    // returns false and causes no rebind.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeFullDiscount(androidx.lifecycle.MediatorLiveData<cn.teldatro.youxuanapp.business.active.bean.FullDiscountBean> FullDiscount, int fieldId) {
    // Sets flag 1 (0x2). Of the executeBindings masks, only the countdown mask 0x63 contains it.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeEmptyState(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> emptyState, int fieldId) {
    // Sets flag 2 (0x4). Only mask 0x64 contains it, so just discountGroup's visibility is
    // recomputed.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeProgress(androidx.lifecycle.MutableLiveData<java.lang.Integer> Progress, int fieldId) {
    // Sets flag 3 (0x8). Only mask 0x68 contains it: 0x8 & 0x63, 0x8 & 0x64 and 0x8 & 0x70 are all
    // 0, so a new progress value updates only the progress bar.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeVisible(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> Visible, int fieldId) {
    // Sets flag 4 (0x10). Only mask 0x70 contains it.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // The flags are copied and zeroed under the lock, so a change that arrives while this pass
    // runs sets fresh bits for the next pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    androidx.databinding.ObservableField<cn.teldatro.youxuanapp.common.ui.CounterView.EndCallback> viewModelCounterEvent = null;
    CounterView.EndCallback viewModelCounterEventGet = null;
    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelDiscountActive = null;
    int viewModelProgressValue = 0;
    java.lang.Integer viewModelProgressGetValue = null;
    boolean viewModelDiscountActiveValue = false;
    java.lang.Boolean viewModelDiscountActiveGetValue = null;
    long viewModelFullDiscountResultValueActDiscountEndTime = 0L;
    androidx.lifecycle.LiveData<java.lang.Integer> viewModelProgress = null;
    cn.teldatro.youxuanapp.business.active.bean.FullDiscountBean viewModelFullDiscountResultValue = null;
    androidx.lifecycle.LiveData<cn.teldatro.youxuanapp.business.active.bean.FullDiscountBean> viewModelFullDiscountResult = null;
    boolean viewModelNearlyEndingValue = false;
    java.lang.Boolean viewModelNearlyEndingGetValue = null;
    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelNearlyEnding = null;
    long viewModelCreatedAtMillis = 0L;
    cn.teldatro.youxuanapp.business.promotion.viewmodel.FullDiscountViewModel viewModel = this.mViewModel;
    int viewModelDiscountActiveValueViewVISIBLEViewGONE = 0;
    int viewModelNearlyEndingValueViewVISIBLEViewGONE = 0;
    cn.teldatro.youxuanapp.business.active.bean.FullDiscountTopBean viewModelFullDiscountResultValueActDiscount = null;

    // 0x7f covers flags 0 to 6. The view writes further down test the same sub-masks against this
    // copied value.
    if ((dirtyFlags & 0x7fL) != 0) {


        // 0x63 is counterEvent (0x1), FullDiscount (0x2), viewModel (0x20) and invalidate-all
        // (0x40); a change to any of them re-reads the countdown inputs.
        if ((dirtyFlags & 0x63L) != 0) {

                if (viewModel != null) {
                    // read viewModel.counterEvent
                    viewModelCounterEvent = viewModel.getCounterEvent();
                    // read viewModel.FullDiscount
                    viewModelFullDiscountResult = viewModel.getFullDiscount();
                    // read viewModel.createdAtMillis
                    viewModelCreatedAtMillis = viewModel.getCreatedAtMillis();
                }
            // Registering even a null field replaces whatever was observed before, so later
            // changes from the current counterEvent arrive as local field 0.
            updateRegistration(0, viewModelCounterEvent);
            // LiveData registrations deliver updates only once the binding has a lifecycle owner.
            // The current value is still read directly below in this pass.
            updateLiveDataRegistration(1, viewModelFullDiscountResult);


                if (viewModelCounterEvent != null) {
                    // read viewModel.counterEvent.get()
                    viewModelCounterEventGet = viewModelCounterEvent.get();
                }


                if (viewModelFullDiscountResult != null) {
                    // read viewModel.FullDiscount.value
                    viewModelFullDiscountResultValue = viewModelFullDiscountResult.getValue();
                }


                // A null anywhere along viewModel, FullDiscount, its value or actDiscount leaves
                // the end time at 0L, so the countdown starts with 0 until discount data is
                // present.
                if (viewModelFullDiscountResultValue != null) {
                    // read viewModel.FullDiscount.value.actDiscount
                    viewModelFullDiscountResultValueActDiscount = viewModelFullDiscountResultValue.getActDiscount();
                }


                if (viewModelFullDiscountResultValueActDiscount != null) {
                    // read viewModel.FullDiscount.value.actDiscount.endTime
                    viewModelFullDiscountResultValueActDiscountEndTime = viewModelFullDiscountResultValueActDiscount.getEndTime();
                }
        }
        // 0x64 is discountActive (0x4), viewModel (0x20) and invalidate-all (0x40).
        if ((dirtyFlags & 0x64L) != 0) {

                if (viewModel != null) {
                    // read viewModel.discountActive
                    viewModelDiscountActive = viewModel.getDiscountActive();
                }
            updateLiveDataRegistration(2, viewModelDiscountActive);


                if (viewModelDiscountActive != null) {
                    // read viewModel.discountActive.value
                    viewModelDiscountActiveGetValue = viewModelDiscountActive.getValue();
                }


                // a missing value counts as false
                viewModelDiscountActiveValue = safeUnbox(viewModelDiscountActiveGetValue);
            if((dirtyFlags & 0x64L) != 0) {
                if(viewModelDiscountActiveValue) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }


                // read viewModel.discountActive.value ? View.VISIBLE : View.GONE
                viewModelDiscountActiveValueViewVISIBLEViewGONE = ((viewModelDiscountActiveValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // 0x68 is Progress (0x8), viewModel (0x20) and invalidate-all (0x40).
        if ((dirtyFlags & 0x68L) != 0) {

                if (viewModel != null) {
                    // read viewModel.Progress
                    viewModelProgress = viewModel.getProgress();
                }
            updateLiveDataRegistration(3, viewModelProgress);


                if (viewModelProgress != null) {
                    // read viewModel.Progress.value
                    viewModelProgressGetValue = viewModelProgress.getValue();
                }


                // a missing value counts as 0
                viewModelProgressValue = safeUnbox(viewModelProgressGetValue);
        }
        // 0x70 is nearlyEnding (0x10), viewModel (0x20) and invalidate-all (0x40).
        if ((dirtyFlags & 0x70L) != 0) {

                if (viewModel != null) {
                    // read viewModel.nearlyEnding
                    viewModelNearlyEnding = viewModel.getNearlyEnding();
                }
            updateLiveDataRegistration(4, viewModelNearlyEnding);


                if (viewModelNearlyEnding != null) {
                    // read viewModel.nearlyEnding.value
                    viewModelNearlyEndingGetValue = viewModelNearlyEnding.getValue();
                }


                // a missing value counts as false
                viewModelNearlyEndingValue = safeUnbox(viewModelNearlyEndingGetValue);
            if((dirtyFlags & 0x70L) != 0) {
                if(viewModelNearlyEndingValue) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }


                // read viewModel.nearlyEnding.value ? View.VISIBLE : View.GONE
                viewModelNearlyEndingValueViewVISIBLEViewGONE = ((viewModelNearlyEndingValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
    }
    // The writes reuse the read masks, so a view is touched only when its inputs were recomputed
    // in this pass. Otherwise the locals still hold defaults that must not be applied.
    if ((dirtyFlags & 0x63L) != 0) {

      // Passes the discount end time, the view model's creation time and the current end callback.
      // It runs again whenever the view model, the FullDiscount LiveData or the counterEvent field
      // changes.
      CounterView.Launcher.start(this.counterView, viewModelFullDiscountResultValueActDiscountEndTime, viewModelCreatedAtMillis, viewModelCounterEventGet);
    }
    if ((dirtyFlags & 0x64L) != 0) {

      this.discountGroup.setVisibility(viewModelDiscountActiveValueViewVISIBLEViewGONE);
    }
    if ((dirtyFlags & 0x70L) != 0) {

      this.emptyGroup.setVisibility(viewModelNearlyEndingValueViewVISIBLEViewGONE);
    }
    // A null view model, LiveData or value sets the progress to 0.
    if ((dirtyFlags & 0x68L) != 0) {

      this.progressBar.setProgress(viewModelProgressValue);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.counterEvent
      flag 1 (0x2L): viewModel.FullDiscount
      flag 2 (0x4L): viewModel.discountActive
      flag 3 (0x8L): viewModel.Progress
      flag 4 (0x10L): viewModel.nearlyEnding
      flag 5 (0x20L): viewModel
      flag 6 (0x40L): null
      flag 7 (0x80L): viewModel.discountActive.value ? View.VISIBLE : View.GONE
      flag 8 (0x100L): viewModel.discountActive.value ? View.VISIBLE : View.GONE
      flag 9 (0x200L): viewModel.nearlyEnding.value ? View.VISIBLE : View.GONE
      flag 10 (0x400L): viewModel.nearlyEnding.value ? View.VISIBLE : View.GONE
    flag mapping end*/
}
