/*
 * Binds a goods-detail banner layout to a GoodsDetailViewModel. setViewModel stores the model and
 * schedules a rebind. executeBindings then reads the model's banner image LiveData and banner
 * listener ObservableField, registers both so their changes mark the binding dirty again, and
 * hands the current images and listener to ViewBindingsKt.setupBanner. Dirty state is one long bit
 * mask guarded by synchronized(this): 0x1 means the images changed, 0x2 the listener changed, 0x4
 * the view model was replaced, and 0x8 a full invalidation. Any of these bits leads to the single
 * setupBanner call.
 */
package cn.teldatro.youxuanapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import cn.teldatro.youxuanapp.business.goodsdetail.GoodsDetailViewModel;
import cn.teldatro.youxuanapp.common.ViewBindingsKt;

import com.youth.banner.listener.OnBannerListener;

public class BannerBinding extends GoodsDetailBannerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    // state
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public BannerBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root into a two-slot array: index 0 is the root ConstraintLayout
        // and index 1 the Banner. Both are found through binding tags, since sViewsWithIds is
        // null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private BannerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 reserves the two observable slots that onFieldChange handles:
        // slot 0 for the image LiveData and slot 1 for the listener field.
        super(bindingComponent, root, 2
            , (com.youth.banner.Banner) bindings[1]
            );
        // Initialize Views
        this.banner.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        // Queues the first binding pass; without it the banner would not be set up until a
        // variable changed.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This overwrites the mask rather than ORing into it. Bit 0x8 alone is enough,
                // because executeBindings reacts to any bit within 0xf.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 32 is routed to setViewModel; any other id leaves state untouched and
        // returns false.
        if (32 == variableId) {
            setViewModel((GoodsDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(GoodsDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // localFieldId matches the slot number passed to updateLiveDataRegistration and
                // updateRegistration in executeBindings.
                return onBannerDataChange((LiveData<java.util.List<java.lang.String>>) object, fieldId);
            case 1 :
                return onBannerListenerChange((ObservableField<OnBannerListener<String>>) object, fieldId);
        }
        return false;
    }
    private boolean onBannerDataChange(LiveData<java.util.List<java.lang.String>> BannerData, int fieldId) {
        // Only fieldId 0, the whole-value change, marks the binding dirty; other ids return false
        // and cause no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onBannerListenerChange(ObservableField<OnBannerListener<String>> BannerListener, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change that arrives during
            // this pass sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OnBannerListener<String> bannerListener = null;
        java.util.List<java.lang.String> banner = null;
        cn.teldatro.youxuanapp.business.goodsdetail.GoodsDetailViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.util.List<java.lang.String>> viewModelBannerImages = null;
        ObservableField<OnBannerListener<String>> viewModelBannerListener = null;

        if ((dirtyFlags & 0xfL) != 0) {


                if (viewModel != null) {
                    viewModelBannerImages = viewModel.getBannerImages();
                    viewModelBannerListener = viewModel.getBannerListener();
                }
                // Registering on every pass moves observation to the LiveData and ObservableField
                // of the current view model. With a null model both slots are registered with
                // null, and banner and bannerListener stay null.
                updateLiveDataRegistration(0, viewModelBannerImages);
                updateRegistration(1, viewModelBannerListener);


                if (viewModelBannerImages != null) {
                    banner = viewModelBannerImages.getValue();
                }
                if (viewModelBannerListener != null) {
                    bannerListener = viewModelBannerListener.get();
                }
        }
        if ((dirtyFlags & 0xfL) != 0) {

            // setupBanner receives whatever pair was read, including nulls when the model or its
            // values are absent.
            ViewBindingsKt.setupBanner(this.banner, banner, bannerListener);
        }
    }
}
