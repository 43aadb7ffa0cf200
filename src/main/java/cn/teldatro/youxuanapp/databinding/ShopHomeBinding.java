/*
 * Binds a HomePagerViewModel to a shop header. The header shows an avatar and shop name, a title
 * text and its visibility, and a label whose visibility comes from a plain getter, with a click
 * handler on frameContainer. Three LiveData values (title, title visibility and shop owner) are
 * observed under local ids 0, 1 and 2. onFieldChange turns their changes into dirty bits 1, 2 and
 * 4; setHomeViewModel sets bit 8 and invalidateAll sets bit 16. executeBindings copies and clears
 * the bits, recomputes only the values whose mask they hit, re-registers the LiveData observers,
 * then writes to the views. Clicks come back through ClickListener to onItemClick, which forwards
 * them to the view model.
 */
package cn.teldatro.youxuanapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.viewpager2.widget.ViewPager2;

import cn.teldatro.youxuanapp.R;
import cn.teldatro.youxuanapp.business.home.HomePagerViewModel;
import cn.teldatro.youxuanapp.business.home.model.ShopOwner;
import cn.teldatro.youxuanapp.business.home.model.User;
import cn.teldatro.youxuanapp.common.ViewBindingsKt;
import cn.teldatro.youxuanapp.listener.ClickListener;

import com.growingio.android.sdk.autoburry.VdsAgent;

