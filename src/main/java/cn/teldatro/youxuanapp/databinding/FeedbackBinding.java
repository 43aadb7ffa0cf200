/*
 * Finds the root LinearLayout and ten id'd views, hands them to FeedbackBaseBinding, and
 * afterwards only tracks a pending-pass flag. The constructor maps the views, clears the root's
 * binding tag, registers this binding on the root and requests a first pass. invalidateAll and
 * executeBindings set and clear the flag that hasPendingBindings reads.
 */
package cn.teldatro.youxuanapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import cn.teldatro.youxuanapp.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binds the return-logistics form. Nothing is bound from data; the activity reads and fills the views.
 */
public class FeedbackBinding extends FeedbackBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each id gets a slot from 1 to 10. Slot 0 is the root, giving the 11 slots requested from
        // mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refreshLayout, 1);
        sViewsWithIds.put(R.id.tvNum1, 2);
        sViewsWithIds.put(R.id.tvCompany1, 3);
        sViewsWithIds.put(R.id.tvTransportNum1, 4);
        sViewsWithIds.put(R.id.ivScan, 5);
        sViewsWithIds.put(R.id.rlFeeds, 6);
        sViewsWithIds.put(R.id.tvFeeds1, 7);
        sViewsWithIds.put(R.id.llPictures, 8);
        sViewsWithIds.put(R.id.recycler, 9);
        sViewsWithIds.put(R.id.btnSumbit, 10);
    }

    private final LinearLayout rootLayout;

    /**
     * Starts at -1, so a pass counts as pending even before invalidateAll narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;

    public FeedbackBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private FeedbackBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields are declared. Nothing is registered, so onFieldChange never has a
        // change to claim.
        super(bindingComponent, root, 0
                , (SmartRefreshLayout) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (EditText) bindings[4]
                , (ImageView) bindings[5]
                , (RelativeLayout) bindings[6]
                , (EditText) bindings[7]
                , (LinearLayout) bindings[8]
                , (RecyclerView) bindings[9]
                , (TextView) bindings[10]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        // Drops the tag that mapBindings matched on; setRootTag then records this binding on the
        // root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings for a later frame instead of running it at once.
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
        // No observable is registered, so no change is ever claimed.
        return false;
    }

    /**
     * Nothing is bound from data, so a pass only clears the pending flags.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
