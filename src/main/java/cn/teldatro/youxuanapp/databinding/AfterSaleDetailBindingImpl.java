/*
 * Binds an after-sale detail screen to an AfterSaleDetailViewModel. It watches twenty-one
 * view-model holders, sets a bit in a shared dirty mask when one changes, and on the next binding
 * pass pushes the new values into text, visibility, image and countdown views. A change reaches
 * the screen in two steps: setViewModel or a holder callback marks a bit and requests a rebind,
 * then executeBindings takes and clears the mask under the object lock and reapplies only the
 * values whose bits are set. Bits 0 to 20 match the observed local field ids, bit 21 (0x200000)
 * marks a new view model and bit 22 (0x400000) marks a full invalidation. Because every compute
 * and apply mask below includes both 0x200000 and 0x400000, swapping the view model or calling
 * invalidateAll refreshes every bound view.
 */
package cn.teldatro.youxuanapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import cn.teldatro.youxuanapp.BR;
import cn.teldatro.youxuanapp.R;
import cn.teldatro.youxuanapp.business.aftersale.AfterSaleDetailViewModel;
import cn.teldatro.youxuanapp.business.aftersale.bean.AfterSaleDetailBean;
import cn.teldatro.youxuanapp.business.aftersale.bean.AfterSalesDetail;
import cn.teldatro.youxuanapp.business.aftersale.bean.StatusTitle;
import cn.teldatro.youxuanapp.common.ViewBindingsKt;
import cn.teldatro.youxuanapp.common.utils.ViewUtils;
import cn.teldatro.youxuanapp.common.widget.LimitTimeView;

import com.growingio.android.sdk.autoburry.VdsAgent;

/**
 * The mDirtyFlags mask, declared at the end of the class, is read and written only inside
 * synchronized(this) blocks. This is needed because holder callbacks and setViewModel can set bits
 * while a binding pass is taking and clearing the mask.
 */
public class AfterSaleDetailBindingImpl extends AfterSaleDetailBinding  {

