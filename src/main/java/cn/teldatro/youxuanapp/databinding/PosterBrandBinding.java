/*
 * Concrete binding for a brand poster layout with no variables. mapBindings fills a seven-slot
 * array, the private constructor passes slots 1 to 6 to PopularPosterBinding, and invalidateAll
 * schedules a pass in which executeBindings only clears the dirty flags. setVariable returns true
 * for any id without storing anything, and onFieldChange never reports a change, so the views keep
 * what the layout inflated.
 */
package cn.teldatro.youxuanapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.teldatro.youxuanapp.R;
import cn.teldatro.youxuanapp.common.view.LeaveTimeView;

import de.hdodenhof.circleimageview.CircleImageView;

public class PosterBrandBinding extends PopularPosterBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // These ids set the slots that the constructor casts: poster is slot 1 (an ImageView) and
        // tags is slot 4 (a RecyclerView).
        sViewsWithIds.put(R.id.poster, 1);
        sViewsWithIds.put(R.id.brand_image, 2);
        sViewsWithIds.put(R.id.brand_name, 3);
        sViewsWithIds.put(R.id.tags, 4);
        sViewsWithIds.put(R.id.counter, 5);
        sViewsWithIds.put(R.id.goods_image, 6);
    }
    // views
    private final ConstraintLayout rootLayout;

    public PosterBrandBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private PosterBrandBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because nothing is observed. The casts follow the superclass
        // constructor's order, which takes the slots as 2, 3, 5, 6, 1, 4.
        super(bindingComponent, root, 0
            , (CircleImageView) bindings[2]
            , (TextView) bindings[3]
            , (LeaveTimeView) bindings[5]
            , (RecyclerView) bindings[6]
            , (ImageView) bindings[1]
            , (RecyclerView) bindings[4]
            );
        // Slot 0 is the root ConstraintLayout.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only flag 0 exists, so any nonzero value means a pass is pending.
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // With nothing to apply, the pass only resets the flags, so hasPendingBindings returns
        // false afterwards.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
