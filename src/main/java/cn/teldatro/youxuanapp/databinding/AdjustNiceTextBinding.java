/*
 * A concrete brand-tile binding. The constructor finds the root and two views by binding tag and
 * marks everything dirty. setViewModel marks the view model dirty and asks for a rebind.
 * executeBindings reads the view model's icon and title LiveData, shows their values, and
 * registers them as local fields 0 and 1. A later change in either LiveData reaches onFieldChange,
 * which sets only that field's flag, and the next pass updates only that view. For example, a
 * title change sets 0x2, which only the 0xe mask matches, so only tvBrandName is set again.
 */
package cn.teldatro.youxuanapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import cn.teldatro.youxuanapp.business.category.view.BrandAdapter.BrandViewHolder.BrandItemViewModel;
import cn.teldatro.youxuanapp.common.widget.AdjustNiceView;

/**
 * Brand tile binding that shows the BrandItemViewModel's icon in brandList and its title in
 * tvBrandName.
 */
public class AdjustNiceTextBinding extends BrandCategoryItemBinding {

	/**
	 * No included layouts and no views found by id alone; all three slots come from binding tags.
	 */
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds = null;

	public AdjustNiceTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
		// Slots: 0 the root, 1 brandList, 2 tvBrandName, all found by binding tag.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
	}

	private AdjustNiceTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Two local fields, the icon and title LiveData, which executeBindings registers.
		super(bindingComponent, root, 2, (AdjustNiceView) bindings[1], (TextView) bindings[2]);
		// invalidateAll below replaces this with the full-rebind flag.
		this.mDirtyFlags = -1L;

		// Clears the tags that inflation left for the binding lookup.
		this.brandList.setTag(null);
		this.tvBrandName.setTag(null);
		this.rootLayout = (ConstraintLayout) bindings[0];
		this.rootLayout.setTag(null);

		setRootTag(root);
		invalidateAll();
	}

	// 0x1: icon changed, 0x2: title changed, 0x4: view model set, 0x8: full rebind requested
	private long mDirtyFlags;

	private final ConstraintLayout rootLayout;

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Replaces the flags instead of adding to them, since a full rebind covers every part.
			mDirtyFlags = 0x8L;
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
		// 32 is the only variable id handled; any other id returns false so the caller knows it
		// was not set.
		if (32 == variableId) {
			setViewModel((BrandItemViewModel) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setViewModel(BrandItemViewModel ViewModel) {
		this.mViewModel = ViewModel;
		synchronized (this) {
			mDirtyFlags |= 0x4L;
		}
		notifyPropertyChanged(32);
		// The flag is set before the rebind request, so the pass picks up the new view model.
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Only whole-value notifications, with field id 0, mark anything dirty.
		if (fieldId != 0) {
			return false;
		}
		switch (localFieldId) {
			case 0:
				synchronized (this) {
					mDirtyFlags |= 0x1L;
				}
				return true;
			case 1:
				synchronized (this) {
					mDirtyFlags |= 0x2L;
				}
				return true;
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			// The flags are copied and cleared under the lock, so a change made during this pass
			// schedules another pass.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		String iconValue = null;
		String titleValue = null;
		BrandItemViewModel ViewModel = mViewModel;

		// 0xd is the icon flag, the view-model flag and the full-rebind flag.
		if ((dirtyFlags & 0xdL) != 0) {
			LiveData<String> icon = ViewModel != null ? ViewModel.getIcon() : null;
			// Moves observation to the current icon LiveData, or drops it when there is none.
			updateLiveDataRegistration(0, icon);
			if (icon != null) {
				// The value may be null; it is passed on as it is.
				iconValue = icon.getValue();
			}
		}
		// 0xe is the title flag, the view-model flag and the full-rebind flag.
		if ((dirtyFlags & 0xeL) != 0) {
			LiveData<String> title = ViewModel != null ? ViewModel.getTitle() : null;
			updateLiveDataRegistration(1, title);
			if (title != null) {
				titleValue = title.getValue();
			}
		}
		if ((dirtyFlags & 0xdL) != 0) {
			cn.teldatro.youxuanapp.common.ViewBindingsKt.setBrandImageUrl(this.brandList, iconValue);
		}
		if ((dirtyFlags & 0xeL) != 0) {
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBrandName, titleValue);
		}
	}
}
