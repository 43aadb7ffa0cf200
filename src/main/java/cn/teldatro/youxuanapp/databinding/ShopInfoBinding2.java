/*
 * Binds a ShopInfo's nested Shop to an avatar, a badge image and a text, and attaches a click
 * listener to two views through a reusable wrapper. setShopInfo and setClickListener each set
 * their own dirty bit. executeBindings snapshots and clears the bits under the lock, then uses two
 * masks to update only the shop views, only the listeners, or both. The wrapper reports each click
 * to VdsAgent before forwarding it to the listener last given to wrapListener.
 */
package cn.teldatro.youxuanapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.teldatro.youxuanapp.R;
import cn.teldatro.youxuanapp.business.order.bean.Shop;
import cn.teldatro.youxuanapp.business.order.bean.ShopInfo;
import cn.teldatro.youxuanapp.common.ViewBindingsKt;
import cn.teldatro.youxuanapp.common.utils.ViewUtils;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import de.hdodenhof.circleimageview.CircleImageView;

public class ShopInfoBinding2 extends ShopInfoBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;


    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Two text views are found by id and fill slots 6 and 7 of the eight-slot array.
        sViewsWithIds.put(R.id.textView6, 6);
        sViewsWithIds.put(R.id.tips, 7);
    }
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Kept between passes, so the same wrapper object is reused whenever the listener changes.
     */
    private ClickListenerWrapper clickListenerWrapper;
    /**
     * Bit 1 marks new shop info, bit 2 a new click listener and bit 4 a full invalidation.
     */
    private long mDirtyFlags = -1L;

    public ShopInfoBinding2(androidx.databinding.DataBindingComponent bindingComponent, View viewRoot) {
        this(bindingComponent, viewRoot, ViewDataBinding.mapBindings(bindingComponent, viewRoot, 8, sIncludes, sViewsWithIds));
    }
    private ShopInfoBinding2(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] buffer) {
        // Passes 0 observed fields. The shop info and the listener are plain variables, so only
        // their setters trigger rebinds.
        super(bindingComponent, view, 0, (CircleImageView) buffer[1], (ImageView) buffer[5], (ImageView) buffer[3], (TextView) buffer[4], (TextView) buffer[2], (TextView) buffer[6], (TextView) buffer[7]);
        avatarImage.setTag((Object) null);
        levelIcon.setTag((Object) null);
        rootLayout = (LinearLayout) buffer[0];
        rootLayout.setTag((Object) null);
        badgeImage.setTag((Object) null);
        nameText.setTag((Object) null);
        descText.setTag((Object) null);
        setRootTag(view);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Returns true for the two known ids and false for any other; a value of the wrong type
        // fails the cast.
        final boolean result = true;
        if (29 == variableId) {//BR.shopInfo
            setShopInfo((ShopInfo)value);
            return result;
        }
        else if (4 == variableId) {//BR.clickListener
            setClickListener((View.OnClickListener)value);
            return result;
        }
        return false;
    }
    @Override
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.clickListener = clickListener;

        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(4);//BR.clickListener
        super.requestRebind();
    }
    @Override
    public void setShopInfo(@Nullable ShopInfo shopInfo) {
        this.shopInfo = shopInfo;

        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(29);//BR.shopInfo
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ShopInfo info = this.shopInfo;
        View.OnClickListener listener = this.clickListener;
        ClickListenerWrapper wrappedListener = null;
        // The masks 5 and 6 split the work. Flags of 2 from setClickListener give 2 & 5 = 0, so
        // the images and text are left alone, and 2 & 6 = 2, so only the listeners are reset.
        // invalidateAll's 4 passes both masks.
        long shopInfoFlags = dirtyFlags & 5L;
        String shopName;
        String customServiceImage;
        String portraitUrl;
        if (shopInfoFlags != 0L) {
            Shop shop;
            // A null shop info or a null shop gives null URLs and a null name, which are still
            // passed to the views below.
            if (info != null) {
                shop = info.getShop();
            } else {
                shop = null;
            }
            if (shop != null) {
                shopName = shop.getShopName();
                customServiceImage = shop.getCustomServiceImage();
                portraitUrl = shop.getPortraitUrl();
            } else {
                portraitUrl = null;
                shopName = null;
                customServiceImage = null;
            }
        } else {
            portraitUrl = null;
            shopName = null;
            customServiceImage = null;
        }
        long listenerFlags = dirtyFlags & 6L;
        // A null listener skips wrapping and leaves wrappedListener null, so both views have their
        // click listener cleared.
        if (listenerFlags != 0L && listener != null) {
            ClickListenerWrapper wrapper = this.clickListenerWrapper;
            if (wrapper == null) {
                wrapper = new ClickListenerWrapper();
                this.clickListenerWrapper = wrapper;
            }
            // For a non-null delegate, wrapListener returns the wrapper itself, so both views
            // share one instance.
            wrappedListener = wrapper.wrapListener(listener);
        }
        if (shopInfoFlags != 0L) {
            ViewBindingsKt.setAvatarUrl(this.avatarImage, portraitUrl);
            ViewUtils.setImageUrl(this.badgeImage, customServiceImage);
            // The shop name is shown in descText.
            TextViewBindingAdapter.setText(this.descText, shopName);
        }
        if (listenerFlags != 0L) {
            // Only levelIcon and nameText receive the listener.
            this.levelIcon.setOnClickListener(wrappedListener);
            this.nameText.setOnClickListener(wrappedListener);
        }

    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    /**
     * Holds one delegate at a time, so wrapping a new listener changes the click target for every
     * view that uses this instance.
     */
    public static class ClickListenerWrapper implements View.OnClickListener {

        private View.OnClickListener delegate;

        /**
         * Stores the delegate even when it is null, and returns null in that case so the caller
         * sets no listener.
         */
        public ClickListenerWrapper wrapListener(@Nullable View.OnClickListener delegate) {
            this.delegate = delegate;
            if (delegate == null) {
                return null;
            }
            return this;
        }

        @Override
        @Instrumented
        public void onClick(android.view.View view) {
            // Reports the click to VdsAgent first, then forwards it to the delegate last passed to
            // wrapListener.
            VdsAgent.onClick(this, view);
            this.delegate.onClick(view);
        }
    }

}
