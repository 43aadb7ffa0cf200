/*
 * Binds a popular-goods item image: ItemStateHolder.getGoodImage() supplies a LiveData<String>
 * whose value is passed to ViewBindingsKt.setBrandImageUrl for adjustNiceView. Three sources set
 * dirty bits: setViewModel sets 0x2, a change of the observed LiveData sets 0x1, and invalidateAll
 * sets 0x4. executeBindings consumes those bits under the lock. The price views in slots 2 and 3
 * carry no expressions and are only handed to the parent.
 */
package cn.teldatro.youxuanapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import cn.teldatro.youxuanapp.R;
import cn.teldatro.youxuanapp.business.popular.PopularGoodsAdapter;
import cn.teldatro.youxuanapp.common.ViewBindingsKt;
import cn.teldatro.youxuanapp.common.view.GoodsPriceView;
import cn.teldatro.youxuanapp.common.widget.AdjustNiceView;

public class PopularPriceBinding extends ImagePriceBinding {

	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new SparseIntArray();
		// Only the two price views are looked up by id; slots 0 and 1, the root and the image
		// view, are found by their binding tags.
		sViewsWithIds.put(R.id.tvPrice, 2);
		sViewsWithIds.put(R.id.tvMarketPrice, 3);
	}

	public PopularPriceBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
	}

	private PopularPriceBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// localFieldCount is 1, giving a single observable slot, index 0, for the image LiveData.
		super(bindingComponent, root, 1, (AdjustNiceView) bindings[1], (TextView) bindings[3]
				, (GoodsPriceView) bindings[2]);
		this.mDirtyFlags = -1L;

		this.adjustNiceView.setTag(null);
		this.rootLayout = (ConstraintLayout) bindings[0];
		this.rootLayout.setTag(null);

		setRootTag(root);
		invalidateAll();
	}

	// 0x1: image changed, 0x2: view model set, 0x4: full rebind requested
	private long mDirtyFlags;

	private final ConstraintLayout rootLayout;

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
		// 21 is the only accepted variable id; any other id returns false.
		if (21 == variableId) {
			setViewModel((PopularGoodsAdapter.GoodsViewHolder.ItemStateHolder) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setViewModel(PopularGoodsAdapter.GoodsViewHolder.ItemStateHolder ViewModel) {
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
		// fieldId 0 means the LiveData value itself changed; any other id is ignored.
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
		PopularGoodsAdapter.GoodsViewHolder.ItemStateHolder ViewModel = mViewModel;

		// For example, a LiveData change sets only 0x1, which still passes the 0x7 mask, so the
		// image URL is read again and rebound while the view model reference stays the same.
		if ((dirtyFlags & 0x7L) != 0) {
			LiveData<String> Title = null;

			if (ViewModel != null) {
				Title = ViewModel.getGoodImage();
			}
			// registers the observed image, or clears the registration when there is none
			updateLiveDataRegistration(0, Title);

			if (Title != null) {
				titleGet = Title.getValue();
			}
		}
		if ((dirtyFlags & 0x7L) != 0) {
			// When there is no view model, or the LiveData has no value yet, null is passed to
			// setBrandImageUrl.
			ViewBindingsKt.setBrandImageUrl(this.adjustNiceView, titleGet);
		}
	}
}
