/*
 * Binds a MorePromotionViewModel to the promotion screen by observing five of its sources and, on
 * each rebind, restarting the counter view, setting the visibility of two groups and setting the
 * progress bar. Changes come in through setViewModel or onFieldChange; each ORs a bit into
 * mDirtyFlags and asks for a rebind. executeBindings then takes and clears those bits under the
 * lock and recomputes only the outputs whose mask overlaps them. Bit 0x40 from invalidateAll and
 * bit 0x20 from setViewModel fall inside every output mask, so either one refreshes all four
 * outputs.
 */
package cn.teldatro.youxuanapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.teldatro.youxuanapp.R;
import cn.teldatro.youxuanapp.business.active.bean.ActMorePromotion;
import cn.teldatro.youxuanapp.business.promotion.viewmodel.MorePromotionViewModel;
import cn.teldatro.youxuanapp.common.ui.CounterView;
import cn.teldatro.youxuanapp.common.widget.FloatFullDiscountView;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ActivityActiveBindingImpl extends ActivityActiveBinding {
        private static final ViewDataBinding.IncludedLayouts sIncludes = null;
        /**
         * Maps layout ids to slots 5 to 14 of the array that mapBindings fills; slots 0 to 4 are
         * views found by tag, whose tags the constructor clears.
         */
        private static final SparseIntArray sViewsWithIds;
        static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBar, 5);
        sViewsWithIds.put(R.id.poster, 6);
        sViewsWithIds.put(R.id.toolbar, 7);
        sViewsWithIds.put(R.id.toolbarTitle, 8);
        sViewsWithIds.put(R.id.tab, 9);
        sViewsWithIds.put(R.id.counter_title, 10);
        sViewsWithIds.put(R.id.soon_end, 11);
        sViewsWithIds.put(R.id.refreshLayout, 12);
        sViewsWithIds.put(R.id.recycler, 13);
        sViewsWithIds.put(R.id.floatView, 14);
        }
    /**
     * Root and the two groups are held here because the base class does not keep them;
     * executeBindings sets the groups' visibility.
     */
    private final CoordinatorLayout coordinatorRoot;
    private final Group groupPrimary;
    private final Group groupSecondary;

        /**
         * Starts at -1, with every bit set, so hasPendingBindings already reports true before the
         * constructor's invalidateAll narrows it to 0x40.
         */
        private long mDirtyFlags = -1;
        public ActivityActiveBindingImpl(
        DataBindingComponent bindingComponent, View root) {
        // 15 is the size of the bindings array, indices 0 to 14, covering the ten id-mapped slots
        // and the five tagged ones.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
        }
private ActivityActiveBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observed sources, local field ids 0 to 4, which match the cases in
        // onFieldChange.
        super(bindingComponent, root, 5
                , (AppBarLayout) bindings[5]
                , (CounterView) bindings[2]
                , (TextView) bindings[10]
                , (FloatFullDiscountView) bindings[14]
                , (ProgressBar) bindings[4]
                , (ImageView) bindings[6]
                , (RecyclerView) bindings[13]
                , (SmartRefreshLayout) bindings[12]
                , (ImageView) bindings[11]
                , (RecyclerView) bindings[9]
                , (Toolbar) bindings[7]
                , (TextView) bindings[8]
                );
            // The tagged views get null tags once mapBindings has located them, leaving their tag
            // slot free.
            this.counterView.setTag(null);
            this.coordinatorRoot =  ( CoordinatorLayout ) bindings[0];
            this.coordinatorRoot.setTag(null);
            this.groupPrimary =  ( Group ) bindings[1];
            this.groupPrimary.setTag(null);
            this.groupSecondary =  ( Group ) bindings[3];
            this.groupSecondary.setTag(null);
            this.progressBar.setTag(null);
            setRootTag(root);
            // Runs last, so the first rebind sees every field assigned.
            invalidateAll();
    }

    @Override
    public void invalidateAll() {
    synchronized(this) {
            // Assigns instead of ORing, because 0x40 alone overlaps masks 0x65, 0x62, 0x68 and
            // 0x70, so other bits add nothing.
            mDirtyFlags = 0x40L;
    }
    requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
    synchronized(this) {
        // True while any change bit waits for executeBindings, which zeroes the field.
        if (mDirtyFlags != 0) {
            return true;
        }
        }
        return false;
        }

        @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 32 is the variable id for viewModel; any other id returns false, telling the caller that
        // the variable doesn't belong to this layout.
        if (32 == variableId) {
          setViewModel((MorePromotionViewModel) variable);
        }
        else {
        variableSet = false;
    }
            return variableSet;
        }

        public void setViewModel(MorePromotionViewModel ViewModel) {
        // The field is written before the dirty bit, so a rebind triggered by that bit reads the
        // new model.
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x20 lies in all four output masks, so a new model (or null) re-reads and
            // re-registers every source. A null model leaves the counter inputs at 0 or null,
            // hides both groups and sets progress to 0.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

        @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that executeBindings passed to updateRegistration or
        // updateLiveDataRegistration; the result is true only when a dirty bit was set, and an
        // unknown slot returns false.
        switch (localFieldId) {
            case 0 :
            return onChangeCounterData((ObservableField<CounterView.EndCallback>) object, fieldId);
            case 1 :
            return onChangeLoading((androidx.lifecycle.MediatorLiveData<Boolean>) object, fieldId);
            case 2 :
            return onChangePromotion((androidx.lifecycle.MutableLiveData<ActMorePromotion>) object, fieldId);
            case 3 :
            return onChangeCount((androidx.lifecycle.MutableLiveData<Integer>) object, fieldId);
            case 4 :
            return onChangeEmpty((androidx.lifecycle.MediatorLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
        private boolean onChangeCounterData(ObservableField<CounterView.EndCallback> ViewModelCounterEvents, int fieldId) {
            // fieldId 0 marks a change of the whole value; any other property id is ignored and
            // leaves the flags alone.
            if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
            return true;
            }
        return false;
        }
        private boolean onChangeLoading(androidx.lifecycle.MediatorLiveData<Boolean> ViewModelLoading, int fieldId) {
            // Slot 1 is registered with viewModel.getStartEnabled(); its bit 0x2 drives
            // groupPrimary visibility.
            if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
            return true;
            }
        return false;
        }
        private boolean onChangePromotion(androidx.lifecycle.MutableLiveData<ActMorePromotion> ViewModelActivityLiveData, int fieldId) {
            // Slot 2 holds activityLiveData; bit 0x4 restarts the counter with the new end time.
            if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
            return true;
            }
        return false;
        }
        private boolean onChangeCount(androidx.lifecycle.MutableLiveData<Integer> ViewModelCountdownLeftTime, int fieldId) {
            // Slot 3 holds progressLiveData; bit 0x8 updates only the progress bar.
            if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
            return true;
            }
        return false;
        }
        private boolean onChangeEmpty(androidx.lifecycle.MediatorLiveData<Boolean> ViewModelStartEnabled, int fieldId) {
            // Slot 4 is registered with viewModel.getCountdownActive(); bit 0x10 drives
            // groupSecondary visibility.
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
        long dirtyFlags = 0;
        // Takes and clears the flags atomically, so a change that arrives during this pass sets
        // fresh bits and schedules another rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
            // Read once, so one pass never mixes two models if setViewModel runs at the same time.
            MorePromotionViewModel viewModel = this.viewModel;
            ObservableField<CounterView.EndCallback> ViewModelCounterEvents = null;
            long viewModelServerTime = 0;
            long androidCounterDataLiveDataVal = 0;
            androidx.lifecycle.MediatorLiveData<Boolean> ViewModelLoading = null;
            Boolean androidxLifecycleLiveDataGetValueViewModelLoadingGetViewModel = null;
            androidx.lifecycle.MutableLiveData<ActMorePromotion> ViewModelActivityLiveData = null;
            ActMorePromotion viewModelActivityLiveDataGetValue = null;
            Integer androidxLifecycleLiveDataGetValueViewModelCountdownLeftTimeGetViewModelInt0 = null;
            int viewVISIBLEViewVISIBLEGONE = 0;
            int androidxDatabindingViewDataBindingSafeUnboxViewModelCountdownLeftTimeGetValue = 0;
            androidx.lifecycle.MutableLiveData<Integer> ViewModelCountdownLeftTime = null;
            int viewVISIBLEViewVISIBLEGONE1 = 0;
            Boolean androidxLifecycleLiveDataGetValueViewModelStartEnabledGetViewModel = null;
            androidx.lifecycle.MediatorLiveData<Boolean> ViewModelStartEnabled = null;
            boolean androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingGetValue = false;
            boolean androidxDatabindingViewDataBindingSafeUnboxViewModelStartEnabledGetValue = false;
            CounterView.EndCallback androidxLifecycleLiveDataGetValueViewModelCounterEventsGetViewModelCounterEvents = null;


            // 0x7f covers bits 0x1 through 0x40; with none of them set, no output needs work.
            if ((dirtyFlags & 0x7fL) != 0) {


                    // 0x65 is 0x40, 0x20, 0x4 and 0x1: the counter is rebuilt on a full
                    // invalidate, a new model, a new promotion value or a counterEvents change.
                    if ((dirtyFlags & 0x65L) != 0) {

                                if (viewModel != null) {
                                    // read ViewModel.counterEvents
                                    ViewModelCounterEvents = viewModel.getCounterEvents();
                                    // read ViewModel.serverTime
                                    viewModelServerTime = viewModel.getServerTime();
                                    // read ViewModel.activityLiveData
                                    ViewModelActivityLiveData = viewModel.getActivityLiveData();
                                }
                                // Registration runs even when the source is null, which drops the
                                // earlier registration for that slot so the old model's sources
                                // stop marking this binding dirty.
                                updateRegistration(0, ViewModelCounterEvents);
                                updateLiveDataRegistration(2, ViewModelActivityLiveData);


                                if (ViewModelCounterEvents != null) {
                                    // read ViewModel.counterEvents.get()
                                    androidxLifecycleLiveDataGetValueViewModelCounterEventsGetViewModelCounterEvents = ViewModelCounterEvents.get();
                                }

                                if (ViewModelActivityLiveData != null) {
                                    // read ViewModel.activityLiveData.getValue()
                                    viewModelActivityLiveDataGetValue = ViewModelActivityLiveData.getValue();
                                }

                                // With no promotion value, the end time stays 0.
                                if (viewModelActivityLiveDataGetValue != null) {
                                    // read ViewModel.activityLiveData.getValue().getEndTime()
                                    androidCounterDataLiveDataVal = viewModelActivityLiveDataGetValue.getEndTime();
                                }
                    }

                    // 0x62 is 0x40, 0x20 and 0x2, the inputs of groupPrimary visibility.
                    if ((dirtyFlags & 0x62L) != 0) {

                                if (viewModel != null) {
                                    // read ViewModel.startEnabled
                                    ViewModelLoading = viewModel.getStartEnabled();
                                }
                                updateLiveDataRegistration(1, ViewModelLoading);



                                if (ViewModelLoading != null) {
                                    // read ViewModel.startEnabled.getValue()
                                    androidxLifecycleLiveDataGetValueViewModelLoadingGetViewModel = ViewModelLoading.getValue();
                                }

                                // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.startEnabled.getValue())
                                androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingGetValue = ViewDataBinding.safeUnbox(androidxLifecycleLiveDataGetValueViewModelLoadingGetViewModel);
                                if((dirtyFlags & 0x62L) != 0) {
                                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingGetValue) {
                                            // These extra bits record which branch was taken, and
                                            // only in the local copy; mDirtyFlags is not changed.
                                            dirtyFlags |= 0x100L;
                                    }
                                    else {
                                            dirtyFlags |= 0x80L;
                                    }
                                }
                            // A null or false value unboxes to false and gives GONE; true gives
                            // VISIBLE. The trailing 0 applies only when the mask is clear, and
                            // then the value is never applied.
                            viewVISIBLEViewVISIBLEGONE1 = ((dirtyFlags & 0x62L) != 0) ? androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingGetValue ? View.VISIBLE : View.GONE : 0;
                    }

                    // 0x68 is 0x40, 0x20 and 0x8, the inputs of the progress bar.
                    if ((dirtyFlags & 0x68L) != 0) {

                                if (viewModel != null) {
                                    // read ViewModel.progressLiveData
                                    ViewModelCountdownLeftTime = viewModel.getProgressLiveData();
                                }
                                updateLiveDataRegistration(3, ViewModelCountdownLeftTime);



                                // A null source or a null value both end as 0 after safeUnbox, so
                                // the bar resets to 0.
                                if (ViewModelCountdownLeftTime != null) {
                                    // read ViewModel.progressLiveData.getValue()
                                    androidxLifecycleLiveDataGetValueViewModelCountdownLeftTimeGetViewModelInt0 = ViewModelCountdownLeftTime.getValue();
                                }


                                // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.progressLiveData.getValue())
                                androidxDatabindingViewDataBindingSafeUnboxViewModelCountdownLeftTimeGetValue = ViewDataBinding.safeUnbox(androidxLifecycleLiveDataGetValueViewModelCountdownLeftTimeGetViewModelInt0);
                    }

                    // 0x70 is 0x40, 0x20 and 0x10, the inputs of groupSecondary visibility.
                    if ((dirtyFlags & 0x70L) != 0) {

                                if (viewModel != null) {
                                    // read ViewModel.countdownActive
                                    ViewModelStartEnabled = viewModel.getCountdownActive();
                                }
                                updateLiveDataRegistration(4, ViewModelStartEnabled);



                                if (ViewModelStartEnabled != null) {
                                    // read ViewModel.countdownActive.getValue()
                                    androidxLifecycleLiveDataGetValueViewModelStartEnabledGetViewModel = ViewModelStartEnabled.getValue();
                                }

                                // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.countdownActive.getValue())
                                androidxDatabindingViewDataBindingSafeUnboxViewModelStartEnabledGetValue = ViewDataBinding.safeUnbox(androidxLifecycleLiveDataGetValueViewModelStartEnabledGetViewModel);
                                if((dirtyFlags & 0x70L) != 0) {
                                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelStartEnabledGetValue) {
                                            // As with 0x100 and 0x80, these bits exist only in the
                                            // local copy.
                                            dirtyFlags |= 0x400L;
                                    }
                                    else {
                                            dirtyFlags |= 0x200L;
                                    }
                                }
                            // countdownActive true gives VISIBLE; false or null gives GONE.
                            viewVISIBLEViewVISIBLEGONE = ((dirtyFlags & 0x70L) != 0) ? androidxDatabindingViewDataBindingSafeUnboxViewModelStartEnabledGetValue ? View.VISIBLE : View.GONE : 0;
                    }
            }
        // Each view is written only under the same mask that computed its value above, so it never
        // receives a default that wasn't meant for it.
        if ((dirtyFlags & 0x65L) != 0) {
            // For example, endTime 1000 and serverTime 400 give start(counterView, 1000, 400,
            // callback); with no model, both longs are 0 and the callback is null.
            CounterView.Launcher.start(this.counterView, androidCounterDataLiveDataVal, viewModelServerTime, androidxLifecycleLiveDataGetValueViewModelCounterEventsGetViewModelCounterEvents);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            // The two groups are set independently, so both can be visible or both gone at once.
            this.groupPrimary.setVisibility(viewVISIBLEViewVISIBLEGONE1);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            this.groupSecondary.setVisibility(viewVISIBLEViewVISIBLEGONE);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            // Receives the unboxed progressLiveData value, or 0 when it is missing.
            this.progressBar.setProgress(androidxDatabindingViewDataBindingSafeUnboxViewModelCountdownLeftTimeGetValue);
        }
    }
}
