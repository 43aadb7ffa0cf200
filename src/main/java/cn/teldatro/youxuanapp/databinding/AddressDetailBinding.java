/*
 * Shows one Address in three text views. setAddress stores the address and marks it dirty, and
 * executeBindings copies its region, receiver phone and detail into mNameText, mPhoneText and
 * mDetailText. No source is observed, since the local field count is 0. Changes inside an Address
 * therefore reach the views only after another setAddress or invalidateAll.
 */
package cn.teldatro.youxuanapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.teldatro.youxuanapp.R;
import cn.teldatro.youxuanapp.common.beans.Address;

public class AddressDetailBinding extends AddressEditBinding2{
        private static final ViewDataBinding.IncludedLayouts sIncludes = null;
        private static final SparseIntArray sViewsWithIds;
        static {
        // Maps layout ids to slots 4 to 7; slots 0 to 3 are tagged views, whose tags are cleared
        // below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.notice, 4);
        sViewsWithIds.put(R.id.original_title, 5);
        sViewsWithIds.put(R.id.original, 6);
        sViewsWithIds.put(R.id.change_title, 7);
        }
    private final ConstraintLayout rootLayout;

        /**
         * Stays -1 until the constructor's invalidateAll sets it to 0x2, so a binding is pending
         * from the start.
         */
        private long mDirtyFlags = -1;
public AddressDetailBinding(
        DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
}
        private AddressDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields, which is why onFieldChange can return false.
        super(bindingComponent, root, 0
                , (TextView) bindings[7]
                , (TextView) bindings[2]
                , (TextView) bindings[4]
                , (ConstraintLayout) bindings[6]
                , (TextView) bindings[5]
                , (TextView) bindings[3]
                , (TextView) bindings[1]
                );
            this.mNameText.setTag(null);
            this.rootLayout =  ( ConstraintLayout ) bindings[0];
            this.rootLayout.setTag(null);
            this.mPhoneText.setTag(null);
            this.mDetailText.setTag(null);
            setRootTag(root);
            invalidateAll();
    }

    @Override
    public void invalidateAll() {
    synchronized(this) {
            // 0x2 falls inside mask 0x3, so a full invalidate rewrites all three texts.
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
        // 1 is the variable id for the address; any other id returns false.
        if (1 == variableId) {
          setAddress((Address) variable);
        }
        else {
        variableSet = false;
    }
            return variableSet;
        }

        @Override
        public void setAddress(Address Address) {
        this.mAddress = Address;
        synchronized(this) {
            // Bit 0x1 is the second half of mask 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

        @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered, so no field change can reach this method with work to do.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String addressDetail = null;
        // Read once, so all three texts come from the same Address even if setAddress runs during
        // the pass.
        Address address = mAddress;
        String addressRegion = null;
        String addressReceiverTel = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // A null address leaves all three strings null, and null is passed to each
                // setText.
                if (address != null) {
                    addressDetail = address.getDetail();
                    addressRegion = address.getRegion();
                    addressReceiverTel = address.getReceiverTel();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mNameText, addressRegion);
            TextViewBindingAdapter.setText(this.mPhoneText, addressReceiverTel);
            TextViewBindingAdapter.setText(this.mDetailText, addressDetail);
        }
    }
}