import de.hdodenhof.circleimageview.CircleImageView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ShopHomeBinding extends HomeBinding implements ClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    /**
     * This single listener instance is created in the constructor with source id 1. It is attached
     * to frameContainer only on a full invalidate.
     */
    private final View.OnClickListener mCallback1;
    private final LinearLayout linearContainer;
    /**
     * Slot 2 is held here as well as being passed to the superclass. executeBindings uses this
     * reference to set the label's visibility.
     */
    private final TextView mboundView2;
    private long mDirtyFlags;

    public ShopHomeBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 15, includes, viewsWithIds));
    }

    private ShopHomeBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] boundViews) {
        // The 3 is the number of observable local slots, matching ids 0 to 2 used with
        // updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, view, 3, (CircleImageView) boundViews[1], (ImageView) boundViews[7], (TextView) boundViews[13], (ConstraintLayout) boundViews[8], (MagicIndicator) boundViews[12], (ConstraintLayout) boundViews[6], (ImageView) boundViews[11], (TextView) boundViews[4], (ImageView) boundViews[10], (FrameLayout) boundViews[3], (LinearLayout) boundViews[0], (TextView) boundViews[5], (TextView) boundViews[9], (TextView) boundViews[2], (ViewPager2) boundViews[14]);
        this.mDirtyFlags = -1;
        this.linearContainer = (LinearLayout) boundViews[0];
        this.mboundView2 = (TextView) boundViews[2];
        this.avatarImage.setTag((Object) null);
        this.subtitleText.setTag((Object) null);
        this.frameContainer.setTag((Object) null);
        this.linearContainer.setTag((Object) null);
        this.mboundView2.setTag((Object) null);
        this.thirdText.setTag((Object) null);
        setRootTag(view);
        // The callback is created before invalidateAll, so it already exists when the first full
        // bind attaches it.
        this.mCallback1 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 16 is the full-invalidate bit. It is the only bit that reattaches the click
            // listener, and it falls inside every value mask.
            this.mDirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int fieldId) {
        // Local id 0 is the title, 1 the title visibility and 2 the shop owner. Any other id
        // returns false.
        if (i == 0) {
            return onChangeTitle((LiveData) obj, fieldId);
        }
        if (i == 1) {
            return onChangeVisible((LiveData) obj, fieldId);
        }
        if (i != 2) {
            return false;
        }
        return onChangeOwner((LiveData) obj, fieldId);
    }

    private boolean onChangeTitle(LiveData<String> liveData, int i) {
        // Only field id 0, which is a change of the whole LiveData value, counts as a change here
        // and in the two handlers below.
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeVisible(LiveData<Boolean> liveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeOwner(LiveData<ShopOwner> liveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        if (21 != i) {
            return false;
        }
        // Variable id 21 is the only accepted id. The model is stored through setHomeViewModel,
        // which marks bit 8.
        setHomeViewModel((HomePagerViewModel) obj);
        return true;
    }

    public void setHomeViewModel(HomePagerViewModel homePagerViewModel) {
        // Bit 8 lies inside every value mask (25, 24, 26, 28). A new model therefore refreshes all
        // data views, but not the click listener, which needs bit 16.
        this.mViewModel = homePagerViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        // sourceId and view are not used. The click is dropped when no view model is set.
        HomePagerViewModel homePagerViewModel = this.mViewModel;
        if (homePagerViewModel != null) {
            homePagerViewModel.onHeaderClick();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        HomePagerViewModel homePagerViewModel = this.mViewModel;
        String avatarUrl = null;
        int titleVisibility;
        String title;
        String shopName;
        int labelVisibility;
        // Mask 31 is the union of all five bits. When none is set, nothing is computed and the
        // defaults below leave every view untouched.
        if ((dirtyFlags & 31) != 0) {
            // Example: only the owner LiveData changed, so the flags are 4. 4 & 25 is 0, so the
            // title is skipped; 4 & 28 is 4, so the avatar and shop name are rebuilt.
            if ((dirtyFlags & 25) != 0) {
                LiveData<String> titleData;
                if (homePagerViewModel != null) {
                    titleData = homePagerViewModel.getTitle();
                } else {
                    titleData = null;
                }
                // Observer slot 0 is pointed at the current title LiveData, or at null when no
                // view model is set. A changed model's LiveData is then what drives later
                // onChangeTitle calls.
                updateLiveDataRegistration(0, titleData);
                if (titleData != null) {
                    title = titleData.getValue();
                } else {
                    title = null;
                }
            } else {
                title = null;
            }
            // isLabelHidden is not observable, so the label is re-evaluated only on a new view
            // model or a full invalidate.
            if ((dirtyFlags & 24) != 0) {
                boolean labelHidden;
                if (homePagerViewModel != null) {
                    labelHidden = homePagerViewModel.isLabelHidden();
                } else {
                    labelHidden = false;
                }
                if ((dirtyFlags & 24) != 0) {
                    if (labelHidden) {
                        dirtyFlags |= 64;
                    } else {
                        dirtyFlags |= 32;
                    }
                }
                if (labelHidden) {
                    labelVisibility = 8;
                } else {
                    labelVisibility = 0;
                }
            } else {
                labelVisibility = 0;
            }
            if ((dirtyFlags & 26) != 0) {
                LiveData<Boolean> visibleData;
                if (homePagerViewModel != null) {
                    visibleData = homePagerViewModel.getTitleVisible();
                } else {
                    visibleData = null;
                }
                updateLiveDataRegistration(1, visibleData);
                // A null LiveData or a null value unboxes to false, which gives titleVisibility 8
                // (View.GONE).
                boolean titleVisible = ViewDataBinding.safeUnbox(visibleData != null ? visibleData.getValue() : null);
                if ((dirtyFlags & 26) != 0) {
                    if (titleVisible) {
                        dirtyFlags |= 256;
                    } else {
                        dirtyFlags |= 128;
                    }
                }
                if (titleVisible) {
                    titleVisibility = 0;
                } else {
                    titleVisibility = 8;
                }
            } else {
                titleVisibility = 0;
            }
            if ((dirtyFlags & 28) != 0) {
                LiveData<ShopOwner> ownerData;
                if (homePagerViewModel != null) {
                    ownerData = homePagerViewModel.getShopOwner();
                } else {
                    ownerData = null;
                }
                updateLiveDataRegistration(2, ownerData);
                // The avatar URL stays null unless both the owner and its user are present. The
                // shop name needs only the owner.
                ShopOwner shopOwner = ownerData != null ? ownerData.getValue() : null;
                User user;
                if (shopOwner != null) {
                    user = shopOwner.getUser();
                    shopName = shopOwner.getName();
                } else {
                    shopName = null;
                    user = null;
                }
                if (user != null) {
                    avatarUrl = user.getAvatarUrl();
                }
            } else {
                shopName = null;
            }
        } else {
            shopName = null;
            title = null;
            labelVisibility = 0;
            titleVisibility = 0;
        }
        if ((dirtyFlags & 28) != 0) {
            ViewBindingsKt.setAvatarUrl(this.avatarImage, avatarUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.thirdText, shopName);
        }
        if ((dirtyFlags & 25) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, title);
        }
        if ((dirtyFlags & 26) != 0) {
            TextView subtitleView = this.subtitleText;
            subtitleView.setVisibility(titleVisibility);
            VdsAgent.onSetViewVisibility(subtitleView, titleVisibility);
        }
        // This is reached only with bit 16, which invalidateAll in the constructor sets once. A
        // later explicit invalidateAll sets it again.
        if ((dirtyFlags & 16) != 0) {
            this.frameContainer.setOnClickListener(this.mCallback1);
        }
        if ((dirtyFlags & 24) != 0) {
            TextView labelView = this.mboundView2;
            labelView.setVisibility(labelVisibility);
            VdsAgent.onSetViewVisibility(labelView, labelVisibility);
        }
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.flBg, 6);
        viewsWithIds.put(R.id.background_image, 7);
        viewsWithIds.put(R.id.constraint, 8);
        viewsWithIds.put(R.id.tvShop, 9);
        viewsWithIds.put(R.id.msg, 10);
        viewsWithIds.put(R.id.icon, 11);
        viewsWithIds.put(R.id.first_tab, 12);
        viewsWithIds.put(R.id.category, 13);
        viewsWithIds.put(R.id.vp2, 14);
    }
}
