/*
 * Binds the login layout to a LoginViewModel using the data-binding dirty-flag scheme. mapBindings
 * collects the layout's views into an array, the private constructor hands them to
 * LoginBindingBase, and each change sets a bit in mDirtyFlags and asks for a rebind.
 * executeBindings then takes and clears the bits under the lock and reads only the view-model
 * properties whose bits are set. It re-registers observation on the loading, clickListener and
 * remind holders, then applies loading visibility, click listeners and the toggle's selected
 * state. Until setViewModel or setVariable supplies a view model, the pass binds defaults: loading
 * hidden, no listeners, toggle unselected.
 */
package cn.teldatro.youxuanapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import cn.teldatro.youxuanapp.R;
import cn.teldatro.youxuanapp.business.login.viewmodel.LoginViewModel;
import cn.teldatro.youxuanapp.common.utils.ViewUtils;

public class LoginFormBinding extends LoginBindingBase  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array. The ids listed here get slots 5 to 13, while
     * slots 0 to 4 are filled from the root and the views carrying binding tags.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvRemind, 5);
        sViewsWithIds.put(R.id.space, 6);
        sViewsWithIds.put(R.id.clLogin, 7);
        sViewsWithIds.put(R.id.ivAccountLogo, 8);
        sViewsWithIds.put(R.id.etAccount, 9);
        sViewsWithIds.put(R.id.viewLine, 10);
        sViewsWithIds.put(R.id.ivPassLogo, 11);
        sViewsWithIds.put(R.id.etPass, 12);
        sViewsWithIds.put(R.id.viewLine2, 13);
    }
    // views
    private final ConstraintLayout rootLayout;

    public LoginFormBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 14 is the array size, covering slots 0 through 13 as cast by the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private LoginFormBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the local field count, one per observed holder: loading (0), clickListener (1) and
        // remind (2), matching the cases in onFieldChange. The casts must follow the base
        // constructor's parameter order, not slot order; slot 6 is the Space.
        super(bindingComponent, root, 3
            , (ConstraintLayout) bindings[7]
            , (EditText) bindings[9]
            , (EditText) bindings[12]
            , (ImageView) bindings[8]
            , (ImageView) bindings[11]
            , (ImageView) bindings[2]
            , (FrameLayout) bindings[3]
            , (ImageView) bindings[1]
            , (Space) bindings[6]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (View) bindings[10]
            , (View) bindings[13]
            );
        // Clears the binding tags that let mapBindings locate these views.
        this.ivLoading.setTag(null);
        this.flLogin.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.ivPassToggle.setTag(null);
        this.tvLogin.setTag(null);
        // setRootTag links the root view back to this binding; invalidateAll then schedules the
        // first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is flag 4, which every mask in executeBindings includes (0x19, 0x1a and
                // 0x1c all contain it), so the next pass re-reads all three view-model properties.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set means executeBindings has not run since the last change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 17 is the id this binding treats as the view-model variable; any other id returns false
        // and leaves the binding unchanged.
        if (17 == variableId) {
            setViewModel((LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets flag 3 (0x8), which all three masks include, so replacing the view model re-reads
     * loading, clickListener and remind. notifyPropertyChanged(17) tells this binding's observers
     * that the variable changed.
     */
    public void setViewModel(LoginViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onLoadingChanged((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onClickListenerChanged((androidx.databinding.ObservableField<View.OnClickListener>) object, fieldId);
            case 2 :
                return onRemindChanged((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    // fieldId 0 means all properties changed
    private boolean onLoadingChanged(androidx.lifecycle.MutableLiveData<Boolean> ViewModelLoading, int fieldId) {
        // Flag 0 (0x1) is tested only by mask 0x19, so a loading change recomputes just
        // ivLoading's visibility. Other field ids return false and cause no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onClickListenerChanged(androidx.databinding.ObservableField<View.OnClickListener> ViewModelClickListener, int fieldId) {
        // Flag 1 (0x2) is tested only by mask 0x1a, so this change re-reads just the click
        // listener.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onRemindChanged(androidx.lifecycle.MutableLiveData<Boolean> ViewModelRemind, int fieldId) {
        // Flag 2 (0x4) is tested only by mask 0x1c, so only the toggle's selected state is
        // recomputed.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int viewModelLoadingViewVISIBLEViewGONE = 0;
        boolean viewModelLoadingGetValue = false;
        boolean viewModelRemindGetValue = false;
        android.view.View.OnClickListener viewModelClickListenerGet = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelRemind = null;
        androidx.databinding.ObservableField<android.view.View.OnClickListener> viewModelClickListener = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelLoading = null;
        java.lang.Boolean viewModelLoadingGetValue1 = null;

        synchronized(this) {
            // Copying and zeroing the flags under the lock means changes arriving during this pass
            // set fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LoginViewModel viewModel = mViewModel;
        // 0x19 is flags 0, 3 and 4: loading changed, a new view model, or invalidateAll.
        if ((dirtyFlags & 0x19L) != 0) {

                if (viewModel != null) {
                    // read ViewModel.loading
                    viewModelLoading = viewModel.getLoading();
                }
                // Registration runs even when the holder is null, so slot 0 stops observing a
                // holder left over from a previous view model.
                updateLiveDataRegistration(0, viewModelLoading);


                if (viewModelLoading != null) {
                    // read ViewModel.loading.getValue()
                    viewModelLoadingGetValue1 = viewModelLoading.getValue();
                }


                // safeUnbox turns a null LiveData value into false, so an unset loading value
                // hides ivLoading.
                viewModelLoadingGetValue = ViewDataBinding.safeUnbox(viewModelLoadingGetValue1);
            if((dirtyFlags & 0x19L) != 0) {
                if(viewModelLoadingGetValue) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
                // read ViewModel.loading.getValue() ? View.VISIBLE : View.GONE
                viewModelLoadingViewVISIBLEViewGONE = viewModelLoadingGetValue ? View.VISIBLE : View.GONE;
        }
        // 0x1a is flags 1, 3 and 4: clickListener changed, a new view model, or invalidateAll.
        if ((dirtyFlags & 0x1aL) != 0) {

                if (viewModel != null) {
                    // read ViewModel.clickListener
                    viewModelClickListener = viewModel.getClickListener();
                }
                // Uses updateRegistration rather than the LiveData variant because clickListener
                // is an ObservableField.
                updateRegistration(1, viewModelClickListener);


                if (viewModelClickListener != null) {
                    // read ViewModel.clickListener.get()
                    viewModelClickListenerGet = viewModelClickListener.get();
                }
        }
        // 0x1c is flags 2, 3 and 4: remind changed, a new view model, or invalidateAll.
        if ((dirtyFlags & 0x1cL) != 0) {

                if (viewModel != null) {
                    // read ViewModel.remind
                    viewModelRemind = viewModel.getRemind();
                }
                updateLiveDataRegistration(2, viewModelRemind);


                if (viewModelRemind != null) {
                    // read ViewModel.remind.getValue()
                    viewModelRemindGetValue = ViewDataBinding.safeUnbox(viewModelRemind.getValue());
                }
        }
        // View writes come after all reads, and each uses the same mask as its read, so a view is
        // touched only when its inputs may have changed.
        if ((dirtyFlags & 0x19L) != 0) {

            this.ivLoading.setVisibility(viewModelLoadingViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // The one listener from the view model serves flLogin, ivPassToggle and tvLogin alike.
            // A null holder or value sets null, removing any earlier listener.
            this.flLogin.setOnClickListener(viewModelClickListenerGet);
            this.ivPassToggle.setOnClickListener(viewModelClickListenerGet);
            this.tvLogin.setOnClickListener(viewModelClickListenerGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // The remind boolean drives ivPassToggle's selected state through ViewUtils, and a
            // null value reads as false.
            ViewUtils.setSelectedState(this.ivPassToggle, viewModelRemindGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.loading
        flag 1 (0x2L): viewModel.clickListener
        flag 2 (0x4L): viewModel.remind
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
        flag 5 (0x20L): viewModel.loading.getValue() ? View.VISIBLE : View.GONE
        flag 6 (0x40L): viewModel.loading.getValue() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
