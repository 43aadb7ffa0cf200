/*
 * Keeps references to a title bar, a back image, a title text, a tab row of three text views and a
 * NoScrollViewPager, all found by layout id through viewsWithIds. It binds no data. The dirty-flag
 * cycle still runs: invalidateAll sets bit 1 and requests a rebind, so hasPendingBindings reports
 * true until executeBindings clears the flags. Clearing the flags is all executeBindings does.
 */
package cn.teldatro.youxuanapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import cn.teldatro.youxuanapp.R;
import cn.teldatro.youxuanapp.common.widget.NoScrollViewPager;

public class OnSaleBinding2 extends MainTabBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    private final ConstraintLayout mboundView0;
    private long mDirtyFlags;

    public OnSaleBinding2(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // mapBindings fills a 9-slot array. Slot 0 is the root, and slots 1 to 8 are the ids
        // registered in the static block.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, includes, viewsWithIds));
    }

    private OnSaleBinding2(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] boundViews) {
        super(bindingComponent, view, 0, (ImageView) boundViews[2], (TextView) boundViews[3], (RelativeLayout) boundViews[1], (RelativeLayout) boundViews[4], (TextView) boundViews[5], (TextView) boundViews[6], (TextView) boundViews[7], (NoScrollViewPager) boundViews[8]);
        this.mDirtyFlags = -1;
        // Only the root has its tag cleared, since each other view here is located by id.
        ConstraintLayout constraintLayout = (ConstraintLayout) boundViews[0];
        this.mboundView0 = constraintLayout;
        constraintLayout.setTag((Object) null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag this binding uses. It exists so hasPendingBindings can report
            // the pending first pass.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        // No variable is stored for any id, yet the method reports true, so a caller sees every
        // variable as accepted.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is written to any view. Resetting the flags only ends the pending state
            // reported by hasPendingBindings.
            this.mDirtyFlags = 0;
        }
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.rlTitle, 1);
        viewsWithIds.put(R.id.back, 2);
        viewsWithIds.put(R.id.onSaleTitle, 3);
        viewsWithIds.put(R.id.rltabRoot, 4);
        viewsWithIds.put(R.id.tv1, 5);
        viewsWithIds.put(R.id.tv2, 6);
        viewsWithIds.put(R.id.tv3, 7);
        viewsWithIds.put(R.id.vpSuggest, 8);
    }
}