    /**
     * Stays null because the layout declares no included sub-layouts, so mapBindings has no
     * include slots to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps layout view ids to slots in the bindings array for views that have an id but no binding
     * expression. These fill slots 37 to 73, while slots 0 to 36 hold the root and the views the
     * binding pass writes to.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The array is filled once in this static block and shared by every instance, because the
        // slot numbers depend only on the layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.slDetial, 37);
        sViewsWithIds.put(R.id.nvScroll, 38);
        sViewsWithIds.put(R.id.bg1, 39);
        sViewsWithIds.put(R.id.bg2, 40);
        sViewsWithIds.put(R.id.clHead, 41);
        sViewsWithIds.put(R.id.tvReplyTip1, 42);
        sViewsWithIds.put(R.id.rvImageReply, 43);
        sViewsWithIds.put(R.id.tvAddressTips1, 44);
        sViewsWithIds.put(R.id.tvAddressCopy, 45);
        sViewsWithIds.put(R.id.address_line, 46);
        sViewsWithIds.put(R.id.tvWriteAddress, 47);
        sViewsWithIds.put(R.id.tvAddressTips4, 48);
        sViewsWithIds.put(R.id.tvAmoutTips, 49);
        sViewsWithIds.put(R.id.tvExpressTips, 50);
        sViewsWithIds.put(R.id.clExpressNext, 51);
        sViewsWithIds.put(R.id.clGoods, 52);
        sViewsWithIds.put(R.id.clAfter, 53);
        sViewsWithIds.put(R.id.tvAfterTitle, 54);
        sViewsWithIds.put(R.id.tvAfterTip1, 55);
        sViewsWithIds.put(R.id.tvAfterCopy, 56);
        sViewsWithIds.put(R.id.tvAfterTip2, 57);
        sViewsWithIds.put(R.id.tvAfterTip3, 58);
        sViewsWithIds.put(R.id.tvReceivedGoods, 59);
        sViewsWithIds.put(R.id.tvAfterTip4, 60);
        sViewsWithIds.put(R.id.tvAfterTip5, 61);
        sViewsWithIds.put(R.id.tvAfterTip6, 62);
        sViewsWithIds.put(R.id.rvBadImages, 63);
        sViewsWithIds.put(R.id.tvOtherTitle, 64);
        sViewsWithIds.put(R.id.tvOtherTip1, 65);
        sViewsWithIds.put(R.id.tvOrderCopy, 66);
        sViewsWithIds.put(R.id.tvOtherTip2, 67);
        sViewsWithIds.put(R.id.tvOtherTip3, 68);
        sViewsWithIds.put(R.id.tvOtherTip4, 69);
        sViewsWithIds.put(R.id.tvOtherTip5, 70);
        sViewsWithIds.put(R.id.title_bg, 71);
        sViewsWithIds.put(R.id.ivBack, 72);
        sViewsWithIds.put(R.id.tvTitle, 73);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    /**
     * Walks the inflated view tree once, using mapBindings with 74 slots (0 to 73), and passes the
     * resulting array to the private constructor. That way each view is looked up only once
     * instead of once per field.
     */
    public AfterSaleDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 74, sIncludes, sViewsWithIds));
    }
    /**
     * Takes the mapped bindings array, hands each needed view to the superclass in its declared
     * order, then clears the binding tags and schedules the first full bind.
     */
    private AfterSaleDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 21 passed here is the number of local observable slots, which matches the
        // localFieldId cases 0 to 20 handled in onFieldChange. Adding an observed holder means
        // raising this count and adding a case and a dirty bit.
        super(bindingComponent, root, 21
            , (android.view.View) bindings[46]
            , (android.view.View) bindings[39]
            , (android.view.View) bindings[40]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[53]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[51]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[52]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[41]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (android.widget.ImageView) bindings[72]
            , (cn.teldatro.youxuanapp.common.widget.NiceImageView) bindings[23]
            , (androidx.core.widget.NestedScrollView) bindings[38]
            , (androidx.constraintlayout.widget.Group) bindings[28]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[7]
            , (cn.teldatro.youxuanapp.common.view.BaseRecyclerView) bindings[63]
            , (cn.teldatro.youxuanapp.common.view.BaseRecyclerView) bindings[43]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[37]
            , (android.view.View) bindings[71]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[45]
            , (cn.teldatro.youxuanapp.common.widget.LimitTimeView) bindings[13]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[56]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[55]
            , (android.widget.TextView) bindings[57]
            , (android.widget.TextView) bindings[58]
            , (android.widget.TextView) bindings[60]
            , (android.widget.TextView) bindings[61]
            , (android.widget.TextView) bindings[62]
            , (android.widget.TextView) bindings[54]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[66]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[65]
            , (android.widget.TextView) bindings[67]
            , (android.widget.TextView) bindings[68]
            , (android.widget.TextView) bindings[69]
            , (android.widget.TextView) bindings[70]
            , (android.widget.TextView) bindings[64]
            , (android.widget.TextView) bindings[59]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[73]
            , (android.widget.TextView) bindings[47]
            , (cn.teldatro.youxuanapp.business.aftersale.widget.AfterSaleStepView) bindings[4]
            );
        // Views that carry binding expressions were tagged in the layout so mapBindings could find
        // them. Clearing the tags after lookup keeps those markers from staying on the views.
        this.goodsLayout.setTag(null);
        this.priceLayout.setTag(null);
        this.transportLayout.setTag(null);
        this.infoLayout.setTag(null);
        this.goodsImage.setTag(null);
        // The layout root sits in slot 0 and is kept here, not in the superclass, because nothing
        // in the class binds to it beyond clearing its tag.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.group28.setTag(null);
        this.view16.setTag(null);
        this.view7.setTag(null);
        this.textView18.setTag(null);
        this.textView10.setTag(null);
        this.limitTimeView.setTag(null);
        this.textView11.setTag(null);
        this.textView12.setTag(null);
        this.textView31.setTag(null);
        this.textView25.setTag(null);
        this.textView30.setTag(null);
        this.textView26.setTag(null);
        this.textView27.setTag(null);
        this.tvCancel.setTag(null);
        this.textView35.setTag(null);
        this.textView34.setTag(null);
        this.textView2.setTag(null);
        this.textView22.setTag(null);
        this.textView17.setTag(null);
        this.textView20.setTag(null);
        this.textView21.setTag(null);
        this.textView24.setTag(null);
        this.textView36.setTag(null);
        this.textView29.setTag(null);
        this.textView32.setTag(null);
        this.textView6.setTag(null);
        this.textView8.setTag(null);
        this.textView33.setTag(null);
        this.textView1.setTag(null);
        this.textView3.setTag(null);
        this.mStepView.setTag(null);
        // Links the root view back to this binding object. This has to come after the tag clearing
        // above, which would otherwise remove it.
        setRootTag(root);
        // Marks everything dirty as the last constructor step, so the first binding pass reads
        // every holder even if setViewModel is never called. With no view model, each holder reads
        // as null and the views get null text and false or default visibility.
        invalidateAll();
    }

    /**
     * Requests a complete rebind by setting only bit 22. Every mask tested in executeBindings
     * contains that bit, so all values are recomputed and applied.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR, replaces any pending bits, and that is safe because
                // bit 22 already covers all of them. It also replaces the all-ones initial value
                // of the field on the first call from the constructor.
                mDirtyFlags = 0x400000L;
        }
        // Only schedules the work; the views change when executeBindings runs later.
        requestRebind();
    }

    /**
     * Reports true while any dirty bit remains set, meaning a requested rebind has not yet run
     * executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero mask counts, including the invalidation and view-model bits, not just
            // the per-holder bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Generic entry point for setting a layout variable by its BR id. Id 32 is the only one this
     * layout knows, and it goes to setViewModel. Any other id is ignored and reported by returning
     * false, so callers can tell the variable was not accepted.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (32 == variableId) {
            setViewModel((cn.teldatro.youxuanapp.business.aftersale.AfterSaleDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the new view model in the afterSaleHandler field, then marks bit 21 so the next pass
     * reads every holder from the new object. A null argument is allowed: each getter call below
     * is skipped and all views fall back to null or false values.
     */
    public void setViewModel(@Nullable cn.teldatro.youxuanapp.business.aftersale.AfterSaleDetailViewModel ViewModel) {
        this.afterSaleHandler = ViewModel;
        synchronized(this) {
            // OR keeps bits already set by pending holder changes. Bit 21 is part of every mask in
            // executeBindings, so each binding is refreshed, and each updateLiveDataRegistration
            // call moves its observer from the old holder to the new one.
            mDirtyFlags |= 0x200000L;
        }
        // Notifies listeners of property 32 so any binding that observes this one's viewModel
        // variable sees the change too.
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    /**
     * Called when an observed holder in local slot localFieldId changes. Each case casts the
     * object back to the holder type registered for that slot in executeBindings. The dispatch has
     * to stay in step with the ids passed to updateLiveDataRegistration and updateRegistration
     * there.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers and dirty bits line up as bit = 1 << slot. For example, slot 11 (detail)
        // sets 0x800, and slot 18 (limitTime) sets 0x40000.
        switch (localFieldId) {
            case 0 :
                return onChangeShowFlag((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeCheckedD((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeTitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeChecked3((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeSubtitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeChecked5((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeSwitch((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeText7((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeProgress((androidx.lifecycle.LiveData<cn.teldatro.youxuanapp.business.aftersale.bean.StatusTitle>) object, fieldId);
            case 9 :
                return onChangeText9((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 11 :
                return onChangeDetail((androidx.lifecycle.MediatorLiveData<cn.teldatro.youxuanapp.business.aftersale.bean.AfterSaleDetailBean>) object, fieldId);
            case 12 :
                return onChangeExpanded((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 13 :
                return onChangeText13((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 14 :
                return onChangeChecked14((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 15 :
                return onChangeText15((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 16 :
                return onChangeText16((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 17 :
                return onChangeText17((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 18 :
                return onChangeLimitTime((androidx.databinding.ObservableField<cn.teldatro.youxuanapp.common.widget.LimitTimeView.LimitTimeCallback>) object, fieldId);
            case 19 :
                return onChangeText19((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 20 :
                return onChangeText20((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        // An unknown slot returns false, meaning nothing was marked dirty.
        return false;
    }
    /**
     * Marks bit 0 when the showFlag holder changes, which drives the visibility of group28. It
     * returns true only for a whole-value change (BR._all), and returning true tells the caller a
     * rebind is needed.
     */
    private boolean onChangeShowFlag(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelSaleHandlerShowFlag, int fieldId) {
        // Holders here are observed as a whole, so only BR._all counts. Notifications for any
        // other field id are ignored and return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 is the holder read from getInfoLayoutVisible. Its bit, 0x2, drives only the
     * infoLayout visibility.
     */
    private boolean onChangeCheckedD(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelSaleHandlerCheckedD, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 is the title holder; bit 0x4 leads to textView29 getting new text.
     */
    private boolean onChangeTitle(androidx.lifecycle.LiveData<java.lang.String> ViewModelSaleHandlerTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeChecked3(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelSaleHandlerChecked3, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubtitle(androidx.lifecycle.LiveData<java.lang.String> ViewModelSaleHandlerSubtitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeChecked5(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelSaleHandlerChecked5, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6 is typed as MutableLiveData because getSwitch returns that type. The bit, 0x40,
     * drives the visibility of view7 and textView8.
     */
    private boolean onChangeSwitch(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelSwitch, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeText7(androidx.lifecycle.LiveData<java.lang.String> ViewModelText7, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8 carries a StatusTitle object, whose title and subtitle fill textView1 and textView3
     * together under bit 0x100.
     */
    private boolean onChangeProgress(androidx.lifecycle.LiveData<cn.teldatro.youxuanapp.business.aftersale.bean.StatusTitle> ViewModelProgress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 10 sets 0x400 (1 << 10). It drives the visibility of textView11 and textView12.
     */
    private boolean onChangeEnabled(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 11 is the detail holder. Its bit, 0x800, re-reads the whole after-sales detail: the
     * status-based layout visibility, the goods image, the detail text fields and, together with
     * slot 18, the countdown.
     */
    private boolean onChangeDetail(androidx.lifecycle.MediatorLiveData<cn.teldatro.youxuanapp.business.aftersale.bean.AfterSaleDetailBean> ViewModelDetail, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 9 sets 0x200 (1 << 9). The method sits after the slot 10 and 11 handlers in the file,
     * but the bit still follows the slot number.
     */
    private boolean onChangeText9(androidx.lifecycle.LiveData<java.lang.String> ViewModelText9, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeExpanded(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelExpanded, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeText13(androidx.lifecycle.LiveData<java.lang.String> ViewModelText13, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeChecked14(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelSaleHandlerChecked14, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeText15(androidx.lifecycle.LiveData<java.lang.String> ViewModelText15, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeText16(androidx.lifecycle.LiveData<java.lang.String> ViewModelSaleHandlerText16, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeText17(androidx.lifecycle.LiveData<java.lang.String> ViewModelSaleHandlerText17, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 18 is an ObservableField, not LiveData, so it is registered with updateRegistration
     * instead of updateLiveDataRegistration. Its bit, 0x40000, sits in the same combined mask as
     * detail.
     */
    private boolean onChangeLimitTime(androidx.databinding.ObservableField<cn.teldatro.youxuanapp.common.widget.LimitTimeView.LimitTimeCallback> ViewModelLimitTime, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeText19(androidx.lifecycle.LiveData<java.lang.String> ViewModelText19, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeText20(androidx.lifecycle.LiveData<java.lang.String> ViewModelText20, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs one binding pass. First it takes the pending mask, then for each set bit it reads the
     * holder from the view model and observes it, and last it applies only the values whose bits
     * were set. Every local is given a value on every path so the apply section can read them;
     * defaults are never applied because the apply guards reuse the same masks.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reading and clearing under the lock makes this pass own exactly the bits set so far. A
        // change that arrives during the pass sets a fresh bit and triggers another pass instead
        // of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the view model once into a local so a setViewModel call during the pass cannot mix
        // holders from two view models.
        cn.teldatro.youxuanapp.business.aftersale.AfterSaleDetailViewModel afterSaleHandler = this.afterSaleHandler;
        java.lang.String viewModelTextView20Text;
        java.lang.String viewModelTextView26Text;
        java.lang.Long detailLimitTime;
        java.lang.String viewModelSubtitle;
        java.lang.String viewModelTextView6Text;
        java.lang.String statusTitleTitle;
        cn.teldatro.youxuanapp.common.widget.LimitTimeView.LimitTimeCallback viewModelLimitTimeValue;
        int statusSixVisibility;
        java.lang.String viewModelTitle;
        java.lang.String viewModelTextView18Text;
        java.lang.String statusTitleSubtitle;
        java.lang.String detailGoodsImage;
        java.lang.String detailTextView33Text;
        java.lang.String detailTextView10Text;
        java.lang.String detailTextView25Text;
        java.lang.String detailTextView24Text;
        java.lang.String detailTextView34Text;
        int showFlagVisibility;
        java.lang.String detailTextView12Text;
        java.lang.String detailTextView32Text;
        int statusSevenVisibility;
        java.lang.String viewModelCancelText;
        java.lang.String viewModelTextView17Text;
        java.lang.String viewModelTextView21Text;
        java.lang.String viewModelTextView2Text;
        boolean viewModelInfoLayoutVisible;
        boolean viewModelTextView2Visible;
        boolean viewModelExpanded;
        java.lang.String detailTextView30Text;
        boolean viewModelGoodsLayoutVisible;
        java.lang.String detailTextView35Text;
        java.lang.String detailTextView31Text;
        java.lang.String detailTextView36Text;
        int stepViewVisibility;
        boolean viewModelView16Visible;
        boolean viewModelSwitch;
        boolean viewModelEnabled;
        boolean viewModelNotExpanded;
        // 0x7fffff covers bits 0 to 22, that is, every holder bit plus the view-model and
        // invalidation bits. When none is set, all computation is skipped and the defaults in the
        // final else branch are used.
        if ((dirtyFlags & 0x7fffffL) != 0) {
            // Each binding uses a mask of its own bit plus 0x600000 (bits 21 and 22). For example,
            // showFlag uses 0x1 | 0x600000 = 0x600001, so it is recomputed when its holder
            // changes, when the view model is replaced, or on invalidateAll.
            long showFlagDirty = dirtyFlags & 0x600001L;
            if (showFlagDirty != 0) {
                androidx.lifecycle.LiveData<java.lang.Boolean> viewModelShowFlag = null;
                if (afterSaleHandler != null) {
                    // read ViewModel.showFlag
                    viewModelShowFlag = afterSaleHandler.getShowFlag();
                }
                // Points observer slot 0 at this holder, replacing any earlier one. Passing null
                // unregisters, so with no view model nothing is observed in that slot.
                updateLiveDataRegistration(0, viewModelShowFlag);
                // safeUnbox turns a null Boolean, whether from a missing holder or an unset value,
                // into false. The group therefore ends up GONE unless showFlag is explicitly true.
                boolean androidxDatabindingViewDataBindingSafeUnboxViewModelShowFlag = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowFlag != null ? viewModelShowFlag.getValue() : null);
                if (showFlagDirty != 0) {
                    dirtyFlags |= androidxDatabindingViewDataBindingSafeUnboxViewModelShowFlag ? 0x40000000L : 0x20000000L;
                }
                // true maps to VISIBLE and false to GONE; INVISIBLE is never produced here.
                showFlagVisibility = androidxDatabindingViewDataBindingSafeUnboxViewModelShowFlag ? android.view.View.VISIBLE : android.view.View.GONE;
            } else {
                // This default is never applied: group28 is updated only under the same 0x600001
                // mask that leads to the computed branch.
                showFlagVisibility = 0;
            }
            // Every block from here on follows the same pattern: fetch the holder if there is a
            // view model, register it in the matching slot, and unwrap its value, with null or
            // false when anything is missing.
            if ((dirtyFlags & 0x600002L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Boolean> viewModelInfoLayoutVisibleData = null;
                if (afterSaleHandler != null) {
                    viewModelInfoLayoutVisibleData = afterSaleHandler.getInfoLayoutVisible();
                }
                updateLiveDataRegistration(1, viewModelInfoLayoutVisibleData);
                viewModelInfoLayoutVisible = androidx.databinding.ViewDataBinding.safeUnbox(viewModelInfoLayoutVisibleData != null ? viewModelInfoLayoutVisibleData.getValue() : null);
            } else {
                viewModelInfoLayoutVisible = false;
            }
            // The title holder feeds textView29. A missing view model or an unset value clears the
            // text to null instead of keeping the old text.
            if ((dirtyFlags & 0x600004L) != 0) {
                androidx.lifecycle.LiveData<java.lang.String> viewModelTitleData = null;
                if (afterSaleHandler != null) {
                    // read ViewModel.title
                    viewModelTitleData = afterSaleHandler.getTitle();
                }
                updateLiveDataRegistration(2, viewModelTitleData);
                if (viewModelTitleData != null) {
                    viewModelTitle = viewModelTitleData.getValue();
                } else {
                    viewModelTitle = null;
                }
            } else {
                viewModelTitle = null;
            }
            if ((dirtyFlags & 0x600008L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Boolean> viewModelView16VisibleData = null;
                if (afterSaleHandler != null) {
                    viewModelView16VisibleData = afterSaleHandler.getView16Visible();
                }
                updateLiveDataRegistration(3, viewModelView16VisibleData);
                viewModelView16Visible = androidx.databinding.ViewDataBinding.safeUnbox(viewModelView16VisibleData != null ? viewModelView16VisibleData.getValue() : null);
            } else {
                viewModelView16Visible = false;
            }
            if ((dirtyFlags & 0x600010L) != 0) {
                androidx.lifecycle.LiveData<java.lang.String> viewModelSubtitleData = null;
                if (afterSaleHandler != null) {
                    // read ViewModel.subtitle
                    viewModelSubtitleData = afterSaleHandler.getSubtitle();
                }
                updateLiveDataRegistration(4, viewModelSubtitleData);
                if (viewModelSubtitleData != null) {
                    viewModelSubtitle = viewModelSubtitleData.getValue();
                } else {
                    viewModelSubtitle = null;
                }
            } else {
                viewModelSubtitle = null;
            }
            if ((dirtyFlags & 0x600020L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Boolean> viewModelGoodsLayoutVisibleData = null;
                if (afterSaleHandler != null) {
                    viewModelGoodsLayoutVisibleData = afterSaleHandler.getGoodsLayoutVisible();
                }
                updateLiveDataRegistration(5, viewModelGoodsLayoutVisibleData);
                viewModelGoodsLayoutVisible = androidx.databinding.ViewDataBinding.safeUnbox(viewModelGoodsLayoutVisibleData != null ? viewModelGoodsLayoutVisibleData.getValue() : null);
            } else {
                viewModelGoodsLayoutVisible = false;
            }
            // The switch value is unboxed by hand here; a null Boolean becomes false, just as
            // safeUnbox does elsewhere.
            if ((dirtyFlags & 0x600040L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Boolean> viewModelSwitchData = null;
                if (afterSaleHandler != null) {
                    // read ViewModel.switch
                    viewModelSwitchData = afterSaleHandler.getSwitch();
                }
                updateLiveDataRegistration(6, viewModelSwitchData);
                java.lang.Boolean viewModelSwitchValue;
                if (viewModelSwitchData != null) {
                    viewModelSwitchValue = viewModelSwitchData.getValue();
                } else {
                    viewModelSwitchValue = null;
                }
                if (viewModelSwitchValue != null) {
                    viewModelSwitch = viewModelSwitchValue;
                } else {
                    viewModelSwitch = false;
                }
            } else {
                viewModelSwitch = false;
            }
            if ((dirtyFlags & 0x600080L) != 0) {
                androidx.lifecycle.LiveData<java.lang.String> viewModelTextView18TextData = null;
                if (afterSaleHandler != null) {
                    viewModelTextView18TextData = afterSaleHandler.getTextView18Text();
                }
                updateLiveDataRegistration(7, viewModelTextView18TextData);
                if (viewModelTextView18TextData != null) {
                    viewModelTextView18Text = viewModelTextView18TextData.getValue();
                } else {
                    viewModelTextView18Text = null;
                }
            } else {
                viewModelTextView18Text = null;
            }
            // Reads the StatusTitle object once and takes both strings from it, so textView1 and
            // textView3 always come from the same status value.
            if ((dirtyFlags & 0x600100L) != 0) {
                androidx.lifecycle.LiveData<StatusTitle> viewModelStatusTitle = null;
                if (afterSaleHandler != null) {
                    viewModelStatusTitle = afterSaleHandler.getStatusTitle();
                }
                updateLiveDataRegistration(8, viewModelStatusTitle);
                StatusTitle viewModelStatusTitleValue;
                if (viewModelStatusTitle != null) {
                    viewModelStatusTitleValue = viewModelStatusTitle.getValue();
                } else {
                    viewModelStatusTitleValue = null;
                }
                // If there is no StatusTitle yet, both headline texts are set to null together.
                if (viewModelStatusTitleValue != null) {
                    statusTitleTitle = viewModelStatusTitleValue.getTitle();
                    statusTitleSubtitle = viewModelStatusTitleValue.getSubtitle();
                } else {
                    statusTitleSubtitle = null;
                    statusTitleTitle = null;
                }
            } else {
                statusTitleSubtitle = null;
                statusTitleTitle = null;
            }
            if ((dirtyFlags & 0x600200L) != 0) {
                androidx.lifecycle.LiveData<java.lang.String> viewModelTextView6TextData = null;
                if (afterSaleHandler != null) {
                    viewModelTextView6TextData = afterSaleHandler.getTextView6Text();
                }
                updateLiveDataRegistration(9, viewModelTextView6TextData);
                if (viewModelTextView6TextData != null) {
                    viewModelTextView6Text = viewModelTextView6TextData.getValue();
                } else {
                    viewModelTextView6Text = null;
                }
            } else {
                viewModelTextView6Text = null;
            }
            // The enabled flag controls the visibility of both textView11 and textView12. It is
            // separate from the detail text, which textView12 gets under a different mask.
            if ((dirtyFlags & 0x600400L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Boolean> viewModelEnabledData = null;
                if (afterSaleHandler != null) {
                    // read ViewModel.enabled
                    viewModelEnabledData = afterSaleHandler.getEnabled();
                }
                updateLiveDataRegistration(10, viewModelEnabledData);
                viewModelEnabled = androidx.databinding.ViewDataBinding.safeUnbox(viewModelEnabledData != null ? viewModelEnabledData.getValue() : null);
            } else {
                viewModelEnabled = false;
            }
            // read ViewModel.detail and ViewModel.limitTime
            if ((dirtyFlags & 0x640800L) != 0) {
                androidx.lifecycle.LiveData<AfterSaleDetailBean> viewModelDetail;
                ObservableField<cn.teldatro.youxuanapp.common.widget.LimitTimeView.LimitTimeCallback> viewModelLimitTime;
                if (afterSaleHandler != null) {
                    viewModelDetail = afterSaleHandler.getDetail();
                    viewModelLimitTime = afterSaleHandler.getLimitTime();
                } else {
                    viewModelLimitTime = null;
                    viewModelDetail = null;
                }
                // Both holders are registered on every entry to this block, even when only one
                // changed, so neither observer is dropped.
                updateLiveDataRegistration(11, viewModelDetail);
                updateRegistration(18, viewModelLimitTime);
                AfterSaleDetailBean viewModelDetailValue;
                if (viewModelDetail != null) {
                    viewModelDetailValue = viewModelDetail.getValue();
                } else {
                    viewModelDetailValue = null;
                }
                if (viewModelLimitTime != null) {
                    viewModelLimitTimeValue = viewModelLimitTime.get();
                } else {
                    viewModelLimitTimeValue = null;
                }
                // The after-sales detail is nested inside the detail bean; a null bean or a null
                // view model leaves it null, and all derived values fall back to defaults.
                AfterSalesDetail viewModelDetailAfterSalesDetail;
                if (viewModelDetailValue != null) {
                    viewModelDetailAfterSalesDetail = viewModelDetailValue.getAfterSalesDetail();
                } else {
                    viewModelDetailAfterSalesDetail = null;
                }
                // The narrower mask 0x600800 leaves out the limitTime bit. Text, image and status
                // visibility are recomputed only when detail itself, the view model or a full
                // invalidation is dirty, not when just the countdown callback changed.
                long detailDirty = dirtyFlags & 0x600800L;
                if (detailDirty != 0) {
                    int detailStatus;
                    // All thirteen fields come from the same detail snapshot, so the screen never
                    // mixes fields from two different detail objects.
                    if (viewModelDetailAfterSalesDetail != null) {
                        detailGoodsImage = viewModelDetailAfterSalesDetail.getGoodsImage();
                        detailTextView33Text = viewModelDetailAfterSalesDetail.getTextView33Text();
                        detailTextView10Text = viewModelDetailAfterSalesDetail.getTextView10Text();
                        detailTextView30Text = viewModelDetailAfterSalesDetail.getTextView30Text();
                        detailTextView25Text = viewModelDetailAfterSalesDetail.getTextView25Text();
                        detailTextView35Text = viewModelDetailAfterSalesDetail.getTextView35Text();
                        detailTextView24Text = viewModelDetailAfterSalesDetail.getTextView24Text();
                        detailTextView34Text = viewModelDetailAfterSalesDetail.getTextView34Text();
                        detailStatus = viewModelDetailAfterSalesDetail.getStatus();
                        detailTextView12Text = viewModelDetailAfterSalesDetail.getTextView12Text();
                        detailTextView32Text = viewModelDetailAfterSalesDetail.getTextView32Text();
                        detailTextView36Text = viewModelDetailAfterSalesDetail.getTextView36Text();
                        detailTextView31Text = viewModelDetailAfterSalesDetail.getTextView31Text();
                    } else {
                        // With no detail, status is taken as 0. That means neither status 6 nor
                        // status 7, so the step view shows and the price and transport layouts
                        // hide.
                        detailStatus = 0;
                        detailGoodsImage = null;
                        detailTextView33Text = null;
                        detailTextView10Text = null;
                        detailTextView30Text = null;
                        detailTextView25Text = null;
                        detailTextView35Text = null;
                        detailTextView24Text = null;
                        detailTextView34Text = null;
                        detailTextView12Text = null;
                        detailTextView32Text = null;
                        detailTextView36Text = null;
                        detailTextView31Text = null;
                    }
                    // Only statuses 7 and 6 are treated specially. Any other value, including 0
                    // for missing data, takes the default layout.
                    boolean detailStatusSeven = detailStatus == 7;
                    boolean detailStatusSix = detailStatus == 6;
                    if (detailDirty != 0) {
                        // The chosen branch is recorded only in the local dirtyFlags copy.
                        // mDirtyFlags is not touched here, and the apply guards below test only
                        // bits 0 to 22.
                        if (detailStatusSeven) {
                            dirtyFlags |= 0x4000000L;
                            dirtyFlags |= 0x10000000L;
                        } else {
                            dirtyFlags |= 0x2000000L;
                            dirtyFlags |= 0x8000000L;
                        }
                    }
                    if ((dirtyFlags & 0x600800L) != 0) {
                        dirtyFlags |= detailStatusSix ? 0x1000000L : 0x800000L;
                    }
                    // Example: status 7 gives transportLayout VISIBLE and mStepView GONE; status 6
                    // gives priceLayout VISIBLE and the step view VISIBLE; status 3 shows only the
                    // step view. Statuses 6 and 7 never show the price and transport layouts
                    // together.
                    statusSevenVisibility = detailStatusSeven ? android.view.View.VISIBLE : android.view.View.GONE;
                    stepViewVisibility = detailStatusSeven ? android.view.View.GONE : android.view.View.VISIBLE;
                    statusSixVisibility = detailStatusSix ? android.view.View.VISIBLE : android.view.View.GONE;
                } else {
                    // This branch runs when only the limitTime bit is set. Its zero and null
                    // values are never applied, because the price, transport, text and step view
                    // updates are guarded by 0x600800.
                    statusSevenVisibility = 0;
                    stepViewVisibility = 0;
                    statusSixVisibility = 0;
                    detailGoodsImage = null;
                    detailTextView33Text = null;
                    detailTextView10Text = null;
                    detailTextView30Text = null;
                    detailTextView25Text = null;
                    detailTextView35Text = null;
                    detailTextView24Text = null;
                    detailTextView34Text = null;
                    detailTextView12Text = null;
                    detailTextView32Text = null;
                    detailTextView36Text = null;
                    detailTextView31Text = null;
                }
                // The limit time is read outside the narrower detailDirty check, so a change to
                // only the countdown callback still passes the current limit time to the countdown
                // view.
                if (viewModelDetailAfterSalesDetail != null) {
                    detailLimitTime = viewModelDetailAfterSalesDetail.getLimitTime();
                } else {
                    detailLimitTime = null;
                }
            } else {
                // Defaults for the case where neither detail, limitTime, the view model nor
                // invalidation is dirty; the guard on each apply step keeps them from reaching the
                // views.
                viewModelLimitTimeValue = null;
                statusSevenVisibility = 0;
                detailLimitTime = null;
                stepViewVisibility = 0;
                statusSixVisibility = 0;
                detailGoodsImage = null;
                detailTextView33Text = null;
                detailTextView10Text = null;
                detailTextView30Text = null;
                detailTextView25Text = null;
                detailTextView35Text = null;
                detailTextView24Text = null;
                detailTextView34Text = null;
                detailTextView12Text = null;
                detailTextView32Text = null;
                detailTextView36Text = null;
                detailTextView31Text = null;
            }
            // One expanded flag drives a pair of opposite visibilities. textView22 shows when it
            // is true; textView20 and textView21 show when it is false.
            if ((dirtyFlags & 0x601000L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Boolean> viewModelExpandedData = null;
                if (afterSaleHandler != null) {
                    // read ViewModel.expanded
                    viewModelExpandedData = afterSaleHandler.getExpanded();
                }
                updateLiveDataRegistration(12, viewModelExpandedData);
                viewModelExpanded = androidx.databinding.ViewDataBinding.safeUnbox(viewModelExpandedData != null ? viewModelExpandedData.getValue() : null);
                // The negation is taken after unboxing, so a missing or null expanded value counts
                // as false, and textView20 and textView21 are shown.
                viewModelNotExpanded = androidx.databinding.ViewDataBinding.safeUnbox(!viewModelExpanded);
            } else {
                viewModelExpanded = false;
                viewModelNotExpanded = false;
            }
            // The cancel text is later passed through setHtmlText instead of plain setText, so
            // this value is treated as markup.
            if ((dirtyFlags & 0x602000L) != 0) {
                androidx.lifecycle.LiveData<java.lang.String> viewModelCancelTextData = null;
                if (afterSaleHandler != null) {
                    viewModelCancelTextData = afterSaleHandler.getCancelText();
                }
                updateLiveDataRegistration(13, viewModelCancelTextData);
                if (viewModelCancelTextData != null) {
                    viewModelCancelText = viewModelCancelTextData.getValue();
                } else {
                    viewModelCancelText = null;
                }
            } else {
                viewModelCancelText = null;
            }
            if ((dirtyFlags & 0x604000L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Boolean> viewModelTextView2VisibleData = null;
                if (afterSaleHandler != null) {
                    viewModelTextView2VisibleData = afterSaleHandler.getTextView2Visible();
                }
                updateLiveDataRegistration(14, viewModelTextView2VisibleData);
                viewModelTextView2Visible = androidx.databinding.ViewDataBinding.safeUnbox(viewModelTextView2VisibleData != null ? viewModelTextView2VisibleData.getValue() : null);
            } else {
                viewModelTextView2Visible = false;
            }
            if ((dirtyFlags & 0x608000L) != 0) {
                androidx.lifecycle.LiveData<java.lang.String> viewModelTextView17TextData = null;
                if (afterSaleHandler != null) {
                    viewModelTextView17TextData = afterSaleHandler.getTextView17Text();
                }
                updateLiveDataRegistration(15, viewModelTextView17TextData);
                if (viewModelTextView17TextData != null) {
                    viewModelTextView17Text = viewModelTextView17TextData.getValue();
                } else {
                    viewModelTextView17Text = null;
                }
            } else {
                viewModelTextView17Text = null;
            }
            if ((dirtyFlags & 0x610000L) != 0) {
                androidx.lifecycle.LiveData<java.lang.String> viewModelTextView21TextData = null;
                if (afterSaleHandler != null) {
                    viewModelTextView21TextData = afterSaleHandler.getTextView21Text();
                }
                updateLiveDataRegistration(16, viewModelTextView21TextData);
                if (viewModelTextView21TextData != null) {
                    viewModelTextView21Text = viewModelTextView21TextData.getValue();
                } else {
                    viewModelTextView21Text = null;
                }
            } else {
                viewModelTextView21Text = null;
            }
            if ((dirtyFlags & 0x620000L) != 0) {
                androidx.lifecycle.LiveData<java.lang.String> viewModelTextView2TextData = null;
                if (afterSaleHandler != null) {
                    viewModelTextView2TextData = afterSaleHandler.getTextView2Text();
                }
                updateLiveDataRegistration(17, viewModelTextView2TextData);
                if (viewModelTextView2TextData != null) {
                    viewModelTextView2Text = viewModelTextView2TextData.getValue();
                } else {
                    viewModelTextView2Text = null;
                }
            } else {
                viewModelTextView2Text = null;
            }
            if ((dirtyFlags & 0x680000L) != 0) {
                androidx.lifecycle.LiveData<java.lang.String> viewModelTextView26TextData = null;
                if (afterSaleHandler != null) {
                    viewModelTextView26TextData = afterSaleHandler.getTextView26Text();
                }
                updateLiveDataRegistration(19, viewModelTextView26TextData);
                if (viewModelTextView26TextData != null) {
                    viewModelTextView26Text = viewModelTextView26TextData.getValue();
                } else {
                    viewModelTextView26Text = null;
                }
            } else {
                viewModelTextView26Text = null;
            }
            // Slot 20 feeds the text of textView20. Its visibility comes from the expanded flag
            // under a separate mask.
            if ((dirtyFlags & 0x700000L) != 0) {
                androidx.lifecycle.LiveData<java.lang.String> viewModelTextView20TextData = null;
                if (afterSaleHandler != null) {
                    viewModelTextView20TextData = afterSaleHandler.getTextView20Text();
                }
                updateLiveDataRegistration(20, viewModelTextView20TextData);
                if (viewModelTextView20TextData != null) {
                    viewModelTextView20Text = viewModelTextView20TextData.getValue();
                } else {
                    viewModelTextView20Text = null;
                }
            } else {
                viewModelTextView20Text = null;
            }
        } else {
            // No relevant bit was dirty, so every local gets a placeholder only to satisfy
            // definite assignment. None of them is applied, because each apply guard is a subset
            // of 0x7fffff.
            statusSixVisibility = 0;
            statusSevenVisibility = 0;
            detailTextView24Text = null;
            detailTextView34Text = null;
            detailTextView36Text = null;
            detailTextView35Text = null;
            detailTextView25Text = null;
            detailTextView31Text = null;
            detailTextView12Text = null;
            viewModelGoodsLayoutVisible = false;
            detailTextView30Text = null;
            detailTextView10Text = null;
            detailGoodsImage = null;
            viewModelNotExpanded = false;
            viewModelExpanded = false;
            viewModelTextView2Visible = false;
            viewModelEnabled = false;
            viewModelSwitch = false;
            viewModelView16Visible = false;
            showFlagVisibility = 0;
            viewModelInfoLayoutVisible = false;
            stepViewVisibility = 0;
            detailTextView32Text = null;
            detailTextView33Text = null;
            viewModelTextView18Text = null;
            detailLimitTime = null;
            viewModelLimitTimeValue = null;
            viewModelTextView26Text = null;
            viewModelSubtitle = null;
            viewModelCancelText = null;
            viewModelTextView2Text = null;
            viewModelTextView17Text = null;
            viewModelTextView20Text = null;
            viewModelTextView21Text = null;
            viewModelTitle = null;
            viewModelTextView6Text = null;
            statusTitleTitle = null;
            statusTitleSubtitle = null;
        }
        // batch finished
        if ((dirtyFlags & 0x600020L) != 0) {
            // The goods section visibility comes from a boolean through ViewUtils.setVisible,
            // unlike the status layouts below, which get explicit VISIBLE or GONE constants.
            cn.teldatro.youxuanapp.common.utils.ViewUtils.setVisible(this.goodsLayout, viewModelGoodsLayoutVisible);
        }
        // Everything derived from the detail snapshot is applied together under the same mask used
        // to compute it, so a limitTime-only change leaves these views untouched.
        if ((dirtyFlags & 0x600800L) != 0) {
            ViewGroup priceLayout = this.priceLayout;
            priceLayout.setVisibility(statusSixVisibility);
            // Each visibility change on these three layouts is also passed to
            // VdsAgent.onSetViewVisibility with the same value, right after it is applied.
            VdsAgent.onSetViewVisibility(priceLayout, statusSixVisibility);
            ViewGroup transportLayout = this.transportLayout;
            transportLayout.setVisibility(statusSevenVisibility);
            VdsAgent.onSetViewVisibility(transportLayout, statusSevenVisibility);
            // The goods image URL goes through the project's setGoodImageUrl adapter, which
            // receives null when there is no detail.
            cn.teldatro.youxuanapp.common.ViewBindingsKt.setGoodImageUrl(this.goodsImage, detailGoodsImage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView10, detailTextView10Text);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView12, detailTextView12Text);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView31, detailTextView31Text);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView25, detailTextView25Text);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView30, detailTextView30Text);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView35, detailTextView35Text);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView34, detailTextView34Text);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView24, detailTextView24Text);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView36, detailTextView36Text);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView32, detailTextView32Text);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView33, detailTextView33Text);
            // The step view is hidden exactly when status is 7, the reverse of the transport
            // layout above.
            ViewGroup mStepView = this.mStepView;
            mStepView.setVisibility(stepViewVisibility);
            VdsAgent.onSetViewVisibility(mStepView, stepViewVisibility);
        }
        if ((dirtyFlags & 0x600002L) != 0) {
            cn.teldatro.youxuanapp.common.utils.ViewUtils.setVisible(this.infoLayout, viewModelInfoLayoutVisible);
        }
        if ((dirtyFlags & 0x600001L) != 0) {
            // group28 is a ConstraintLayout Group, so its visibility applies to the views it
            // references. Unlike the three layouts above, this call is not reported to VdsAgent.
            this.group28.setVisibility(showFlagVisibility);
        }
        // A single flag (view16Visible) shows or hides view16, textView18 and textView17 together.
        // Their text comes separately under bits 0x80 and 0x8000.
        if ((dirtyFlags & 0x600008L) != 0) {
            cn.teldatro.youxuanapp.common.utils.ViewUtils.setVisible(this.view16, viewModelView16Visible);
            cn.teldatro.youxuanapp.common.utils.ViewUtils.setVisible(this.textView18, viewModelView16Visible);
            cn.teldatro.youxuanapp.common.utils.ViewUtils.setVisible(this.textView17, viewModelView16Visible);
        }
        // The switch flag shows or hides view7 and textView8 together.
        if ((dirtyFlags & 0x600040L) != 0) {
            cn.teldatro.youxuanapp.common.utils.ViewUtils.setVisible(this.view7, viewModelSwitch);
            cn.teldatro.youxuanapp.common.utils.ViewUtils.setVisible(this.textView8, viewModelSwitch);
        }
        if ((dirtyFlags & 0x600080L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView18, viewModelTextView18Text);
        }
        if ((dirtyFlags & 0x640800L) != 0) {
            // Gets the detail limit time (a Long that may be null) and the callback from limitTime
            // in one call, and runs when either holder, the view model or invalidation is dirty.
            cn.teldatro.youxuanapp.common.widget.LimitTimeView.LimitTimeViewKt.setTimeView(this.limitTimeView, detailLimitTime, viewModelLimitTimeValue);
        }
        if ((dirtyFlags & 0x600400L) != 0) {
            // textView12 gets its visibility here from the enabled flag and its text from the
            // detail block above, under a different mask, so either can change without the other.
            cn.teldatro.youxuanapp.common.utils.ViewUtils.setVisible(this.textView11, viewModelEnabled);
            cn.teldatro.youxuanapp.common.utils.ViewUtils.setVisible(this.textView12, viewModelEnabled);
        }
        // This guard tests the mask first (0x680000 & dirtyFlags), but it selects the same bits as
        // the compute mask for slot 19.
        if ((0x680000L & dirtyFlags) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView26, viewModelTextView26Text);
        }
        if ((dirtyFlags & 0x600010L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView27, viewModelSubtitle);
        }
        if ((0x602000L & dirtyFlags) != 0) {
            // Cancel text is rendered through the project's HTML text adapter, not plain setText.
            cn.teldatro.youxuanapp.common.ViewBindingsKt.setHtmlText(this.tvCancel, viewModelCancelText);
        }
        // textView2 has its visibility from slot 14 and its text from slot 17; the two are applied
        // independently.
        if ((0x604000L & dirtyFlags) != 0) {
            cn.teldatro.youxuanapp.common.utils.ViewUtils.setVisible(this.textView2, viewModelTextView2Visible);
        }
        if ((0x620000L & dirtyFlags) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView2, viewModelTextView2Text);
        }
        // Applies the expanded pair worked out earlier: expanded true shows textView22 and hides
        // textView20 and textView21, and false does the reverse.
        if ((0x601000L & dirtyFlags) != 0) {
            cn.teldatro.youxuanapp.common.utils.ViewUtils.setVisible(this.textView22, viewModelExpanded);
            cn.teldatro.youxuanapp.common.utils.ViewUtils.setVisible(this.textView20, viewModelNotExpanded);
            cn.teldatro.youxuanapp.common.utils.ViewUtils.setVisible(this.textView21, viewModelNotExpanded);
        }
        if ((0x608000L & dirtyFlags) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView17, viewModelTextView17Text);
        }
        if ((0x700000L & dirtyFlags) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView20, viewModelTextView20Text);
        }
        if ((0x610000L & dirtyFlags) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView21, viewModelTextView21Text);
        }
        // The view model's title goes to textView29, separate from the StatusTitle title that goes
        // to textView1 below.
        if ((dirtyFlags & 0x600004L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView29, viewModelTitle);
        }
        if ((0x600200L & dirtyFlags) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView6, viewModelTextView6Text);
        }
        // Both StatusTitle strings are applied under one guard, so the headline and subline on
        // textView1 and textView3 change together.
        if ((dirtyFlags & 0x600100L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView1, statusTitleTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView3, statusTitleSubtitle);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
