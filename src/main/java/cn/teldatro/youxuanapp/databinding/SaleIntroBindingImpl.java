/*
 * Keeps an item row's title and description texts and its copy action in step with the
 * ItemStateHolder set on it. Setting the holder, a LiveData change or invalidateAll each sets one
 * bit in mDirtyFlags and requests a rebind. executeBindings then snapshots and clears the bits,
 * redoes only the work those bits select, and re-registers the observed LiveData as it reads them.
 * The three TextViews come from mapBindings slots 1 to 3 and are handed to the base class, which
 * holds those fields and mBrandIntro.
 */
package cn.teldatro.youxuanapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import cn.teldatro.youxuanapp.BR;
import cn.teldatro.youxuanapp.business.onsale.intro.BrandIntroAdapter;

/**
 * Binds item_brand_intro to an ItemStateHolder: titleLiveData (local field 0) goes to tvTitle,
 * descLiveData (local field 1) to tvDesc, and a tap on tvCopy calls copyToClipboard.
 */
public class SaleIntroBindingImpl extends ItemBrandIntroBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    // views
    private final LinearLayout rootLayout;
    /**
     * Bits: 0x1 means the title LiveData changed, 0x2 the description changed, 0x4 the holder was
     * replaced, and 0x8 a full invalidation. Starting at all ones keeps the binding pending until
     * the first pass.
     */
    private long mDirtyFlags = -1;

    public SaleIntroBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The root at 0 and the three tagged views at 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private SaleIntroBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields, one for each LiveData watched in executeBindings.
        super(bindingComponent, root, 2
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvCopy.setTag(null);
        this.tvDesc.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.item == variableId) {
            setBrandIntro((BrandIntroAdapter.BrandItemViewHolder.ItemStateHolder) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setBrandIntro(@Nullable BrandIntroAdapter.BrandItemViewHolder.ItemStateHolder brandIntro) {
        // The holder is stored before the bit is set, so a pass triggered by the rebind request
        // reads the new holder.
        this.mBrandIntro = brandIntro;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field ids match the indexes given to updateLiveDataRegistration: 0 for the
                // title, 1 for the description.
                return onChangeTitle((LiveData<String>) object, fieldId);
            case 1:
                return onChangeDesc((LiveData<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTitle(LiveData<String> title, int fieldId) {
        // Only a whole-value change marks the bit. Returning true tells the base class to schedule
        // a rebind; returning false drops the event.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDesc(LiveData<String> desc, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and zeroing under the lock means a change that arrives during the pass sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BrandIntroAdapter.BrandItemViewHolder.ItemStateHolder brandIntro = mBrandIntro;
        String titleValue = null;
        String descValue = null;
        LiveData<String> title = null;
        LiveData<String> desc = null;

        if ((dirtyFlags & 0xfL) != 0) {
            // Mask 0xd covers a title change, a new holder or a full invalidation. Example: only
            // the description LiveData fires, so the flags are 0x2. Then 0x2 & 0xd is 0, so the
            // title is neither re-read nor re-set; 0x2 & 0xe is 2, so the description is; and 0x2
            // & 0xc is 0, so the click listener stays.
            if ((dirtyFlags & 0xdL) != 0) {
                if (brandIntro != null) {
                    title = brandIntro.getTitleLiveData();
                }
                // Switches the LiveData observed in slot 0 to the holder's current one, so later
                // title changes reach onChangeTitle; with a null holder, null is registered for
                // the slot.
                updateLiveDataRegistration(0, title);
                if (title != null) {
                    titleValue = title.getValue();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                if (brandIntro != null) {
                    desc = brandIntro.getDescLiveData();
                }
                updateLiveDataRegistration(1, desc);
                if (desc != null) {
                    descValue = desc.getValue();
                }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.tvTitle, titleValue);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            TextViewBindingAdapter.setText(this.tvDesc, descValue);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            final BrandIntroAdapter.BrandItemViewHolder.ItemStateHolder holder = brandIntro;
            // The listener captures the holder of this pass; a null holder removes the listener,
            // so a tap does nothing.
            this.tvCopy.setOnClickListener(holder == null ? null : v -> holder.copyToClipboard());
        }
    }
}
