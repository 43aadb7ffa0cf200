/*
 * Concrete binding of the mine fragment's layout. A static id table assigns slots 1 to 17,
 * mapBindings finds those views under the root, and the constructor hands them to
 * FragmentMineBinding in slot order. setVariable routes id 8 to setViewModel, which only stores
 * the MineViewModel; no view here reads it. dirtyFlags starts with all bits set, invalidateAll
 * replaces it and asks for a rebind, and executeBindings zeroes it, so hasPendingBindings is true
 * from construction until the first pass.
 */
package cn.teldatro.youxuanapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.teldatro.youxuanapp.R;
import cn.teldatro.youxuanapp.business.mine.MineViewModel;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding of R.layout.fragment_mine (written in the form of MineBinding): a LinearLayout root and
 * the views found by id. Nothing is observed, so only bit 0x2 is ever set.
 */
public class MineFragmentBinding2 extends FragmentMineBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The slot numbers follow the order of the super constructor's view arguments. A new id
        // therefore needs its own slot here, a larger count in mapBindings and a matching cast
        // below.
        sViewsWithIds.put(R.id.iv_avator, 1);
        sViewsWithIds.put(R.id.iv_setting, 2);
        sViewsWithIds.put(R.id.nsv_scroll, 3);
        sViewsWithIds.put(R.id.refreshLayout, 4);
        sViewsWithIds.put(R.id.rl_finish, 5);
        sViewsWithIds.put(R.id.rl_service, 6);
        sViewsWithIds.put(R.id.rl_waitForPay, 7);
        sViewsWithIds.put(R.id.rl_waitForReceive, 8);
        sViewsWithIds.put(R.id.rl_waitForSend, 9);
        sViewsWithIds.put(R.id.rv_center, 10);
        sViewsWithIds.put(R.id.rv_recommed, 11);
        sViewsWithIds.put(R.id.tv_all, 12);
        sViewsWithIds.put(R.id.tv_count1, 13);
        sViewsWithIds.put(R.id.tv_count2, 14);
        sViewsWithIds.put(R.id.tv_count3, 15);
        sViewsWithIds.put(R.id.tv_name, 16);
        sViewsWithIds.put(R.id.tvTitle, 17);
    }

    private final LinearLayout rootLayout;

    public MineFragmentBinding2(DataBindingComponent bindingComponent, View root) {
        // Eighteen slots: the root at 0 and the views with ids at 1 to 17.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, includes, sViewsWithIds));
    }
    private MineFragmentBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type that the layout gives that id; otherwise construction
        // fails with a ClassCastException.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (ImageView) bindings[2]
            , (NestedScrollView) bindings[3]
            , (SmartRefreshLayout) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (RelativeLayout) bindings[7]
            , (RelativeLayout) bindings[8]
            , (RelativeLayout) bindings[9]
            , (RecyclerView) bindings[10]
            , (RecyclerView) bindings[11]
            , (TextView) bindings[12]
            , (TextView) bindings[13]
            , (TextView) bindings[14]
            , (TextView) bindings[15]
            , (TextView) bindings[16]
            , (TextView) bindings[17]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's tag is cleared, and setRootTag then tags the root with this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules a pass right after construction, before any view model can be set.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The value is assigned rather than or-ed in, so any other bit set earlier is
                // dropped.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 8, the id MineFragment binds its view model with, is accepted.
        if (8 == variableId) {
            // A value that is not a MineViewModel fails here with a ClassCastException; null
            // passes the cast and clears the stored model.
            setViewModel((MineViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(MineViewModel ViewModel) {
        // Only stores the model. It neither marks the binding dirty nor requests a rebind, so
        // setting it changes no view.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Zeroing the flags is the whole pass; no view is updated from the view model.
            this.dirtyFlags = 0;
        }
    }
    /**
     * Starts with all bits set; the constructor's invalidateAll then overwrites it.
     */
    private  long dirtyFlags = 0xffffffffffffffffL;
}
