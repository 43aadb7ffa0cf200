/*
 * Binds the address edit layout. The public constructor resolves twelve views from the inflated
 * root, hands eleven of them to AddressEditBaseBinding and keeps the root RelativeLayout itself.
 * One dirty-flag word records pending work: invalidateAll sets it and requests a rebind,
 * executeBindings clears it, and hasPendingBindings reports whether it is non-zero. Binding writes
 * no values into the views.
 */
package cn.teldatro.youxuanapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.teldatro.youxuanapp.R;
import cn.teldatro.youxuanapp.business.address.AddressViewModel;

import com.suke.widget.SwitchButton;

public class AddressEditBinding extends AddressEditBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each entry maps a view id to its slot in the array mapBindings returns. Slot 0 is the
        // root, so these ids fill slots 1 through 11 of the 12.
        sViewsWithIds.put(R.id.ll_user, 1);
        sViewsWithIds.put(R.id.et_name, 2);
        sViewsWithIds.put(R.id.et_phone, 3);
        sViewsWithIds.put(R.id.tv_area, 4);
        sViewsWithIds.put(R.id.et_detail, 5);
        sViewsWithIds.put(R.id.ll_card, 6);
        sViewsWithIds.put(R.id.et_idcard, 7);
        sViewsWithIds.put(R.id.llDefault, 8);
        sViewsWithIds.put(R.id.ss_address, 9);
        sViewsWithIds.put(R.id.btn_delete, 10);
        sViewsWithIds.put(R.id.btn_save, 11);
    }

    private long mDirtyFlags = -1L;
    @NonNull
    private final RelativeLayout rootLayout;

    public AddressEditBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private AddressEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are picked by slot, not in slot order. For example, slot 10 (btn_delete) is
        // passed first and slot 4 (tv_area) last, to match the base constructor's parameter order.
        super(bindingComponent, root, 0
                , (TextView) bindings[10]
                , (TextView) bindings[11]
                , (EditText) bindings[5]
                , (EditText) bindings[7]
                , (EditText) bindings[2]
                , (EditText) bindings[3]
                , (LinearLayout) bindings[6]
                , (LinearLayout) bindings[8]
                , (LinearLayout) bindings[1]
                , (SwitchButton) bindings[9]
                , (TextView) bindings[4]
        );
        // The root's mapping tag is cleared here, before setRootTag stores this binding on the
        // root view.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);

        this.setRootTag(root);
        // Runs last, so the first rebind is requested only after every field above is assigned.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 marks a full refresh. hasPendingBindings stays true until executeBindings
            // resets the word to 0.
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 32 is accepted, cast to AddressViewModel. Any other id returns false,
        // telling the caller this layout has no such variable. A value of another type fails the
        // cast with ClassCastException.
        if (32 == variableId) {
            setAddress((AddressViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    // setValue

    public void setAddress(@Nullable AddressViewModel address) {
    }

    // executeBinding

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Binding here only acknowledges the pending work; no view is updated.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor passes 0 observed fields, so there is no field change to track.
        return false;
    }
}
