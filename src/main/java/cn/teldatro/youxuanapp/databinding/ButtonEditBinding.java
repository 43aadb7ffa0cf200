/*
 * A concrete binding for the five-view form. The static table maps each view's R.id to slots 1 to
 * 5, and mapBindings fills those slots and puts the root LinearLayout in slot 0. The layout has no
 * variables and no observed fields, so the binding methods only keep the pending flag; the views
 * are used directly through the base class fields.
 */
package cn.teldatro.youxuanapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import cn.teldatro.youxuanapp.R;

/**
 * Binds the return-logistics edit form. Nothing is bound from data; the activity reads and fills the views.
 */
public class ButtonEditBinding extends ButtonEditBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views found by R.id rather than by binding tag. The number for each is its slot in the
     * bindings array.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvNumNo, 1);
        sViewsWithIds.put(R.id.tvCompany1, 2);
        sViewsWithIds.put(R.id.tvTransportNum1, 3);
        sViewsWithIds.put(R.id.ivScan, 4);
        sViewsWithIds.put(R.id.btnSubmit, 5);
    }

    private final LinearLayout rootLayout;

    /**
     * -1 until the constructor's invalidateAll sets it to 1.
     */
    private long mDirtyFlags = -1L;

    public ButtonEditBinding(DataBindingComponent bindingComponent, View root) {
        // 6 is the slot count: the root plus the five ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ButtonEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields, since nothing is observed; onFieldChange below refuses every change.
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (TextView) bindings[2]
                , (EditText) bindings[3]
                , (ImageView) bindings[4]
                , (Button) bindings[5]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's binding tag.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The single flag only records that a pass is pending.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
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

    /**
     * The layout declares no variables, so every id is refused.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change is accepted.
        return false;
    }

    /**
     * Nothing is bound from data, so a pass only clears the pending flags.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing under the same lock that invalidateAll uses makes hasPendingBindings false.
            mDirtyFlags = 0;
        }
    }
}
