/*
 * Base type for the address edit screen's binding. It fixes the constructor a subclass calls with
 * the form's delete and save buttons, four text fields, three rows, switch and area label in a set
 * order. Only the component, root and observed-field count go on to ViewDataBinding.
 */
package cn.teldatro.youxuanapp.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.suke.widget.SwitchButton;

public abstract class AddressEditBaseBinding extends ViewDataBinding {

    protected AddressEditBaseBinding(
            final Object bindingComponent, final View root, final int localFieldCount,
            final TextView btnDelete, final TextView btnSave, final EditText etDetail,
            final EditText etIdcard, final EditText etName, final EditText etPhone,
            final LinearLayout llCard, final LinearLayout llDefault,
            final LinearLayout llUser, final SwitchButton ssAddress,
            final TextView tvArea
    ) {
        super(bindingComponent, root, localFieldCount);
    }

}
