/*
 * Binds a title bar with a list to a ChangeAddressViewModel and routes the view model's click
 * handler onto the title text. setViewModel, or a change in the observed clickHandler field, sets
 * a dirty bit and asks for a rebind. executeBindings then reads the handler, re-registers the
 * observer on it and applies it to tvTitle. The bits are 0x1 for a handler change, 0x2 for a
 * replaced view model and 0x4 for a full invalidate.
 */
package cn.teldatro.youxuanapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.teldatro.youxuanapp.R;
import cn.teldatro.youxuanapp.business.order.viewmodel.ChangeAddressViewModel;

public class OrderBottomBarBindingImpl extends OrderListItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds
            = new SparseIntArray();

    static {
        // Only the list and the divider background have ids. The title is found by its binding tag
        // in slot 1, and the root sits in slot 0.
        sViewsWithIds.put(R.id.rv, 2);
        sViewsWithIds.put(R.id.btn_bg, 3);
    }

    private final ConstraintLayout rootLayout;
    private long mDirtyFlags = -1L;

    public OrderBottomBarBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private OrderBottomBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one local field, the clickHandler observable, watched in slot 0. Slot 3 becomes
        // the divider, slot 1 the title and slot 2 the list.
        super(bindingComponent, root, 1
            , (View) bindings[3]
            , (TextView) bindings[1]
            , (RecyclerView) bindings[2]
            );
        this.tvTitle.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 32 is the variable id this binding uses for viewModel; any other id is reported back as
        // not set.
        if (32 == variableId) {
            setViewModel((ChangeAddressViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(ChangeAddressViewModel _ViewModel) {
        this.mViewModel = _ViewModel;
        synchronized(this) {
            // OR-ing keeps bits that are already pending, so a handler change queued earlier is
            // not lost.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the one that updateRegistration(0, …) ties to viewModel.clickHandler
                // in executeBindings.
                return onChangeViewModelClickHandler((ObservableField<View.OnClickListener>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelClickHandler(ObservableField<View.OnClickListener> ViewModelClickHandler, int fieldId) {
        // fieldId 0 means the observable's whole value changed; returning true makes the base
        // class schedule a rebind.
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
            // Copying and zeroing under the lock means a change that arrives during the rebind
            // marks a fresh pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener viewModelClickHandlerGet = null;
        ObservableField<android.view.View.OnClickListener> viewModelClickHandler = null;
        ChangeAddressViewModel viewModel = mViewModel;

        // Any of the three bits means the listener may differ. For example, after setViewModel the
        // flags are 0x2, and 0x2 & 0x7 is nonzero.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.clickHandler
                    viewModelClickHandler = viewModel.getClickHandler();
                }
                // Registering even a null moves the observer off an old view model's handler,
                // either onto the new one or to nothing.
                updateRegistration(0, viewModelClickHandler);


                if (viewModelClickHandler != null) {
                    // read viewModel.clickHandler.get()
                    viewModelClickHandlerGet = viewModelClickHandler.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // A null handler, from a missing view model or an empty field, clears any earlier
            // listener.
            this.tvTitle.setOnClickListener(viewModelClickHandlerGet);
        }
    }
}
