/*
 * Binds a refund application screen to a RefundApplyViewModel. Nine observable values of the model
 * fill an image and several text views, toggle a group's visibility and supply one click listener
 * shared by four text views, while text typed into the remark input is written back to the model.
 * setOrderViewModel and each observable change OR a bit into dirtyFlags and request a rebind.
 * executeBindings takes and clears the flags under the lock, re-registers the slots whose mask is
 * set and updates the matching views. Bits 0x1 to 0x100 are the nine slots, 0x200 the model and
 * 0x400 a full rebind.
 */
package cn.teldatro.youxuanapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import cn.teldatro.youxuanapp.R;
import cn.teldatro.youxuanapp.business.order.viewmodel.RefundApplyViewModel;
import cn.teldatro.youxuanapp.common.ViewBindingsKt;
import cn.teldatro.youxuanapp.common.utils.ViewUtils;

public class OrderGoodsInfoBinding extends OrderDetailBinding3 {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Ids 13 to 29 are views located by id only. Slots 0 to 12 are views found by their binding
     * tags, which is why only those get their tags cleared in the constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.goods_info_bg, 13);
        sViewsWithIds.put(R.id.space_top, 14);
        sViewsWithIds.put(R.id.space_bottom, 15);
        sViewsWithIds.put(R.id.choose_bg, 16);
        sViewsWithIds.put(R.id.already_received_arrow, 17);
        sViewsWithIds.put(R.id.divider1, 18);
        sViewsWithIds.put(R.id.refund_reason_arrow, 19);
        sViewsWithIds.put(R.id.divider2, 20);
        sViewsWithIds.put(R.id.issue_des_bg, 21);
        sViewsWithIds.put(R.id.issue_des_title, 22);
        sViewsWithIds.put(R.id.img_bg, 23);
        sViewsWithIds.put(R.id.space_img_title, 24);
        sViewsWithIds.put(R.id.img_title, 25);
        sViewsWithIds.put(R.id.rv_img, 26);
        sViewsWithIds.put(R.id.tips, 27);
        sViewsWithIds.put(R.id.space_tips, 28);
        sViewsWithIds.put(R.id.btn_bg, 29);
    }
    /**
     * The root, held here because the superclass has no field for it.
     */
    private final ConstraintLayout rootLayout;
    /**
     * Shown or hidden from the returnGoods value computed in executeBindings.
     */
    private final Group group;
    /**
     * Shows the reason text read from slot 6.
     */
    private final TextView titleView;
    // Writes the edited problem description back into the view model
    private InverseBindingListener textChangeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textProblemDesc = TextViewBindingAdapter.getTextString(remarkInput);
            // Reads orderModel when the text changes, so edits go to whichever model is current at
            // that moment.
            RefundApplyViewModel viewModel = orderModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getProblemDesc()
            MutableLiveData<String> viewModelProblemDesc = null;
            // viewModel.getProblemDesc() != null
            boolean viewModelProblemDescJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            // With no view model, or no problemDesc LiveData, the typed text is dropped.
            if (viewModelJavaLangObjectNull) {

                viewModelProblemDesc = viewModel.getProblemDesc();

                viewModelProblemDescJavaLangObjectNull = (viewModelProblemDesc) != (null);
                if (viewModelProblemDescJavaLangObjectNull) {

                    // Setting the value notifies the slot 8 observer, which marks 0x100 and
                    // rebinds. TextViewBindingAdapter.setText then finds the same text already in
                    // the input and leaves it, which ends the round trip.
                    viewModelProblemDesc.setValue(((String) (textProblemDesc)));
                }
            }
        }
    };

    public OrderGoodsInfoBinding(DataBindingComponent bindingComponent, View root) {
        // 30 slots: the root at 0, tagged views at 1 to 12 and id-located views at 13 to 29.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, includes, sViewsWithIds));
    }
    private OrderGoodsInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Nine observable slots, matching registration indices 0 to 8 in executeBindings.
        super(bindingComponent, root, 9
            , (TextView) bindings[6]
            , (ImageView) bindings[17]
            , (TextView) bindings[7]
            , (View) bindings[29]
            , (ConstraintLayout) bindings[16]
            , (TextView) bindings[12]
            , (View) bindings[18]
            , (View) bindings[20]
            , (EditText) bindings[11]
            , (View) bindings[13]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (ImageView) bindings[1]
            , (View) bindings[23]
            , (TextView) bindings[25]
            , (View) bindings[21]
            , (TextView) bindings[22]
            , (TextView) bindings[2]
            , (TextView) bindings[10]
            , (TextView) bindings[8]
            , (ImageView) bindings[19]
            , (RecyclerView) bindings[26]
            , (Space) bindings[15]
            , (Space) bindings[24]
            , (Space) bindings[28]
            , (Space) bindings[14]
            , (TextView) bindings[27]
            );
        // Clears the binding tags that mapBindings read to find these tagged views.
        this.alreadyReceivedText.setTag(null);
        this.amountText.setTag(null);
        this.titleText.setTag(null);
        this.remarkInput.setTag(null);
        this.goodsNameText.setTag(null);
        this.labelText.setTag(null);
        this.iconImage.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.group = (Group) bindings[5];
        this.group.setTag(null);
        this.titleView = (TextView) bindings[9];
        this.titleView.setTag(null);
        this.priceText.setTag(null);
        this.refundReasonText.setTag(null);
        this.submitText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every view mask contains 0x400, so a full rebind refreshes every view and also
                // installs the text watcher and the round clip.
                dirtyFlags = 0x400L;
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
        // Id 32 is the view model, and a value that is not a RefundApplyViewModel throws
        // ClassCastException. Any other id returns false.
        if (32 == variableId) {
            setOrderViewModel((RefundApplyViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setOrderViewModel(RefundApplyViewModel OrderViewModel) {
        this.orderModel = OrderViewModel;
        synchronized(this) {
            // 0x200 is in every slot mask (0x601 to 0x700), so a new model makes all nine values
            // be re-read and re-registered.
            dirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case number is the slot index given to the registration calls in executeBindings: 0
        // getGoodsImage, 1 getGoodsNumber, 2 getOrderSn, 3 getGoodsName, 4 getReturnGoods, 5
        // getReceiveStatusText, 6 getReasonText, 7 getClickListeners, 8 getProblemDesc. Slot n
        // sets bit 1 shifted left by n.
        switch (localFieldId) {
            case 0 :
                return onChangeNameLiveData((MutableLiveData<String>) object, fieldId);
            case 1 :
                return onChangeNumberLiveData((MutableLiveData<String>) object, fieldId);
            case 2 :
                return onChangeRemarkLiveData((MutableLiveData<String>) object, fieldId);
            case 3 :
                return onChangeTitleLiveData((MutableLiveData<String>) object, fieldId);
            case 4 :
                return onChangeFlagLiveData((MutableLiveData<Boolean>) object, fieldId);
            case 5 :
                return onChangeLiveDataString((LiveData<String>) object, fieldId);
            case 6 :
                return onChangeOrderLiveData((LiveData<String>) object, fieldId);
            case 7 :
                return onChangeClickListener((ObservableField<View.OnClickListener>) object, fieldId);
            case 8 :
                return onChangeStatusLiveData((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNameLiveData(MutableLiveData<String> NameLiveData, int fieldId) {
        // fieldId 0 is a whole-value change and maps slot 0 to bit 0x1. Any other fieldId is
        // ignored and returns false.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNumberLiveData(MutableLiveData<String> NumberLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRemarkLiveData(MutableLiveData<String> RemarkLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleLiveData(MutableLiveData<String> TitleLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFlagLiveData(MutableLiveData<Boolean> FlagLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLiveDataString(LiveData<String> liveDataString, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOrderLiveData(LiveData<String> OrderLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7 holds an ObservableField rather than LiveData, yet it is flagged the same way, with
     * bit 0x80.
     */
    private boolean onChangeClickListener(ObservableField<View.OnClickListener> clickListener, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStatusLiveData(MutableLiveData<String> StatusLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags in one locked step means a change arriving during this
            // pass sets new bits and schedules another rebind.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        RefundApplyViewModel viewModel = orderModel;
        // These defaults are used only when a slot's mask is set but the model, holder or value is
        // null. Views whose mask is not set are not touched at all.
        String goodsImageValue = null;
        String goodsNumberLabel = null;
        String orderSnLabel = null;
        String goodsNameLabel = null;
        boolean returnGoodsVisible = false;
        String receiveStatusValue = null;
        String reasonTextValue = null;
        View.OnClickListener clickListenerValue = null;
        String remarkLiveDataValue = null;

        // 0x7ff is every bit from 0x1 to 0x400; if none is set, no model value is read.
        if ((dirtyFlags & 0x7ffL) != 0) {
            // Each slot mask is that slot's bit plus 0x200 and 0x400. Example: if only the goods
            // name changes, dirtyFlags is 0x8, so 0x8 & 0x608 is non-zero and the name label is
            // rebuilt, while 0x8 & 0x601 is zero and the image is not reloaded.
            if ((dirtyFlags & 0x601L) != 0) {
                MutableLiveData<String> goodsImage = null;
                if (viewModel != null) {
                    goodsImage = viewModel.getGoodsImage();
                }
                // Re-registers slot 0 on the model's current LiveData, dropping any observer on a
                // previous model's one. A null argument just unregisters.
                updateLiveDataRegistration(0, goodsImage);
                if (goodsImage != null) {
                    goodsImageValue = goodsImage.getValue();
                }
            }
            if ((dirtyFlags & 0x602L) != 0) {
                MutableLiveData<String> numberLiveData = null;
                if (viewModel != null) {
                    numberLiveData = viewModel.getGoodsNumber();
                }
                updateLiveDataRegistration(1, numberLiveData);
                // String concatenation with a null holder or value yields the fixed prefix
                // followed by the text null.
                goodsNumberLabel = "商品货号："
                        + (((numberLiveData != null) ? numberLiveData.getValue() : null));
            }
            if ((dirtyFlags & 0x604L) != 0) {
                MutableLiveData<String> orderLiveData = null;
                if (viewModel != null) {
                    orderLiveData = viewModel.getOrderSn();
                }
                updateLiveDataRegistration(2, orderLiveData);
                orderSnLabel = "订单编号："
                        + (((orderLiveData != null) ? orderLiveData.getValue() : null));
            }
            if ((dirtyFlags & 0x608L) != 0) {
                MutableLiveData<String> nameLiveData = null;
                if (viewModel != null) {
                    nameLiveData = viewModel.getGoodsName();
                }
                updateLiveDataRegistration(3, nameLiveData);
                goodsNameLabel = "商品名称："
                        + (((nameLiveData != null) ? nameLiveData.getValue() : null));
            }
            // A missing model, LiveData or value unboxes to false, so in that case the group is
            // visible.
            if ((dirtyFlags & 0x610L) != 0) {
                MutableLiveData<Boolean> flagLiveData = null;
                if (viewModel != null) {
                    flagLiveData = viewModel.getReturnGoods();
                }
                updateLiveDataRegistration(4, flagLiveData);
                // the group is shown while no goods are returned
                returnGoodsVisible = ViewDataBinding.safeUnbox(!ViewDataBinding.safeUnbox(((flagLiveData != null) ? flagLiveData.getValue() : null)));
            }
            if ((dirtyFlags & 0x620L) != 0) {
                LiveData<String> statusLiveData = null;
                if (viewModel != null) {
                    statusLiveData = viewModel.getReceiveStatusText();
                }
                updateLiveDataRegistration(5, statusLiveData);
                if (statusLiveData != null) {
                    receiveStatusValue = statusLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0x640L) != 0) {
                LiveData<String> titleLiveData = null;
                if (viewModel != null) {
                    titleLiveData = viewModel.getReasonText();
                }
                updateLiveDataRegistration(6, titleLiveData);
                if (titleLiveData != null) {
                    reasonTextValue = titleLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0x680L) != 0) {
                ObservableField<View.OnClickListener> clickListener = null;
                if (viewModel != null) {
                    clickListener = viewModel.getClickListeners();
                }
                // Uses updateRegistration because this slot holds an ObservableField, whose value
                // is read with get().
                updateRegistration(7, clickListener);
                if (clickListener != null) {
                    clickListenerValue = clickListener.get();
                }
            }
            // Reads the same LiveData that textChangeListener writes to.
            if ((dirtyFlags & 0x700L) != 0) {
                MutableLiveData<String> remarkLiveData = null;
                if (viewModel != null) {
                    remarkLiveData = viewModel.getProblemDesc();
                }
                updateLiveDataRegistration(8, remarkLiveData);
                if (remarkLiveData != null) {
                    remarkLiveDataValue = remarkLiveData.getValue();
                }
            }
        }
        // One listener serves four views. A null model or field gives each of them a null
        // listener.
        if ((dirtyFlags & 0x680L) != 0) {
            this.alreadyReceivedText.setOnClickListener(clickListenerValue);
            this.titleText.setOnClickListener(clickListenerValue);
            this.refundReasonText.setOnClickListener(clickListenerValue);
            this.submitText.setOnClickListener(clickListenerValue);
        }
        // amountText shows the receive status string from slot 5.
        if ((dirtyFlags & 0x620L) != 0) {
            TextViewBindingAdapter.setText(this.amountText, receiveStatusValue);
        }
        // Runs whenever the problem description changes, including changes the user types that
        // come back through textChangeListener.
        if ((dirtyFlags & 0x700L) != 0) {
            TextViewBindingAdapter.setText(this.remarkInput, remarkLiveDataValue);
        }
        // Neither the watcher nor the round clip depends on model data, so both are applied only
        // on a full rebind.
        if ((dirtyFlags & 0x400L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.remarkInput, null, null, null, textChangeListener);
            ViewBindingsKt.setRoundClip(this.iconImage, true);
        }
        if ((dirtyFlags & 0x608L) != 0) {
            TextViewBindingAdapter.setText(this.goodsNameText, goodsNameLabel);
        }
        if ((dirtyFlags & 0x602L) != 0) {
            TextViewBindingAdapter.setText(this.labelText, goodsNumberLabel);
        }
        if ((dirtyFlags & 0x601L) != 0) {
            // Receives null when the model, its LiveData or the value is missing.
            ViewUtils.loadImageWithPlaceholder(this.iconImage, goodsImageValue);
        }
        if ((dirtyFlags & 0x610L) != 0) {
            // Receives the inverted return flag computed above.
            ViewUtils.setVisibleOrGone(this.group, returnGoodsVisible);
        }
        if ((dirtyFlags & 0x640L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, reasonTextValue);
        }
        // priceText gets the label built from getOrderSn in slot 2, just as labelText above gets
        // the one built from getGoodsNumber in slot 1.
        if ((dirtyFlags & 0x604L) != 0) {
            TextViewBindingAdapter.setText(this.priceText, orderSnLabel);
        }
    }
    // dirty flags; 0x400 requests a full rebind
    private  long dirtyFlags = 0xffffffffffffffffL;
}
