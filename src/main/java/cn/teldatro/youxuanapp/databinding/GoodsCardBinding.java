/*
 * Binds a home-list card to a GroupViewHolder.GroupViewModel item: three LiveData values of the
 * item drive the divider background, the title text and the brand image. The card's click listener
 * is built with this binding as its ClickCallback, and onItemClick forwards to the item. setItem
 * or a LiveData change ORs a bit into dirtyFlags and requests a rebind; executeBindings then takes
 * and clears the flags under the lock and updates only the views whose mask matches. Bits 0x1, 0x2
 * and 0x4 are the three LiveData slots, 0x8 is the item and 0x10 is a full rebind.
 */
package cn.teldatro.youxuanapp.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;

import cn.teldatro.youxuanapp.R;
import cn.teldatro.youxuanapp.business.home.adapter.HomeAdapter.GroupViewHolder;
import cn.teldatro.youxuanapp.listener.ClickListener;

public class GoodsCardBinding extends HomeListItemBinding implements ClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tag, 4);
        sViewsWithIds.put(R.id.line, 5);
        sViewsWithIds.put(R.id.counter, 6);
        sViewsWithIds.put(R.id.goods_image, 7);
    }
    private final androidx.cardview.widget.CardView cardView;
    private final View.OnClickListener mCallback1;

    public GoodsCardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, sViewsWithIds));
    }
    private GoodsCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable slots match the three updateLiveDataRegistration indices used in
        // executeBindings. bindings[0] is the card root.
        super(bindingComponent, root, 3
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (cn.teldatro.youxuanapp.common.view.LeaveTimeView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (android.view.View) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            );
        this.divider.setTag(null);
        this.titleText.setTag(null);
        this.cardView = (androidx.cardview.widget.CardView) bindings[0];
        this.cardView.setTag(null);
        this.imageView.setTag(null);
        setRootTag(root);
        // Built once with this binding as callback and index 1. It is attached to the card only
        // during a full rebind.
        mCallback1 = new ClickListener(this, 1);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 21 is the item's variable id. Any other id returns false and changes nothing.
        if (21 == variableId) {
            setItem((GroupViewHolder.GroupViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(GroupViewHolder.GroupViewModel Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x8 is part of every view mask below, so a new item refreshes all three views.
            dirtyFlags |= 0x8L;
        }
        // Announces the change under the same id 21 that setVariable accepts.
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration, so 0, 1 and 2 are the
        // logo background, name and avatar LiveData. A true return makes the base class request a
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeItemBrandLogoBg((androidx.lifecycle.LiveData<android.graphics.drawable.Drawable>) object, fieldId);
            case 1 :
                return onChangeItemBrandName((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeItemBrandAvatar((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemBrandLogoBg(androidx.lifecycle.LiveData<android.graphics.drawable.Drawable> ItemBrandLogoBg, int fieldId) {
        // Only fieldId 0, a change of the whole value, marks bit 0x1; any other fieldId is
        // ignored.
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemBrandName(androidx.lifecycle.LiveData<java.lang.String> ItemBrandName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemBrandAvatar(androidx.lifecycle.LiveData<java.lang.String> ItemBrandAvatar, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying then zeroing the flags in one locked step means a change that arrives during
            // this pass sets fresh bits and gets its own rebind.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        GroupViewHolder.GroupViewModel item = mItem;
        // item.brandLogoBg.value
        Drawable itemBrandLogoBgValue = null;
        // item.brandName.value
        String itemBrandNameValue = null;
        // item.brandAvatar.value
        String itemBrandAvatarValue = null;

        // 0x1f is the union of all five bits; with none set, nothing below is read.
        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x19 is full rebind, item and logo slot. For example, a logo-only change (0x1)
            // passes here, while a name-only change (0x2) does not, so the background is left
            // alone.
            if ((dirtyFlags & 0x19L) != 0) {
                LiveData<Drawable> itemBrandLogoBg = null;
                if (item != null) {
                    itemBrandLogoBg = item.getBrandLogoBg();
                }
                // Re-registers slot 0 on the current item's LiveData, dropping the observer on a
                // previous item's one. A null argument just unregisters.
                updateLiveDataRegistration(0, itemBrandLogoBg);
                if (itemBrandLogoBg != null) {
                    itemBrandLogoBgValue = itemBrandLogoBg.getValue();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                LiveData<String> itemBrandName = null;
                if (item != null) {
                    itemBrandName = item.getBrandName();
                }
                updateLiveDataRegistration(1, itemBrandName);
                if (itemBrandName != null) {
                    itemBrandNameValue = itemBrandName.getValue();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                LiveData<String> itemBrandAvatar = null;
                if (item != null) {
                    itemBrandAvatar = item.getBrandAvatar();
                }
                updateLiveDataRegistration(2, itemBrandAvatar);
                if (itemBrandAvatar != null) {
                    itemBrandAvatarValue = itemBrandAvatar.getValue();
                }
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // A null item or value passes a null drawable, which clears the background.
            ViewBindingAdapter.setBackground(this.divider, itemBrandLogoBgValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            TextViewBindingAdapter.setText(this.titleText, itemBrandNameValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            cn.teldatro.youxuanapp.common.ViewBindingsKt.setBrandLogoUrl(this.imageView, itemBrandAvatarValue);
        }
        // The listener object never changes, so it is set only when the full-rebind bit is
        // present.
        if ((dirtyFlags & 0x10L) != 0) {
            this.cardView.setOnClickListener(mCallback1);
        }
    }
    @Override
    public final void onItemClick(int index, android.view.View view) {
        // item != null
        boolean itemJavaLangObjectNull = false;
        // item
        GroupViewHolder.GroupViewModel item = mItem;

        itemJavaLangObjectNull = (item) != (null);
            if (itemJavaLangObjectNull) {


                item.onGroupClick();
            }
    }
    // dirty flags; 0x10 requests a full rebind
    private  long dirtyFlags = 0xffffffffffffffffL;
}
