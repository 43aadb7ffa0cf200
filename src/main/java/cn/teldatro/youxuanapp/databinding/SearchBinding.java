/*
 * Holds the views of a search layout: title bar, back icon, input field, clear icon, search text,
 * refresh layout, app bar, condition view and recycler list. They are found by id in slots 1 to 9,
 * with the root ConstraintLayout in slot 0. Nothing is bound from data. executeBindings only
 * clears the dirty flags, and setVariable accepts only id 32, as a SearchViewModel.
 */
package cn.teldatro.youxuanapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import cn.teldatro.youxuanapp.R;
import cn.teldatro.youxuanapp.business.search.SearchViewModel;
import cn.teldatro.youxuanapp.common.widget.ConditionBlackView;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SearchBinding extends ConditionListBinding {

    private static final SparseIntArray sViewsWithIds;
    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.title_bar, 1);
        sparseIntArray.put(R.id.iv_back, 2);
        sparseIntArray.put(R.id.et_layout, 3);
        sparseIntArray.put(R.id.clear, 4);
        sparseIntArray.put(R.id.search, 5);
        sparseIntArray.put(R.id.refresh_layout, 6);
        sparseIntArray.put(R.id.app_bar, 7);
        sparseIntArray.put(R.id.termBlack, 8);
        sparseIntArray.put(R.id.recycler, 9);
    }

    /**
     * invalidateAll sets bit 2; the constructor overwrites the -1 start value.
     */
    private long mDirtyFlags = -1L;

    private final ConstraintLayout rlFrame;

    public SearchBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 10, (IncludedLayouts) null, sViewsWithIds));
    }

    private SearchBinding(androidx.databinding.DataBindingComponent bindingComponent, View viewRoot, Object[] record) {
        // Slots reach the base constructor by type: app bar 7, clear 4, input 3, back 2, recycler
        // 9, refresh 6, search 5, condition view 8, title bar 1.
        super(bindingComponent, viewRoot, 0, (AppBarLayout) record[7], (ImageView) record[4], (EditText) record[3], (ImageView) record[2], (RecyclerView) record[9], (SmartRefreshLayout) record[6], (TextView) record[5], (ConditionBlackView) record[8], (RelativeLayout) record[1]);
        rlFrame = (ConstraintLayout) record[0];
        // Clears the root's tag after mapping. setRootTag then links this binding to the root
        // view.
        rlFrame.setTag((Object) null);
        setRootTag(viewRoot);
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
        // A value that is not a SearchViewModel fails the cast, and any other id returns false.
        if (32 == variableId) {
            setViewModel((SearchViewModel) value);
            return true;
        }
        return false;
    }
    public void setViewModel(@Nullable SearchViewModel searchViewModel) {

    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flags makes hasPendingBindings report false after the first pass.
            this.mDirtyFlags = 0L;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

}
