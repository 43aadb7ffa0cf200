/*
 * Binds a TimeTitle's alpha to a background image inside a LinearLayout; both views are found
 * without an id map, in a two-slot array. Setting the TimeTitle or invalidating sets a dirty bit.
 * executeBindings snapshots and clears the bits and applies the alpha if either bit was set.
 */
package cn.teldatro.youxuanapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.teldatro.youxuanapp.business.home.model.TimeTitle;

public class TimeTitleBinding2 extends TimeTitleBinding {

    /**
     * Bit 1 marks a new TimeTitle and bit 2 a full invalidation. The constructor replaces the -1
     * start value through invalidateAll.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout rootLayout;
    private final ImageView backgroundView;

    public TimeTitleBinding2(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 2, (IncludedLayouts) null, (SparseIntArray) null));
    }

    private TimeTitleBinding2(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View view, @NonNull Object[] buffer) {
        // Passes no view fields to the base class; both views are kept in this class.
        super(bindingComponent, view, 0);
        rootLayout = (LinearLayout) buffer[0];
        rootLayout.setTag(null);
        backgroundView = (ImageView) buffer[1];
        backgroundView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Only id 15 is accepted; other ids return false.
        if (15 == variableId) {
            setTimeTitle((TimeTitle) value);
            return true;
        }
        return false;
    }
    public void setTimeTitle(@Nullable TimeTitle timeTitle) {
        this.timeTitle = timeTitle;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(15);//BR.timeTitle
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // A null TimeTitle leaves the alpha at 0, which makes the background fully transparent.
        float alpha = 0.0F;
        long dirtyFlags;
        TimeTitle title;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        title = this.timeTitle;
        // Either bit triggers the update; for example, the first pass gives 2 & 3 = 2.
        dirtyFlags &= 3L;
        if (dirtyFlags != 0L) {
            if (title != null) {
                alpha = title.getAlpha();
            }
        }
        // View.setAlpha exists only from API 11, so builds below that skip the call.
        if (dirtyFlags != 0L && ViewDataBinding.getBuildSdkInt() >= 11) {
            this.backgroundView.setAlpha(alpha);
        }

    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

}
