/*
 * Binds the settings screen: mapBindings fills twelve slots from the root RelativeLayout and
 * eleven ids, and the private constructor passes the button, image views, rows and text views to
 * ButtonBaseBinding in that parent's parameter order. The root is kept privately. Dirty flags are
 * set by invalidateAll, cleared by executeBindings and checked by hasPendingBindings. setVariable
 * takes only the SettingViewModel id.
 */
package cn.teldatro.youxuanapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.teldatro.youxuanapp.R;
import cn.teldatro.youxuanapp.business.setting.SettingViewModel;

public class SettingActivityBinding extends ButtonBaseBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each id maps to the slot index the constructor reads; e.g. btn_loginOut is slot 11 and
        // tv_version is slot 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_address, 1);
        sViewsWithIds.put(R.id.iv_back_address, 2);
        sViewsWithIds.put(R.id.rl_version, 3);
        sViewsWithIds.put(R.id.tv_version, 4);
        sViewsWithIds.put(R.id.iv_back1, 5);
        sViewsWithIds.put(R.id.rl_clear, 6);
        sViewsWithIds.put(R.id.tv_size, 7);
        sViewsWithIds.put(R.id.iv_back2, 8);
        sViewsWithIds.put(R.id.rl_about, 9);
        sViewsWithIds.put(R.id.iv_back3, 10);
        sViewsWithIds.put(R.id.btn_loginOut, 11);
    }

    private final RelativeLayout rootLayout;
    private long mDirtyFlags = -1;

    public SettingActivityBinding(DataBindingComponent bindingComponent, View root) {
        // Twelve slots: the root at 0 plus eleven mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private SettingActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the parent's parameters: the Button from slot 11 first, then the four
        // arrow ImageViews (slots 5, 8, 10, 2), the four rows (9, 1, 6, 3) and the two text views
        // (7, 4).
        super(bindingComponent, root, 0
                , (Button) bindings[11]
                , (ImageView) bindings[5]
                , (ImageView) bindings[8]
                , (ImageView) bindings[10]
                , (ImageView) bindings[2]
                , (RelativeLayout) bindings[9]
                , (RelativeLayout) bindings[1]
                , (RelativeLayout) bindings[6]
                , (RelativeLayout) bindings[3]
                , (TextView) bindings[7]
                , (TextView) bindings[4]
        );
        // Slot 0 is the root RelativeLayout; it is kept here because the parent takes no
        // root-layout argument.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // One bit marks a pending rebind; executeBindings resets it to zero.
        synchronized (this) {
            mDirtyFlags = 0x2L;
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 32 is accepted; any other id returns false so the caller knows the variable was
        // not bound.
        if (32 == variableId) {
            setViewModel((SettingViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(SettingViewModel ViewModel) {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
