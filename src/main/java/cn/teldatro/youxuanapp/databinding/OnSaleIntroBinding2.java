/*
 * Binds an on-sale brand intro header to an IntroViewModel. The brand image LiveData sets the logo
 * on iconImage, and the brand name LiveData sets the text of both titleText and moreText.
 * subtitleText gets its click listener only on a full refresh, and each click calls postAllDesc on
 * whichever view model is set at that moment. Changes set bits in mDirtyFlags (0x1 brand image,
 * 0x2 brand name, 0x4 view model, 0x8 full refresh), and executeBindings uses masks 0xd and 0xe to
 * refresh only the affected half.
 */
package cn.teldatro.youxuanapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import cn.teldatro.youxuanapp.R;
import cn.teldatro.youxuanapp.business.onsale.intro.IntroViewModel;
import cn.teldatro.youxuanapp.common.ViewBindingsKt;
import cn.teldatro.youxuanapp.listener.ClickListener;

public class OnSaleIntroBinding2 extends OnSaleIntroBinding implements ClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Toolbar, app bar, top layout and recycler are found by resource id in slots 5 to 8. Slots 0
     * to 4 come from the layout.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.appBar, 6);
        sViewsWithIds.put(R.id.topLayout, 7);
        sViewsWithIds.put(R.id.recycler, 8);
    }
    // views
    private final android.widget.LinearLayout rootLayout;
    // listeners
    private final android.view.View.OnClickListener clickListener;

    public OnSaleIntroBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private OnSaleIntroBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observed local fields: executeBindings registers the brand image LiveData in slot 0
        // and the brand name LiveData in slot 1.
        super(bindingComponent, root, 2
            , (com.google.android.material.appbar.AppBarLayout) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.appcompat.widget.Toolbar) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            );
        this.iconImage.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.moreText.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new ClickListener(this, 1);
        // The single ClickListener, built with source id 1 and this binding as callback, is
        // created before invalidateAll so the first pass can attach it to subtitleText.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replacing the all-ones start value with 0x8 lets the first pass run both data
                // blocks and the listener block, which checks 0x8 alone.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onTitleChange((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onSubtitleChange((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Slot 0 holds the brand image LiveData, so its change sets 0x1, which the 0xd mask uses to
     * reload the logo.
     */
    private boolean onTitleChange(androidx.lifecycle.LiveData<java.lang.String> ViewModelBrandName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 holds the brand name LiveData, and bit 0x2 falls in the 0xe mask that resets both
     * texts.
     */
    private boolean onSubtitleChange(androidx.lifecycle.LiveData<java.lang.String> ViewModelBrandImage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 21 is the id that setViewModel reports through notifyPropertyChanged. Other ids return
        // false.
        if (21 == variableId) {
            setViewModel((IntroViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(IntroViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 lies in both masks, so a new view model moves both LiveData registrations
            // and rereads both values.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are taken and cleared under the lock, so a change during the pass schedules
        // another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.String> viewModelBrandName = null;
        IntroViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.String> viewModelBrandImage = null;
        java.lang.String viewModelBrandImageGetValue = null;
        java.lang.String viewModelBrandNameGetValue = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x1|0x4|0x8. A null view model leaves the LiveData null, which drops the old
            // registration and passes a null URL to setBrandLogoUrl.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.brandImage
                        viewModelBrandImage = viewModel.getBrandImage();
                    }
                    updateLiveDataRegistration(0, viewModelBrandImage);


                    if (viewModelBrandImage != null) {
                        // read viewModel.brandImage.getValue()
                        viewModelBrandImageGetValue = viewModelBrandImage.getValue();
                    }
            }
            // 0xe is 0x2|0x4|0x8. The single brand name value goes to two text views, and both get
            // null when no view model or value is present.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.brandName
                        viewModelBrandName = viewModel.getBrandName();
                    }
                    updateLiveDataRegistration(1, viewModelBrandName);


                    if (viewModelBrandName != null) {
                        // read viewModel.brandName.getValue()
                        viewModelBrandNameGetValue = viewModelBrandName.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // read viewModel.brandImage.getValue()
            ViewBindingsKt.setBrandLogoUrl(this.iconImage, viewModelBrandImageGetValue);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // read viewModel.brandName.getValue()
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelBrandNameGetValue);
            // read viewModel.brandName.getValue()
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.moreText, viewModelBrandNameGetValue);
        }
        // Only a full refresh attaches the listener. A new view model needs no reattachment
        // because onItemClick reads mViewModel when the click happens.
        if ((dirtyFlags & 0x8L) != 0) {
            this.subtitleText.setOnClickListener(this.clickListener);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {

        // viewModel
        IntroViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // A click before any view model is set, or after it is set to null, does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.postAllDesc();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.brandImage
        flag 1 (0x2L): viewModel.brandName
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
