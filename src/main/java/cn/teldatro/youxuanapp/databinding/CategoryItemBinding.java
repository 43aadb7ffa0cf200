/*
 * Binds a category list row by showing the title LiveData of a
 * CategoryAdapter.CategoryViewHolder.TitleStore in brandName. Three sources set bits in
 * mDirtyFlags and request a rebind: setViewModel, a change of the observed title LiveData (through
 * onFieldChange), and invalidateAll. executeBindings later takes and clears those bits under the
 * object lock, registers the observer on the current title LiveData and writes its value.
 * Construction marks the binding dirty, so the first pass runs before any view model is set; in
 * that case the text is set to null.
 */
package cn.teldatro.youxuanapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import cn.teldatro.youxuanapp.business.category.view.CategoryAdapter;

public class CategoryItemBinding extends ItemBrandLeftBinding {

	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds = null;

	public CategoryItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
		// mapBindings fills an array of 2 views: slot 0 is the root ConstraintLayout and slot 1 is
		// the TextView handed to the parent.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
	}

	private CategoryItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 1, (TextView) bindings[1]);
		// -1 marks every bit dirty until invalidateAll below narrows it to the full-rebind bit.
		this.mDirtyFlags = -1L;

		this.brandName.setTag(null);
		this.rootLayout = (ConstraintLayout) bindings[0];
		this.rootLayout.setTag(null);

		setRootTag(root);
		invalidateAll();
	}

	// 0x1: title changed, 0x2: view model set, 0x4: full rebind requested
	private long mDirtyFlags;

	private final ConstraintLayout rootLayout;

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// This assigns rather than ORs, because a full rebind needs no other bits: the 0x7
			// mask in executeBindings treats 0x4 like any other change.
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
		// 21 is the only variable id this layout accepts; any other id returns false, so the
		// caller knows the variable was not taken.
		if (21 == variableId) {
			setViewModel((CategoryAdapter.CategoryViewHolder.TitleStore) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setViewModel(CategoryAdapter.CategoryViewHolder.TitleStore ViewModel) {
		this.mViewModel = ViewModel;
		synchronized (this) {
			mDirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(21);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0:
				return onChangeTitle((LiveData<String>) object, fieldId);
		}
		return false;
	}
	private boolean onChangeTitle(LiveData<String> Title, int fieldId) {
		// Only fieldId 0, meaning the LiveData value itself changed, dirties the title; any other
		// field id returns false and schedules nothing.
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
			// Snapshot and clear under the lock, so a change arriving during the bind sets fresh
			// bits and schedules another pass instead of being lost.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		String titleGet = null;
		CategoryAdapter.CategoryViewHolder.TitleStore ViewModel = mViewModel;

		if ((dirtyFlags & 0x7L) != 0) {
			LiveData<String> Title = null;

			if (ViewModel != null) {
				Title = ViewModel.getTitles();
			}
			// registers the observed title, or clears the registration when there is none
			updateLiveDataRegistration(0, Title);

			if (Title != null) {
				titleGet = Title.getValue();
			}
		}
		if ((dirtyFlags & 0x7L) != 0) {
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.brandName, titleGet);
		}
	}
}
