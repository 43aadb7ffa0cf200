/*
 * Concrete binding for a category list layout whose views all go to the ListLayoutBinding
 * superclass. It binds no expressions, so its only state is a dirty flag. mapBindings fills an
 * eight-slot array from the root view. The private constructor casts slots 1 to 7 to the
 * superclass views and keeps slot 0 as the root. invalidateAll then sets the flag and schedules
 * executeBindings, which clears it.
 */
package cn.teldatro.youxuanapp.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import cn.teldatro.youxuanapp.R;

public class CategoryBindingImpl extends ListLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each value is a slot in the bindings array, so the casts in the private constructor rely on
     * these numbers; renumbering an id without changing its cast hands the wrong view to the
     * superclass.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.top_bar, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.llOpenSearch, 3);
        sViewsWithIds.put(R.id.left_list, 4);
        sViewsWithIds.put(R.id.right_list, 5);
        sViewsWithIds.put(R.id.loading_layout, 6);
        sViewsWithIds.put(R.id.loading_image, 7);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mRootLayout;

    /**
     * Starts as -1, with all bits set, so a new instance reports pending bindings until
     * executeBindings first runs.
     */
    private long mDirtyFlags = -1L;
    public CategoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 8 is the array size: slot 0 for the root plus slots 1 to 7 from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private CategoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            );
        this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only id 32 is taken; any other id returns false, so the caller learns the variable was
        // not accepted.
        if (32 == variableId) {
            setCategory((cn.teldatro.youxuanapp.business.category.CategoryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCategory(cn.teldatro.youxuanapp.business.category.CategoryViewModel Category) {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Every read and write of mDirtyFlags locks this instance, so clearing here cannot
        // interleave with invalidateAll setting it.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
