/*
 * Binds a ServiceRecordDetailVM to a layout that holds a content view, a title text and a recycler
 * view, and shows or hides the first two from the view model's service-type LiveData. Setting the
 * view model, or a change in that LiveData, sets a dirty bit and requests a rebind.
 * executeBindings then reads and clears the bits under the lock, registers the current LiveData
 * again as local field 0, and passes its unboxed value to both views. The recycler view is only
 * located here and is not bound.
 */
package cn.teldatro.youxuanapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import cn.teldatro.youxuanapp.R;
import cn.teldatro.youxuanapp.business.customer.servicerecord2.ServiceRecordDetailVM;
import cn.teldatro.youxuanapp.common.utils.ViewUtils;
import cn.teldatro.youxuanapp.common.view.BaseRecyclerView;

public class ContentListBinding extends CustomerListBinding{

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Maps the recycler view's id to slot 3 of the four-slot array that mapBindings fills;
        // slot 0 is the root layout.
        sparseIntArray.put(R.id.rv_content, 3);
    }
    /**
     * Bit 1 marks a change in the view model's LiveData, bit 2 a new view model and bit 4 a full
     * invalidation. The constructor's invalidateAll replaces the -1 start value.
     */
    private long mDirtyFlags = -1L;
    private final ConstraintLayout rootLayout;

    public ContentListBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4,
                sIncludes, sViewsWithIds));
    }
    private ContentListBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] record) {
        // The 1 tells the base class to track one observed local field, which is the LiveData that
        // executeBindings registers as id 0.
        super(bindingComponent, view, 1, (View) record[1], (BaseRecyclerView) record[3], (TextView) record[2]);
        contentView.setTag((Object) null);
        rootLayout = (ConstraintLayout) record[0];
        rootLayout.setTag((Object) null);
        titleText.setTag((Object) null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 4 is set, but the mask of 7 in executeBindings still catches it, so the
            // next pass rebinds everything.
            this.mDirtyFlags = 4L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean result = false;
        // Local field 0 is the only one registered, so any other id reports no change.
        if (localFieldId == 0) {
            result = this.onViewModelDataChanged((LiveData<Boolean>)object, fieldId);
            return result;
        }
        return result;
    }
    private boolean onViewModelDataChanged(@NonNull LiveData<Boolean> liveData,
                                           int fieldId) {
        final boolean result = true;
        final boolean result2 = false;
        // Only fieldId 0 sets the dirty bit and returns true, which asks for a rebind; other ids
        // are ignored.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return result;
        }
        return result2;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean result = true;
        // Id 33 is the only variable accepted, and other ids return false. A value that is not a
        // ServiceRecordDetailVM fails the cast with ClassCastException.
        if (33 == variableId) {
            setViewModel((ServiceRecordDetailVM)value);
            return result;
        }
        return false;
    }
    public void setViewModel(@Nullable ServiceRecordDetailVM viewModel) {
        // Stores the view model in the base class's customer field, which executeBindings reads.
        this.customer = viewModel;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshots and clears the flags under the lock, so a setter that runs during the pass
            // sets bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        LiveData<Boolean> serviceTypeFlag = null;
        boolean bool = false;
        Boolean bool_var = null;
        final ServiceRecordDetailVM viewModel = this.customer;
        // Any of the three bits triggers a full pass. For example, after only a LiveData change
        // the flags are 1, and 1 & 7 = 1, so both views are refreshed.
        long changedFlags = dirtyFlags & 7L;
        if (changedFlags != 0L){
            if (viewModel != null) {
                serviceTypeFlag = viewModel.getServiceTypeFlag();
            }
            // Registering slot 0 again on each pass follows the current view model's LiveData, so
            // a swapped view model stops driving updates from the previous one.
            updateLiveDataRegistration(0, serviceTypeFlag);
            // A null view model, a null LiveData or a null value all unbox to false.
            bool = ViewDataBinding.safeUnbox((serviceTypeFlag != null) ? serviceTypeFlag.getValue() : bool_var);
        }
        if (changedFlags != 0L) {
            // Both views receive the same flag.
            ViewUtils.setVisibleOrGone(this.contentView, bool);
            ViewUtils.setVisibleOrGone(this.titleText, bool);
        }

    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

}
