/*
 * An abstract data-binding base that holds five views of the edit form; the concrete binding
 * passes them in and they are read through these fields.
 */
package cn.teldatro.youxuanapp.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;

/**
 * The return-logistics edit form: carrier and tracking number.
 */
public abstract class ButtonEditBaseBinding extends ViewDataBinding {

    public final TextView tvNumNo;

    public final TextView tvCompany1;

    public final EditText tvTransportNum1;

    public final ImageView ivScan;

    public final Button btnSubmit;

    /**
     * The concrete binding passes the views in this order and supplies the number of observable
     * fields.
     */
    protected ButtonEditBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvNumNo, TextView tvCompany1, EditText tvTransportNum1, ImageView ivScan, Button btnSubmit) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvNumNo = tvNumNo;
        this.tvCompany1 = tvCompany1;
        this.tvTransportNum1 = tvTransportNum1;
        this.ivScan = ivScan;
        this.btnSubmit = btnSubmit;
    }
}
