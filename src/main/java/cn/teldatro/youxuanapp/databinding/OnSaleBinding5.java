/*
 * Binds the on-sale page: the LiveData<String> from OnSaleViewModel.getMessage2() is shown in
 * titleView, and the other mapped views are handed to OnSaleBinding4 for direct use. setViewModel
 * sets dirty bit 0x2, a change of that LiveData arrives through onFieldChange as bit 0x1, and
 * invalidateAll sets 0x4. executeBindings takes and clears the bits under the lock, registers the
 * observer on the current LiveData and writes its value. With no view model, the title text is set
 * to null.
 */
package cn.teldatro.youxuanapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import cn.teldatro.youxuanapp.R;
import cn.teldatro.youxuanapp.business.onsale.OnSaleViewModel;
import cn.teldatro.youxuanapp.common.widget.ConditionWhiteView;
import cn.teldatro.youxuanapp.common.widget.FloatShopCarView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class OnSaleBinding5 extends OnSaleBinding4 {

	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds;

	static {
		// Slots 0 and 1 (the root and titleView) are not in this table; these ids fill slots 2 to
		// 8.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.ll_title, 2);
		sViewsWithIds.put(R.id.onSaleBack, 3);
		sViewsWithIds.put(R.id.onSaleShare, 4);
		sViewsWithIds.put(R.id.OnsaleRefresh, 5);
		sViewsWithIds.put(R.id.rvOnSale, 6);
		sViewsWithIds.put(R.id.termFix, 7);
		sViewsWithIds.put(R.id.onSaleCar, 8);
	}

	public OnSaleBinding5(androidx.databinding.DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
	}

	private OnSaleBinding5(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// localFieldCount is 1, giving a single LiveData slot, index 0, for the title.
		super(bindingComponent, root, 1, (SmartRefreshLayout) bindings[5],
				(LinearLayout) bindings[2], (ImageView) bindings[3], (FloatShopCarView) bindings[8],
				(ImageView) bindings[4], (TextView) bindings[1],
				(RecyclerView) bindings[6], (ConditionWhiteView) bindings[7]);
		this.mDirtyFlags = -1L;

		this.rootLayout = (RelativeLayout) bindings[0];
		this.rootLayout.setTag(null);
		// Clears the binding tag that mapBindings used to find this view, so the view carries no
		// leftover tag.
		this.titleView.setTag(null);

		setRootTag(root);
		invalidateAll();
	}

	// 0x1: title changed, 0x2: view model set, 0x4: full rebind requested
	private long mDirtyFlags;

	private final RelativeLayout rootLayout;

	@Override
	public void invalidateAll() {
		synchronized (this) {
			mDirtyFlags = 0x4L;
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
		// 32 is the variable id for the view model here; any other id is refused with false.
		if (32 == variableId) {
			setViewModel((OnSaleViewModel) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	public void setViewModel(OnSaleViewModel ViewModel) {
		this.mViewModel = ViewModel;
		synchronized (this) {
			mDirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(32);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0:
				// Slot 0 is the title LiveData registered by updateLiveDataRegistration(0, ...) in
				// executeBindings.
				return onChangeTitle((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
		}
		return false;
	}
	private boolean onChangeTitle(androidx.lifecycle.MutableLiveData<String> Title, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}


	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		String titleGet = null;
		OnSaleViewModel ViewModel = mViewModel;

		// For example, after setViewModel alone dirtyFlags is 0x2, and 0x2 & 0x7 is nonzero, so
		// the title is read again and its observer registered again even if its value has not
		// changed.
		if ((dirtyFlags & 0x7L) != 0) {
			LiveData<String> Title = null;

			if (ViewModel != null) {
				Title = ViewModel.getMessage2();
			}
			// registers the observed title, or clears the registration when there is none
			updateLiveDataRegistration(0, Title);

			if (Title != null) {
				// The value is null until the LiveData receives its first value; passing null to
				// setText leaves the title empty.
				titleGet = Title.getValue();
			}
		}
		if ((dirtyFlags & 0x7L) != 0) {
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, titleGet);
		}
	}
}
