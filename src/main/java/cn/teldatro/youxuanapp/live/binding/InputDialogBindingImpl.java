/*
 * Binds the input dialog layout to a LiveDialogViewModel in both directions. The view model's text
 * LiveData is shown in the edit field, and a text watcher writes each edit back into that
 * LiveData. The view model's sendClick listener goes on the send button. Changes set bits in
 * dirtyFlags under the instance lock, and executeBindings refreshes only the parts those bits
 * cover.
 */
package cn.teldatro.youxuanapp.live.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import cn.teldatro.youxuanapp.live.BindingVariables;
import cn.teldatro.youxuanapp.live.dialog.LiveDialogViewModel;

public class InputDialogBindingImpl extends InputDialogBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout rootLayout;
    private final TextView sendButton;
    /**
     * Bit 1 means the text LiveData changed, bit 2 the send click field, bit 4 a new view model,
     * and bit 8 invalidateAll.
     */
    private long dirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }


    public InputDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
        // There are three slots: 0 is the root, 1 the edit field and 2 the send button. None is
        // found by id, since sViewsWithIds is null.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private InputDialogBindingImpl(DataBindingComponent bindingComponent, View root
    , Object[] bindings) {
        // Two observed local fields: 0 for the text LiveData and 1 for the send click field.
        super(bindingComponent, root, 2
            , (android.widget.EditText) bindings[1]
            );
        this.inputEdit.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.sendButton = (android.widget.TextView) bindings[2];
        this.sendButton.setTag(null);
        setRootTag(root);
        // The textWatcher initializer has already run by this point, because instance initializers
        // run right after the super constructor returns.
        invalidateAll();
    }
    // writes the edited text back into the view model's text
    private InverseBindingListener textWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Example: the user types, and this sets the field's text on the LiveData. That change
            // marks bit 1, and the rebind passes the same text to setText, which leaves an
            // unchanged field alone and so ends the loop.
            java.lang.String inputEditEditStringValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(inputEdit);
            LiveDialogViewModel viewModel = mViewModel;
            // Nothing is written when there is no view model or it has no text LiveData.
            if (viewModel != null) {
                MutableLiveData<java.lang.String> viewModelText = viewModel.getText();
                if (viewModelText != null) {
                    viewModelText.setValue(inputEditEditStringValue);
                }
            }
        }
    };
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 8 alone selects every branch of executeBindings, since it lies inside the masks
            // 13, 14 and 8.
            dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onTextLiveDataChanged((MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onClickListenerChanged((ObservableField<View.OnClickListener>) object, fieldId);
        }
        return false;
    }
    private boolean onTextLiveDataChanged(MutableLiveData<java.lang.String> TextLiveData, int fieldId) {
        // Acts only on fieldId 0, named _all in the mapper; returning true asks the base class to
        // rebind.
        if (fieldId == BindingVariables.LISTENER) {
            synchronized(this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onClickListenerChanged(ObservableField<View.OnClickListener> ViewModelClickListeners, int fieldId) {
        // Bit 2 makes the next pass re-read sendClick and install its value on the send button
        // again.
        if(fieldId == BindingVariables.LISTENER) {
            synchronized(this) {
                dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // The dialog uses the same LIVE_ROOM id as the live room screen, so one variable id serves
        // both bindings.
        if (BindingVariables.LIVE_ROOM == variableId) {
            setViewModel((cn.teldatro.youxuanapp.live.dialog.LiveDialogViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(cn.teldatro.youxuanapp.live.dialog.LiveDialogViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(BindingVariables.LIVE_ROOM);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.String> TextLiveData = null;
        java.lang.String textLiveDataData = null;
        cn.teldatro.youxuanapp.live.dialog.LiveDialogViewModel viewModel = mViewModel;
        ObservableField<View.OnClickListener> viewModelClickListeners = null;
        android.view.View.OnClickListener viewModelClickListenersValue = null;

        if ((dirtyFlags & 15) != 0) {

            // Example: typing sets flags to 1. Since 1 & 13 is nonzero the text is re-read, while
            // 1 & 14 is 0, so the send listener is left alone.
            if ((dirtyFlags & 13) != 0) {

                    if (viewModel != null) {
                        // read viewModel.text
                        TextLiveData = viewModel.getText();
                    }
                    // Re-registering follows the LiveData of a replaced view model and drops the
                    // old one; passing null drops it.
                    updateLiveDataRegistration(0, TextLiveData);


                    if (TextLiveData != null) {
                        // read viewModel.text value
                        textLiveDataData = TextLiveData.getValue();
                    }
            }

            if ((dirtyFlags & 14) != 0) {


                if (viewModel != null) {
                    // read viewModel.sendClick
                    viewModelClickListeners = viewModel.getSendClick();
                }
                updateRegistration(1, viewModelClickListeners);


                if (viewModelClickListeners != null) {
                    // read viewModel.sendClick value
                    viewModelClickListenersValue = viewModelClickListeners.get();
                }
            }
        }
        if ((dirtyFlags & 13) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputEdit, textLiveDataData);
        }
        // The watcher is attached only when bit 8 is set, so it is not attached again on each text
        // change.
        if ((dirtyFlags & 8) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputEdit, null, null, null, textWatcher);
        }
        if ((dirtyFlags & 14) != 0) {

            this.sendButton.setOnClickListener(viewModelClickListenersValue);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set.
            if (dirtyFlags != 0) {
                return true;
            } else {
                return false;
            }
        }
    }
}
