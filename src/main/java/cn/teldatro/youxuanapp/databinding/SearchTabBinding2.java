/*
 * Binds a search page with tabs: mapBindings fills eight slots from the root LinearLayout and
 * seven ids, and the private constructor passes them to TabPagerBaseBinding in that parent's
 * parameter order. The root is kept in a private field. Dirty flags are set by invalidateAll,
 * cleared by executeBindings and read by hasPendingBindings. setVariable accepts only the
 * OrderListViewModel id.
 */
package cn.teldatro.youxuanapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import cn.teldatro.youxuanapp.R;
import cn.teldatro.youxuanapp.business.order.viewmodel.OrderListViewModel;

import com.flyco.tablayout.SlidingTabLayout;

public class SearchTabBinding2 extends TabPagerBaseBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot numbers are the indexes used in the constructor below; e.g. et_search is slot 2 and
        // viewpager is slot 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ib_back, 1);
        sViewsWithIds.put(R.id.et_search, 2);
        sViewsWithIds.put(R.id.iv_icon, 3);
        sViewsWithIds.put(R.id.search, 4);
        sViewsWithIds.put(R.id.lly, 5);
        sViewsWithIds.put(R.id.tablayout, 6);
        sViewsWithIds.put(R.id.viewpager, 7);
    }

    private final LinearLayout rootLayout;
    private long mDirtyFlags = -1;

    public SearchTabBinding2(DataBindingComponent bindingComponent, View root) {
        // Eight slots: root at 0 plus the seven mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private SearchTabBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order: the EditText in slot 2
        // comes first, then the back ImageView in slot 1.
        super(bindingComponent, root, 0
                , (EditText) bindings[2]
                , (ImageView) bindings[1]
                , (ImageView) bindings[3]
                , (LinearLayout) bindings[5]
                , (TextView) bindings[4]
                , (SlidingTabLayout) bindings[6]
                , (ViewPager) bindings[7]
        );
        // The root is not a parent field, so it is read from slot 0 here and its layout tag
        // cleared.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Marks a rebind as pending; requestRebind then schedules executeBindings.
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
        // Only id 33 is accepted; any other id returns false.
        if (33 == variableId) {
            setViewModel((OrderListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(OrderListViewModel ViewModel) {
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
