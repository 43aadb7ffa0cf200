/*
 * Binds a popular brand card to a BrandViewModel whose image drawable, counter text and tag text
 * are LiveData. setItem marks the item dirty. executeBindings then re-reads each LiveData the item
 * exposes, registers it in slots 0 to 2 so later value changes return through onFieldChange, and
 * writes the values into the divider background, the banner image and the title. In mDirtyFlags,
 * bit 1 is the drawable, 2 the counter text, 4 the tag text, 8 the item and 16 a full refresh.
 */
package cn.teldatro.youxuanapp.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import cn.teldatro.youxuanapp.R;
import cn.teldatro.youxuanapp.business.popular.PopularMainAdapter.ItemViewHolder.BrandViewModel;
import cn.teldatro.youxuanapp.common.ViewBindingsKt;
import cn.teldatro.youxuanapp.common.view.LeaveTimeView;

public class PopularItemBinding2 extends PopularItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only the views in slots 4 to 6 are found by id. Root slot 0 and slots 1 to 3 are found
        // through their tags.
        sViewsWithIds.put(R.id.tags, 4);
        sViewsWithIds.put(R.id.counter, 5);
        sViewsWithIds.put(R.id.goods_image, 6);
    }

    private long mDirtyFlags = -1L;
    @NonNull
    private final CardView cardView;

    public PopularItemBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private PopularItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 reserves the observation slots 0, 1 and 2 used in executeBindings. The views are
        // passed in the base's parameter order, not in slot order.
        super(bindingComponent, root, 3
                , (TextView) bindings[3]
                , (LeaveTimeView) bindings[5]
                , (RecyclerView) bindings[6]
                , (ImageView) bindings[2]
                , (RecyclerView) bindings[4]
                , (View) bindings[1]
        );
        // The tags used to locate these views are cleared once the views are held in fields.
        this.tvTitle.setTag(null);
        this.ivBanner.setTag(null);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.divider.setTag(null);

        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 16 is part of masks 25, 26 and 28, so a full refresh re-reads and rewrites all
            // three values.
            this.mDirtyFlags = 16L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 is the drawable, 1 the
        // counter text and 2 the tag text. An unknown slot returns false and marks nothing.
        switch (localFieldId) {
            case 0:
                return onChangeImageDrawable(
                        (LiveData<Drawable>) object, fieldId);
            case 1:
                return onChangeCounterText(
                        (LiveData<String>) object, fieldId);
            case 2:
                return onChangeTagText(
                        (LiveData<String>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 21 is handled, the same id that setItem passes to notifyPropertyChanged.
        if (21 == variableId) {
            setItem((BrandViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    // onLiveDataChanged

    private boolean onChangeImageDrawable(LiveData<Drawable> mBrandViewModelImageDrawableLiveData, int mDirtyFlagIndex) {
        // fieldId 0 means the observed value itself changed. Only then is bit 1 set and true
        // returned, which requests a rebind.
        if (mDirtyFlagIndex == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }

            return true;
        }

        return false;
    }

    private boolean onChangeCounterText(LiveData<String> mBrandViewModelCounterTextLiveData, int mDirtyFlagIndex) {
        // Follows the same rule as the drawable, but sets bit 2 for the counter text.
        if (mDirtyFlagIndex == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }

            return true;
        }

        return false;
    }

    private boolean onChangeTagText(LiveData<String> mBrandViewModelTagTextLiveData, int mDirtyFlagIndex) {
        // Follows the same rule as the drawable, but sets bit 4 for the tag text.
        if (mDirtyFlagIndex == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }

            return true;
        }

        return false;
    }

    // setValue

    @Override
    public void setItem(@Nullable BrandViewModel item) {
        this.item = item;
        synchronized (this) {
            // Bit 8 lies in all three masks 25, 26 and 28. A new item therefore re-registers every
            // LiveData slot and rewrites all three views.
            this.mDirtyFlags |= 8;
        }

        this.notifyPropertyChanged(21);
        super.requestRebind();
    }

    // executeBinding

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        BrandViewModel item = this.item;
        Drawable brandViewModelImageDrawable = null;
        LiveData<String> brandViewModelCounterTextLiveData = null;
        LiveData<Drawable> brandViewModelImageDrawableLiveData = null;
        String brandViewModelTagText = null;
        LiveData<String> brandViewModelTagTextLiveData = null;
        String brandViewModelCounterText = null;
        // 31 covers every bit, so any pending change enters the read phase.
        if ((dirtyFlags & 31) != 0) {
            // 25 = 16 + 8 + 1, so the drawable is re-read on a full refresh, a new item or a
            // drawable change. Flags of 2 alone (counter only) skip this block.
            if ((dirtyFlags & 25) != 0) {
                if (item != null) {
                    brandViewModelImageDrawableLiveData = item.getImageDrawable();
                }
                // Registration runs even when the item or its LiveData is null, so slot 0 stops
                // following the LiveData of an earlier item.
                this.updateLiveDataRegistration(0, brandViewModelImageDrawableLiveData);

                if (brandViewModelImageDrawableLiveData != null) {
                    // getValue returns null until the LiveData holds a value, and that null is
                    // passed on to the view setter.
                    brandViewModelImageDrawable = brandViewModelImageDrawableLiveData.getValue();
                }
            }
            // 26 = 16 + 8 + 2, so the counter text is re-read on a full refresh, a new item or a
            // counter text change.
            if ((dirtyFlags & 26) != 0) {
                if (item != null) {
                    brandViewModelCounterTextLiveData = item.getCounterText();
                }
                this.updateLiveDataRegistration(1, brandViewModelCounterTextLiveData);

                if (brandViewModelCounterTextLiveData != null) {
                    brandViewModelCounterText = brandViewModelCounterTextLiveData.getValue();
                }
            }
            // 28 = 16 + 8 + 4, so the tag text is re-read on a full refresh, a new item or a tag
            // text change.
            if ((dirtyFlags & 28) != 0) {
                if (item != null) {
                    brandViewModelTagTextLiveData = item.getTagText();
                }
                this.updateLiveDataRegistration(2, brandViewModelTagTextLiveData);

                if (brandViewModelTagTextLiveData != null) {
                    brandViewModelTagText = brandViewModelTagTextLiveData.getValue();
                }
            }
        } //  end if

        // Writes use the same masks as the reads, so a view is touched only when its value was
        // re-read. For example, flags of 4 alone update only tvTitle.
        if ((dirtyFlags & 28) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, brandViewModelTagText);
        }
        if ((dirtyFlags & 26) != 0) {
            ViewBindingsKt.loadImage(this.ivBanner, brandViewModelCounterText);
        }
        if ((dirtyFlags & 25) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.divider, brandViewModelImageDrawable);
        }
    }
}
