/*
 * Binds a goods dialog layout to a GoodsDetailViewModel. setViewModel stores the model and
 * requests a rebind. executeBindings reads the model's dialog LiveData and its click-listener
 * ObservableField, registers both for change notification, and copies their values into texts,
 * visibilities, tags and click handlers. Bits in mDirtyFlags pick which work runs: 0x1 for a
 * LiveData change, 0x2 for a listener change, 0x4 for a new view model and 0x8 for invalidateAll.
 * onFieldChange sets the first two when a registered observable reports, so only the affected half
 * of executeBindings reruns.
 */
package cn.teldatro.youxuanapp.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import cn.teldatro.youxuanapp.R;
import cn.teldatro.youxuanapp.business.goodsdetail.model.GoodsDialogShowBean;
import cn.teldatro.youxuanapp.common.utils.ViewUtils;

public class GoodsDialogBindingImpl extends GoodsDetailBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 9 is the only view located by id alone. Slot 0 is the root and slot 1 is specGroup,
        // and the rest go to the superclass, which is why mapBindings is asked for 10 slots.
        sViewsWithIds.put(R.id.arrow_4, 9);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mRootLayout;
    /**
     * A ConstraintLayout Group, so setting its visibility in executeBindings shows or hides every
     * view it references at once.
     */
    private final androidx.constraintlayout.widget.Group specGroup;

    private long mDirtyFlags = -1L;
    public GoodsDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private GoodsDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 2 reserves observer slots 0 and 1, which executeBindings uses for the
        // dialog LiveData and the click-listener field.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[7]
            , (cn.teldatro.youxuanapp.common.view.DiscardFlexLayout) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            );
        this.leftContainer.setTag(null);
        this.rightContainer.setTag(null);
        this.tagLayout.setTag(null);
        this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.specGroup = (androidx.constraintlayout.widget.Group) bindings[1];
        this.specGroup.setTag(null);
        this.titleText.setTag(null);
        this.priceText.setTag(null);
        this.countText.setTag(null);
        this.descText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies inside both masks, 0xd and 0xe, so a full invalidation recomputes
                // texts, visibilities and click listeners.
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
        // Only id 32 is taken and routed to setViewModel; any other id returns false.
        if (32 == variableId) {
            setViewModel((cn.teldatro.youxuanapp.business.goodsdetail.GoodsDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores into the superclass field goodsDetail, which executeBindings reads. 0x4 lies in both
     * masks, so a new model rereads both observables and moves their registrations to the new
     * instances.
     */
    public void setViewModel(cn.teldatro.youxuanapp.business.goodsdetail.GoodsDetailViewModel ViewModel) {
        this.goodsDetail = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateLiveDataRegistration or
        // updateRegistration: 0 is the dialog LiveData and 1 is the listener field. Unknown slots
        // return false and cause no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeDetailData((androidx.lifecycle.MediatorLiveData<cn.teldatro.youxuanapp.business.goodsdetail.model.GoodsDialogShowBean>) object, fieldId);
            case 1 :
                return onChangeListener((androidx.databinding.ObservableField<android.view.View.OnClickListener>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDetailData(androidx.lifecycle.MediatorLiveData<cn.teldatro.youxuanapp.business.goodsdetail.model.GoodsDialogShowBean> DetailData, int fieldId) {
        // Only fieldId 0, a change of the whole value, marks 0x1; returning true is what makes the
        // framework schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeListener(androidx.databinding.ObservableField<android.view.View.OnClickListener> Listener, int fieldId) {
        // Same rule for the listener field, marking 0x2 so that only the click-listener block
        // reruns.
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
            // Copy and clear under the lock, so a change that arrives while views are being
            // updated sets fresh bits for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<GoodsDialogShowBean> detailDataGetValue = null;
        java.lang.String detailDataGetValueGetSpecTip = null;
        cn.teldatro.youxuanapp.business.goodsdetail.model.GoodsDialogShowBean detailDataGetValue2 = null;
        java.lang.String detailDataGetValueGetGuarantee = null;
        androidx.databinding.ObservableField<android.view.View.OnClickListener> listener = null;
        android.view.View.OnClickListener listenerG = null;
        int detailDataShowSpec = 0;
        boolean detailDataGetValueShowSpec = false;
        cn.teldatro.youxuanapp.business.goodsdetail.GoodsDetailViewModel goodsDetail = this.goodsDetail;
        java.lang.String detailDataGetValueGetSendRemind = null;
        java.util.List<java.lang.String> detailDataAllSpec = null;
        java.lang.String detailDataGetValueGetSpecTipRemind = null;
        int showListSpec = 0;

        // 0xd covers 0x1, 0x4 and 0x8. For example, a LiveData change alone leaves dirtyFlags at
        // 0x1. Then 0x1 & 0xd is non-zero and the dialog values are reread, while 0x1 & 0xe is 0
        // and the click listeners are left as they were.
        if ((dirtyFlags & 0xfL) != 0) {
                    if ((dirtyFlags & 0xdL) != 0) {
                            if (goodsDetail != null) {
                                // read goodsDetail.getGoodsDialogShowLiveData()
                                detailDataGetValue = goodsDetail.getGoodsDialogShowLiveData();
                            }
                        // Runs even when goodsDetail is null, passing null so that any observer
                        // from an earlier model in slot 0 is dropped. LiveData updates reach this
                        // binding only while a lifecycle owner is set on it.
                        updateLiveDataRegistration(0, detailDataGetValue);

                            if (detailDataGetValue != null) {
                                // The value can be null before the LiveData first holds one; every
                                // dialog field then keeps its default of null, false or 0.
                                detailDataGetValue2 = detailDataGetValue.getValue();
                            }


                            if (detailDataGetValue2 != null) {
                                detailDataGetValueGetSpecTip = detailDataGetValue2.getSpecTip();
                                detailDataGetValueShowSpec = detailDataGetValue2.isShowSpec();
                                showListSpec = detailDataGetValue2.isShowListSpec() ? 1 : 0;
                                detailDataGetValueGetSendRemind = detailDataGetValue2.getSendRemind();
                                detailDataGetValueGetSpecTipRemind = detailDataGetValue2.getSpecTipRemind();
                                detailDataGetValueGetGuarantee = detailDataGetValue2.getGuarantee();
                                detailDataAllSpec = detailDataGetValue2.getAllSpec();
                            }
                    if((dirtyFlags & 0xdL) != 0) {
                        if(detailDataGetValueShowSpec) {
                                dirtyFlags |= 0x20L;
                        }
                        else {
                                dirtyFlags |= 0x10L;
                        }
                    }
                        // showSpec true hides specGroup; a false or missing value shows it, so a
                        // null dialog value leaves the group VISIBLE.
                        detailDataShowSpec = ((detailDataGetValueShowSpec) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    }

                }
                // 0xe covers 0x2, 0x4 and 0x8; a listener change alone (0x2) skips the dialog
                // block, because 0x2 & 0xd is 0.
                if ((dirtyFlags & 0xeL) != 0) {
                        if (goodsDetail != null) {
                            // read goodsDetail.getClickListeners()
                            listener = goodsDetail.getClickListeners();
                        }
                        updateRegistration(1, listener);

                            if (listener != null) {
                                // read goodsDetail.getClickListeners().get()
                                listenerG = listener.get();
                            }
                }
        if ((0xeL & dirtyFlags) != 0) {

            // One listener object is set on all three views, or null when there is no model or no
            // listener.
            this.leftContainer.setOnClickListener(listenerG);
            this.rightContainer.setOnClickListener(listenerG);
            this.priceText.setOnClickListener(listenerG);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // showListSpec is 1 or 0, taken from isShowListSpec. The tag list is set right after
            // and is null when there is no dialog value.
            ViewUtils.setVisibleOrGone(this.tagLayout, showListSpec != 0);
            this.tagLayout.setTags(detailDataAllSpec);
            this.specGroup.setVisibility(detailDataShowSpec);
            // The four text views get the spec tip, spec tip remind, send remind and guarantee
            // strings in that order; null strings are passed to TextViewBindingAdapter as they
            // are.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, detailDataGetValueGetSpecTip);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, detailDataGetValueGetSpecTipRemind);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countText, detailDataGetValueGetSendRemind);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descText, detailDataGetValueGetGuarantee);
        }
    }
}
