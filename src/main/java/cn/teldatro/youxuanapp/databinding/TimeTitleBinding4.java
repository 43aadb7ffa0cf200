/*
 * Binds a TimeTitle to two text views. setTimeTitle stores it in the inherited timeTitle field,
 * sets bit 1 and schedules a pass. executeBindings copies the hour title and second title into
 * tvTitle and tvMore and gives both the title's text colour. The bits are read and cleared
 * together under the lock, so a title set during a pass triggers another one.
 */
package cn.teldatro.youxuanapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.teldatro.youxuanapp.R;
import cn.teldatro.youxuanapp.business.home.model.TimeTitle;

/**
 * Shows a TimeTitle's hour and second title, coloured by its selection.
 */
public class TimeTitleBinding4 extends TimeTitleBinding3 {

    private long mDirtyFlags = -1L;
    private final LinearLayout rootLayout;

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvTitle, 1);
        // Both text views are found by id, and slot 0 is the root layout, hence 3 slots.
        sViewsWithIds.put(R.id.tvMore, 2);
    }

    public TimeTitleBinding4(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 3, (IncludedLayouts) null, sViewsWithIds));
    }

    private TimeTitleBinding4(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View view, @NonNull Object[] buffer) {
        super(bindingComponent, view, 0, (android.widget.TextView) buffer[1], (android.widget.TextView) buffer[2]);
        rootLayout = (LinearLayout) buffer[0];
        rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Flags: 1 means timeTitle was set, 2 means everything is invalid.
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
        // 31 is the id TodayTitleAdapter passes for this layout.
        if (31 == variableId) {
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
        // Tells observers of this binding that variable 31 changed before the rebind is queued.
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        TimeTitle title = this.timeTitle;
        // Mask 3 covers both bits: a fresh binding holds 2, and setting a title adds 1. With a
        // null title nothing is written, so the views keep their previous text and colour.
        if ((dirtyFlags & 3L) != 0L && title != null) {
            // The colour is read once and applied to both views, so the two always match.
            int color = title.getTextColor();
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, title.getHourTitle());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMore, title.getTwoTitle());
            this.tvTitle.setTextColor(color);
            this.tvMore.setTextColor(color);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }
}
