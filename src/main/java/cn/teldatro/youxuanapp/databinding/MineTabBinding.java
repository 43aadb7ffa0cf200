/*
 * Binds a tab page: a LinearLayout root holding an included search bar, a SlidingTabLayout and a
 * ViewPager, all passed to MainTabsBindingBase. No view takes a bound value. setViewModel keeps
 * nothing, and executeBindings only clears the dirty bits set by the constructor's invalidateAll
 * call.
 */
package cn.teldatro.youxuanapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import cn.teldatro.youxuanapp.R;
import cn.teldatro.youxuanapp.business.mine.couponcenter.TextViewModel;

import com.flyco.tablayout.SlidingTabLayout;

public class MineTabBinding extends MainTabsBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 1 is the root view of the included search layout, and slots 2 and 3 are the tabs
        // and the pager. Slot 0 is the LinearLayout root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_search, 1);
        sViewsWithIds.put(R.id.tab_indicator, 2);
        sViewsWithIds.put(R.id.vp_content, 3);
    }

    // views
    private final LinearLayout rootLayout;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-invalidation bit, and executeBindings clears it.
            mDirtyFlags = 2;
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
    private long mDirtyFlags = ~0L;


    public MineTabBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private MineTabBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The included search bar gets its own binding from SearchBarLayoutBinding.bind. If that
        // view is absent from this layout, the base receives null instead.
        super(bindingComponent, root, 0
            , (bindings[1]!=null) ? cn.teldatro.youxuanapp.databinding.SearchBarLayoutBinding.bind((View) bindings[1]) : null
            , (SlidingTabLayout) bindings[2]
            , (ViewPager) bindings[3]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Accepts only id 21 and casts the value to TextViewModel, so a value of another type
        // under that id throws ClassCastException. Other ids return false.
        if (21 == variableId) {
            setViewModel((TextViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable TextViewModel ViewModel) {
        // No view in this layout binds this variable.
    }
}
