/*
 * Fills the order detail screen's views from an OrderDetailViewModel and keeps them current.
 * setViewModel or setVariable stores the model. Each observed LiveData or ObservableField is
 * registered under a slot id from 0 to 16, and when one changes, onFieldChange sets that slot's
 * bit in mDirtyFlags. A scheduled rebind then runs executeBindings, which takes and clears the
 * bits under a lock. It re-reads and re-registers only the sources whose bits are set, works out
 * display values, and writes only the views those bits affect. The constructors map 54 views from
 * the root, clear their tags and call invalidateAll, so the first pass fills every view.
 */
package cn.teldatro.youxuanapp.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import cn.teldatro.youxuanapp.R;
import cn.teldatro.youxuanapp.business.order.bean.DetailOrder;
import cn.teldatro.youxuanapp.business.order.bean.Equity;
import cn.teldatro.youxuanapp.business.order.bean.Goods;
import cn.teldatro.youxuanapp.business.order.bean.OrderStatus;
import cn.teldatro.youxuanapp.business.order.view.OrderItemListView;
import cn.teldatro.youxuanapp.business.order.viewmodel.OrderDetailViewModel;
import cn.teldatro.youxuanapp.common.utils.PriceUtils;
import cn.teldatro.youxuanapp.common.utils.TimeUtils;
import cn.teldatro.youxuanapp.common.utils.ViewUtils;

import java.util.List;

public class OrderDetailBinding extends OrderDetailBindingBase {

    /**
     * No included layouts are declared, so mapBindings receives null here and collects only plain
     * views.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    
    /**
     * Maps view resource ids to slots 30 to 53 of the bindings array. The static block fills it
     * once, before any constructor runs.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    
    /**
     * Holds one bit per change source. Bits 0 to 16 follow the observed fields registered under
     * slot ids 0 to 16, bit 17 (0x20000) the view model and bit 18 (0x40000) a full invalidation.
     * It starts with every bit set until the constructor's invalidateAll replaces it with bit 18
     * alone. Every method that changes it does so inside synchronized(this).
     */
    private long mDirtyFlags = -1L;

    /**
     * Root view from slot 0. In this class it is touched only to clear its tag.
     */
    private final ConstraintLayout rootLayout;

    /**
     * Slot 10. Receives the formatted transport fee whenever the order bits are dirty.
     */
    private final TextView transportFeeView;

    /**
     * Slot 11. Visible only when the content-to text is non-empty.
     */
    private final Group contentToGroup;

    /**
     * Slot 14. Visible only when the order carries a non-null, non-empty equity list.
     */
    private final Group equityGroup;

    /**
     * Slot 18. Its visibility follows the Boolean from getOrderShipping.
     */
    private final Group shippingGroup;

    /**
     * Slot 21. Visible when the order's remark is non-empty.
     */
    private final Group remarkGroup;

    /**
     * Slot 23. Its text comes from getOrderShippingText.
     */
    private final TextView shippingTextView;

    static {
        // Each entry puts a view that has an id into a fixed slot so the constructor can hand it
        // to the base class. executeBindings never writes any of slots 30 to 53.
        sViewsWithIds.put(R.id.scrollView, 30);
        sViewsWithIds.put(R.id.top_bg, 31);
        sViewsWithIds.put(R.id.middle_bg, 32);
        sViewsWithIds.put(R.id.address_bg, 33);
        sViewsWithIds.put(R.id.space_address_icon, 34);
        sViewsWithIds.put(R.id.address_icon, 35);
        sViewsWithIds.put(R.id.space_address, 36);
        sViewsWithIds.put(R.id.money_bg, 37);
        sViewsWithIds.put(R.id.space_shipping_cost, 38);
        sViewsWithIds.put(R.id.shipping_cost, 39);
        sViewsWithIds.put(R.id.shipping_insurance, 40);
        sViewsWithIds.put(R.id.allowance_title, 41);
        sViewsWithIds.put(R.id.money_divider, 42);
        sViewsWithIds.put(R.id.real_payment, 43);
        sViewsWithIds.put(R.id.space_real_payment, 44);
        sViewsWithIds.put(R.id.order_info_bg, 45);
        sViewsWithIds.put(R.id.space_remark, 46);
        sViewsWithIds.put(R.id.order_remark_title, 47);
        sViewsWithIds.put(R.id.order_no_title, 48);
        sViewsWithIds.put(R.id.order_date_title, 49);
        sViewsWithIds.put(R.id.space_date, 50);
        sViewsWithIds.put(R.id.divider3, 51);
        sViewsWithIds.put(R.id.title_bg, 52);
        sViewsWithIds.put(R.id.tvTitle, 53);
    }

    /**
     * Collects slots 0 to 53 from root in one mapBindings pass, then delegates to the private
     * constructor, which casts each slot to its view type.
     */
    public OrderDetailBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 54, sIncludes, sViewsWithIds));
    }
    
    @Override
    public void invalidateAll() {
        // Assigns rather than ORs, so any pending bits are replaced by bit 18. Every view-writing
        // mask in executeBindings includes bit 18, so the next pass rewrites every bound view.
        synchronized(this){
            mDirtyFlags = 262144L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        // Only this binding's own flags are checked. A non-zero value means a change is waiting
        // for executeBindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Accepts only variable id 32, which is the view model. Any other id leaves the binding
     * unchanged and returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (32 == variableId) {
            setViewModel((OrderDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    
    /**
     * Stores the model and marks bit 17, so the next pass re-fetches and re-registers every source
     * from the new model. It then notifies observers of property 32 and schedules a rebind. A null
     * model is accepted: every source then reads as null, and each value takes its null, zero or
     * false default.
     */
    public void setViewModel(OrderDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20000;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot id given to updateLiveDataRegistration or updateRegistration in
        // executeBindings, so case N must stay paired with registration N. Each cast assumes the
        // slot holds the type registered there. A true result reports that a bit was marked and a
        // rebind is needed.
        switch (localFieldId) {
            case 0:
                return onChangeEnabled((MutableLiveData<Boolean>) object, fieldId);
            case 1:
                return onChangeShippingText((LiveData<java.lang.String>) object, fieldId);
            case 2:
                return onChangeOperateMasks((LiveData<Integer>) object, fieldId);
            case 3:
                return onChangeAddressText((LiveData<java.lang.String>) object, fieldId);
            case 4:
                return onChangeDateText((LiveData<java.lang.String>) object, fieldId);
            case 5:
                return onChangeOrderNoText((LiveData<java.lang.String>) object, fieldId);
            case 6:
                return onChangeRemarkText((LiveData<java.lang.String>) object, fieldId);
            case 7:
                return onChangePriceText((LiveData<java.lang.String>) object, fieldId);
            case 8:
                return onChangeOrder((LiveData<DetailOrder>) object, fieldId);
            case 9:
                return onChangeItemListener((ObservableField<OrderItemListView.ItemListener>) object, fieldId);
            case 10:
                return onChangeVisibility((LiveData<Boolean>) object, fieldId);
            case 11:
                return onChangeStatusText((MutableLiveData<java.lang.String>) object, fieldId);
            case 12:
                return onChangeOrderStatus((LiveData<OrderStatus>) object, fieldId);
            case 13:
                return onChangeClickListener((ObservableField<View.OnClickListener>) object, fieldId);
            case 14:
                return onChangeTitleText((LiveData<java.lang.String>) object, fieldId);
            case 15:
                return onChangeGoodsList((LiveData<List<Goods>>) object, fieldId);
            case 16:
                return onChangeLoading((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Slot 0, bit 0x1. Only a whole-value change (fieldId 0) marks the bit, and any other fieldId
     * returns false. The enabled flag reaches only OrderItemListView.bindGoods.
     */
    private boolean onChangeEnabled(MutableLiveData<Boolean> ViewModelEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1, bit 0x2. Makes the next pass rewrite shippingTextView.
     */
    private boolean onChangeShippingText(LiveData<java.lang.String> ViewModelGetOrderShippingText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2, bit 0x4. Makes the next pass push new masks to operateBar.
     */
    private boolean onChangeOperateMasks(LiveData<Integer> ViewModelGetOrderOperateMasks, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3, bit 0x8. Makes the next pass rewrite orderAddressTextView.
     */
    private boolean onChangeAddressText(LiveData<java.lang.String> ViewModelGetOrderAddressText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4, bit 0x10. Makes the next pass update both the text and the visibility of
     * orderDateTextView.
     */
    private boolean onChangeDateText(LiveData<java.lang.String> ViewModelGetOrderDateText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5, bit 0x20. Makes the next pass rewrite orderNumberTextView.
     */
    private boolean onChangeOrderNoText(LiveData<java.lang.String> ViewModelGetOrderNumberText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6, bit 0x40. Makes the next pass update both the text and the visibility of
     * remarkTextView.
     */
    private boolean onChangeRemarkText(LiveData<java.lang.String> ViewModelGetOrderRemarkText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7, bit 0x80. Its LiveData comes from getContentToText and drives contentToView and
     * contentToGroup.
     */
    private boolean onChangePriceText(LiveData<java.lang.String> ViewModelGetContentToText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8, bit 0x100. Makes the next pass refresh every view filled from DetailOrder, the
     * equity and remark groups, and bindGoods.
     */
    private boolean onChangeOrder(LiveData<DetailOrder> ViewModelGetOrderItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 9, bit 0x200. An ObservableField, so a set() on it lands here. Makes the next pass give
     * orderItemList a new item listener.
     */
    private boolean onChangeItemListener(ObservableField<OrderItemListView.ItemListener> ViewModelGetOrderItemListenerMutable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 10, bit 0x400. Its LiveData comes from getDiscountGroupVisible and controls
     * discountView.
     */
    private boolean onChangeVisibility(LiveData<Boolean> ViewModelFragmentOrderDetailDiscountGroup, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 11, bit 0x800. Its LiveData comes from getOrderStatusCancelReasonText and sets
     * cancelReasonView's text only.
     */
    private boolean onChangeStatusText(MutableLiveData<java.lang.String> ViewModelGetOrderStatusCancelReasonTextMutable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 12, bit 0x1000. Makes the next pass redo the status title and description and the
     * pending-pay visibility of two views.
     */
    private boolean onChangeOrderStatus(LiveData<OrderStatus> ViewModelGetOrderStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 13, bit 0x2000. Makes the next pass reattach the shared click listener to four views.
     */
    private boolean onChangeClickListener(ObservableField<View.OnClickListener> ViewModelGetListenerMutable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 14, bit 0x4000. Makes the next pass rewrite orderStatusTitleTextView.
     */
    private boolean onChangeTitleText(LiveData<java.lang.String> ViewModelGetOrderStatusTitleText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 15, bit 0x8000. Makes the next pass rebind the goods list through bindGoods.
     */
    private boolean onChangeGoodsList(LiveData<List<Goods>> ViewModelGetOrderItemListMutable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 16, bit 0x10000. Its LiveData comes from getOrderShipping and controls shippingGroup.
     */
    private boolean onChangeLoading(LiveData<Boolean> ViewModelGetOrderShipping, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Takes the pending bits and clears them in one locked step. A change that arrives while
        // views are being written then sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Read once, so the whole pass uses one model even if setViewModel runs meanwhile.
        OrderDetailViewModel viewModel = mViewModel;
        List<Equity> equities = null;
        int orderStatus;
        boolean hasRemark;
        boolean equitiesNotEmpty;
        String shippingText;
        String transactionMoney;
        String address;
        String orderAddressText;
        String orderDateText;
        String orderNumberText;
        String remarkText;
        String contentToText;
        boolean hasContentToText;
        OrderItemListView.ItemListener itemListener;
        boolean discountVisible;
        String statusDescription;
        String statusTitle;
        boolean hasStatusDescription;
        String orderStatusTitleText;
        boolean hasSplit;
        String orderNumber;
        boolean hasEquityList;
        boolean shippingVisible;
        String transportFee;
        int sendState;
        String contacts;
        boolean enabled;
        boolean hasOrderDateText;
        String receiptInformation;
        List<Goods> goodsList;
        String delivery;
        int operateMasks;
        String createTime;
        String remark;
        boolean hasRemarkText;
        String cancelReasonText;
        View.OnClickListener listener;
        boolean pendingPay;
        // 0x7ffff covers bits 0 to 18. When none is set, every local takes the default in the
        // final else, and no write block below matches.
        if ((dirtyFlags & 0x7ffffL) != 0L) {
            // Mask 0x68101 is bits 0, 8, 15, 17 and 18. The enabled flag, the order and the goods
            // list are fetched together because all three feed bindGoods, so a change to any one
            // re-reads all three.
            if ((dirtyFlags & 0x68101L) != 0L) {
                LiveData<Boolean> enabledData;
                LiveData<DetailOrder> orderData;
                LiveData<List<Goods>> goodsData;
                if (viewModel != null) {
                    enabledData = viewModel.getEnabled();
                    orderData = viewModel.getOrderItem();
                    goodsData = viewModel.getOrderItemList();
                } else {
                    enabledData = null;
                    orderData = null;
                    goodsData = null;
                }
                // Registering under a slot id routes later changes of that LiveData to
                // onFieldChange with the same id. These calls use ids 0, 8 and 15.
                updateLiveDataRegistration(0, enabledData);
                updateLiveDataRegistration(8, orderData);
                updateLiveDataRegistration(15, goodsData);
                Boolean enabledValue = enabledData != null ? enabledData.getValue() : null;
                DetailOrder order;
                if (orderData != null) {
                    order = orderData.getValue();
                } else {
                    order = null;
                }
                goodsList = goodsData != null ? goodsData.getValue() : null;
                // safeUnbox turns a null Boolean into false.
                enabled = ViewDataBinding.safeUnbox(enabledValue);
                int splitNum;
                // With no order, the split count, send state and order state all fall back to 0.
                if (order != null) {
                    splitNum = order.getSplitNum();
                    sendState = order.getSendState();
                    orderStatus = order.getOrderState();
                } else {
                    splitNum = 0;
                    sendState = 0;
                    orderStatus = 0;
                }
                // For example, splitNum 2 gives hasSplit true, while 0 or a negative count gives
                // false.
                if (splitNum > 0) {
                    hasSplit = true;
                } else {
                    hasSplit = false;
                }
                // Covers only bits 8, 17 and 18. A change to just the enabled flag or the goods
                // list (bits 0 or 15) skips re-reading the order's fields, and the matching write
                // block further down skips those views too.
                long orderDirty = dirtyFlags & 0x60100L;
                if (orderDirty != 0L) {
                    double money = 0.0;
                    double fee;
                    long createTimeMillis;
                    // A null order still produces formatted values below. Money 0.0, fee 0.0 and
                    // time 0 go to the formatters, so those views get the formatters' output for
                    // zero rather than null.
                    if (order != null) {
                        contacts = order.getContacts();
                        money = order.getTransactionMoney();
                        createTimeMillis = order.getCreateTime();
                        orderNumber = order.getOrderNumber();
                        address = order.getAddress();
                        receiptInformation = order.getReceiptInformation();
                        remark = order.getRemark();
                        delivery = order.getDelivery();
                        fee = order.getTransportFee();
                        equities = order.getEquities();
                    } else {
                        createTimeMillis = 0L;
                        equities = null;
                        contacts = null;
                        orderNumber = null;
                        address = null;
                        receiptInformation = null;
                        remark = null;
                        delivery = null;
                        fee = 0.0;
                    }
                    transactionMoney = PriceUtils.formatTwoDecimals(money);
                    createTime = TimeUtils.Companion.formatTime(createTimeMillis);
                    // TextUtils.isEmpty is true for null as well as for an empty string, so a
                    // missing remark hides remarkGroup.
                    boolean remarkEmpty = TextUtils.isEmpty(remark);
                    transportFee = PriceUtils.formatFee(fee);
                    hasEquityList = equities != null;
                    // record whether the equity list exists for the later equity-group check
                    if (orderDirty != 0L) {
                        if (hasEquityList) {
                            // Bit 20 (0x100000) marks a non-null equity list and bit 19 (0x80000)
                            // a null one. Both are set only in this local copy, never in
                            // mDirtyFlags. Bit 20 is the one tested before the equity group is
                            // shown.
                            dirtyFlags |= 0x100000L;
                        } else {
                            dirtyFlags |= 0x80000L;
                        }
                    }
                    hasRemark = !remarkEmpty;
                } else {
                    // Order bits are clear, so every order-derived value resets and the order
                    // views are not written this pass.
                    equities = null;
                    createTime = null;
                    transportFee = null;
                    transactionMoney = null;
                    contacts = null;
                    orderNumber = null;
                    address = null;
                    receiptInformation = null;
                    remark = null;
                    delivery = null;
                    hasRemark = false;
                    hasEquityList = false;
                }
            } else {
                // None of the enabled, order or goods bits is set. These defaults are read by no
                // write block in this pass, because bindGoods and the order views are skipped.
                equities = null;
                goodsList = null;
                createTime = null;
                transportFee = null;
                transactionMoney = null;
                contacts = null;
                orderNumber = null;
                address = null;
                receiptInformation = null;
                remark = null;
                delivery = null;
                enabled = false;
                hasSplit = false;
                hasRemark = false;
                sendState = 0;
                orderStatus = 0;
                hasEquityList = false;
            }
            // The blocks from here on share one pattern. Each one re-fetches its source when its
            // own bit, bit 17 or bit 18 is set, re-registers it under its slot id and takes its
            // current value. Otherwise it falls back to a null, zero or false default.
            if ((dirtyFlags & 0x60002L) != 0L) {
                LiveData<String> data;
                if (viewModel != null) {
                    data = viewModel.getOrderShippingText();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(1, data);
                if (data != null) {
                    shippingText = data.getValue();
                } else {
                    shippingText = null;
                }
            } else {
                shippingText = null;
            }
            if ((dirtyFlags & 0x60004L) != 0L) {
                LiveData<Integer> data;
                if (viewModel != null) {
                    data = viewModel.getOrderOperateMasks();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(2, data);
                // A null mask value becomes 0 through safeUnbox.
                operateMasks = ViewDataBinding.safeUnbox(data != null ? data.getValue() : null);
            } else {
                operateMasks = 0;
            }
            if ((dirtyFlags & 0x60008L) != 0L) {
                LiveData<String> data;
                if (viewModel != null) {
                    data = viewModel.getOrderAddressText();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(3, data);
                if (data != null) {
                    orderAddressText = data.getValue();
                } else {
                    orderAddressText = null;
                }
            } else {
                orderAddressText = null;
            }
            if ((dirtyFlags & 0x60010L) != 0L) {
                LiveData<String> data;
                if (viewModel != null) {
                    data = viewModel.getOrderDateText();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(4, data);
                if (data != null) {
                    orderDateText = data.getValue();
                } else {
                    orderDateText = null;
                }
                // An absent or empty date later hides orderDateTextView.
                hasOrderDateText = !TextUtils.isEmpty(orderDateText);
            } else {
                orderDateText = null;
                hasOrderDateText = false;
            }
            if ((dirtyFlags & 0x60020L) != 0L) {
                LiveData<String> data;
                if (viewModel != null) {
                    data = viewModel.getOrderNumberText();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(5, data);
                if (data != null) {
                    orderNumberText = data.getValue();
                } else {
                    orderNumberText = null;
                }
            } else {
                orderNumberText = null;
            }
            if ((dirtyFlags & 0x60040L) != 0L) {
                LiveData<String> data;
                if (viewModel != null) {
                    data = viewModel.getOrderRemarkText();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(6, data);
                if (data != null) {
                    remarkText = data.getValue();
                } else {
                    remarkText = null;
                }
                // An absent or empty remark text later hides remarkTextView.
                hasRemarkText = !TextUtils.isEmpty(remarkText);
            } else {
                remarkText = null;
                hasRemarkText = false;
            }
            if ((dirtyFlags & 0x60080L) != 0L) {
                LiveData<String> data;
                if (viewModel != null) {
                    data = viewModel.getContentToText();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(7, data);
                if (data != null) {
                    contentToText = data.getValue();
                } else {
                    contentToText = null;
                }
                // An absent or empty content-to text later hides contentToGroup.
                hasContentToText = !TextUtils.isEmpty(contentToText);
            } else {
                contentToText = null;
                hasContentToText = false;
            }
            if ((dirtyFlags & 0x60200L) != 0L) {
                ObservableField<OrderItemListView.ItemListener> field;
                if (viewModel != null) {
                    field = viewModel.getOrderItemListener();
                } else {
                    field = null;
                }
                // ObservableField is an Observable rather than a LiveData, so it is registered
                // with updateRegistration. Slot 9 matches case 9.
                updateRegistration(9, field);
                if (field != null) {
                    itemListener = field.get();
                } else {
                    itemListener = null;
                }
            } else {
                itemListener = null;
            }
            if ((dirtyFlags & 0x60400L) != 0L) {
                LiveData<Boolean> data;
                if (viewModel != null) {
                    data = viewModel.getDiscountGroupVisible();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(10, data);
                // A null value counts as false, which hides discountView.
                discountVisible = ViewDataBinding.safeUnbox(data != null ? data.getValue() : null);
            } else {
                discountVisible = false;
            }
            if ((dirtyFlags & 0x60800L) != 0L) {
                LiveData<String> data;
                if (viewModel != null) {
                    data = viewModel.getOrderStatusCancelReasonText();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(11, data);
                if (data != null) {
                    cancelReasonText = data.getValue();
                } else {
                    cancelReasonText = null;
                }
            } else {
                cancelReasonText = null;
            }
            // Mask 0x61000 is the status bit plus bits 17 and 18. The title, description and
            // pending-pay check all come from one OrderStatus value.
            if ((dirtyFlags & 0x61000L) != 0L) {
                LiveData<OrderStatus> data;
                if (viewModel != null) {
                    data = viewModel.getOrderStatus();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(12, data);
                OrderStatus status;
                if (data != null) {
                    status = data.getValue();
                } else {
                    status = null;
                }
                if (status != null) {
                    statusTitle = status.getTitle();
                    statusDescription = status.getDescription();
                } else {
                    statusDescription = null;
                    statusTitle = null;
                }
                // Compares identity with the enum constant. A null status gives false, which hides
                // cancelReasonView and contactsView.
                if (status == OrderStatus.PENDING_PAY) {
                    pendingPay = true;
                } else {
                    pendingPay = false;
                }
                boolean descriptionEmpty = TextUtils.isEmpty(statusDescription);
                // Seeded true on every path. The check after these blocks is the only place that
                // lowers it, so it ends true only for a non-empty equity list seen in this pass.
                equitiesNotEmpty = true;
                hasStatusDescription = !descriptionEmpty;
            } else {
                equitiesNotEmpty = true;
                statusDescription = null;
                statusTitle = null;
                pendingPay = false;
                hasStatusDescription = false;
            }
            if ((dirtyFlags & 0x62000L) != 0L) {
                ObservableField<View.OnClickListener> field;
                if (viewModel != null) {
                    field = viewModel.getListener();
                } else {
                    field = null;
                }
                updateRegistration(13, field);
                if (field != null) {
                    listener = field.get();
                } else {
                    listener = null;
                }
            } else {
                listener = null;
            }
            if ((dirtyFlags & 0x64000L) != 0L) {
                LiveData<String> data;
                if (viewModel != null) {
                    data = viewModel.getOrderStatusTitleText();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(14, data);
                if (data != null) {
                    orderStatusTitleText = data.getValue();
                } else {
                    orderStatusTitleText = null;
                }
            } else {
                orderStatusTitleText = null;
            }
            // Mask 0x70000 is bit 16 plus bits 17 and 18. The value comes from getOrderShipping,
            // and a null value counts as false.
            if ((dirtyFlags & 0x70000L) != 0L) {
                LiveData<Boolean> data;
                if (viewModel != null) {
                    data = viewModel.getOrderShipping();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(16, data);
                shippingVisible = ViewDataBinding.safeUnbox(data != null ? data.getValue() : null);
            } else {
                shippingVisible = false;
            }
        } else {
            // No bit from 0 to 18 is set, so every local gets a default and none of the write
            // blocks below match.
            equitiesNotEmpty = true;
            transportFee = null;
            cancelReasonText = null;
            transactionMoney = null;
            listener = null;
            address = null;
            delivery = null;
            orderNumber = null;
            remark = null;
            createTime = null;
            contacts = null;
            orderStatusTitleText = null;
            receiptInformation = null;
            goodsList = null;
            statusTitle = null;
            statusDescription = null;
            contentToText = null;
            shippingText = null;
            remarkText = null;
            itemListener = null;
            orderAddressText = null;
            orderNumberText = null;
            orderDateText = null;
            hasRemark = false;
            hasOrderDateText = false;
            orderStatus = 0;
            discountVisible = false;
            enabled = false;
            sendState = 0;
            hasSplit = false;
            hasRemarkText = false;
            operateMasks = 0;
            shippingVisible = false;
            hasContentToText = false;
            hasStatusDescription = false;
            pendingPay = false;
            hasEquityList = false;
        }
        // For example, a dirty order with three equities sets bit 20, and size 3 keeps the flag
        // true. An empty list (size 0), or a pass where bit 20 was not set, lowers it to false.
        if ((dirtyFlags & 0x100000L) == 0L || (equities != null ? equities.size() : 0) <= 0) {
            equitiesNotEmpty = false;
        }
        long orderChanged = dirtyFlags & 0x60100L;
        boolean showEquities;
        // Shown only when the list exists and is non-empty. When the order bits are clear, the
        // group keeps its earlier visibility because the write block below is skipped.
        if (orderChanged != 0L) {
            showEquities = hasEquityList ? equitiesNotEmpty : false;
        } else {
            showEquities = false;
        }
        // Every view filled from DetailOrder is written together, and only when bit 8, 17 or 18
        // was set.
        if (orderChanged != 0L) {
            TextViewBindingAdapter.setText(addressView, address);
            TextViewBindingAdapter.setText(transportFeeView, transportFee);
            ViewUtils.setVisible(equityGroup, showEquities);
            ViewUtils.setVisible(remarkGroup, hasRemark);
            TextViewBindingAdapter.setText(contactsView, contacts);
            TextViewBindingAdapter.setText(createTimeView, createTime);
            TextViewBindingAdapter.setText(orderNumberView, orderNumber);
            TextViewBindingAdapter.setText(remarkView, remark);
            TextViewBindingAdapter.setText(transactionMoneyView, transactionMoney);
            TextViewBindingAdapter.setText(deliveryView, delivery);
            TextViewBindingAdapter.setText(receiptInformationView, receiptInformation);
        }
        if ((dirtyFlags & 0x64000L) != 0L) {
            TextViewBindingAdapter.setText(orderStatusTitleTextView, orderStatusTitleText);
        }
        // One listener is shared by four views. A null field value removes their click listeners.
        if ((dirtyFlags & 0x62000L) != 0L) {
            actionTextView.setOnClickListener(listener);
            actionIconView.setOnClickListener(listener);
            remarkTextView.setOnClickListener(listener);
            actionLabelView.setOnClickListener(listener);
        }
        // The cancel-reason text follows bit 11, but its visibility follows the order status in
        // the next block, so the two can change in different passes.
        if ((dirtyFlags & 0x60800L) != 0L) {
            TextViewBindingAdapter.setText(cancelReasonView, cancelReasonText);
        }
        // The visibility of both cancelReasonView and contactsView depends only on pendingPay.
        // contactsView's text still comes from the order.
        if ((dirtyFlags & 0x61000L) != 0L) {
            ViewUtils.setVisible(cancelReasonView, pendingPay);
            ViewUtils.setVisible(contactsView, pendingPay);
            TextViewBindingAdapter.setText(statusTitleView, statusTitle);
            TextViewBindingAdapter.setText(statusDescriptionView, statusDescription);
            ViewUtils.setVisible(statusDescriptionView, hasStatusDescription);
        }
        if ((dirtyFlags & 0x60080L) != 0L) {
            ViewUtils.setVisible(contentToGroup, hasContentToText);
            TextViewBindingAdapter.setText(contentToView, contentToText);
        }
        // Visibility follows getOrderShipping, and a null value hides the group.
        if ((dirtyFlags & 0x70000L) != 0L) {
            ViewUtils.setVisible(shippingGroup, shippingVisible);
        }
        if ((dirtyFlags & 0x60002L) != 0L) {
            TextViewBindingAdapter.setText(shippingTextView, shippingText);
        }
        if ((dirtyFlags & 0x60004L) != 0L) {
            // Receives 0 when the LiveData or its value is null.
            operateBar.setOperateMasks(operateMasks);
        }
        if ((dirtyFlags & 0x60040L) != 0L) {
            TextViewBindingAdapter.setText(remarkTextView, remarkText);
            ViewUtils.setVisible(remarkTextView, hasRemarkText);
        }
        if ((dirtyFlags & 0x60200L) != 0L) {
            // Runs before bindGoods in the same pass, so when both are dirty the list already
            // holds the new listener when the goods are bound.
            orderItemList.setItemListener(itemListener);
        }
        if ((dirtyFlags & 0x68101L) != 0L) {
            // hasSplit, orderStatus and sendState come from the order. Without an order they are
            // false, 0 and 0, and enabled is false when its value is null.
            OrderItemListView.bindGoods(orderItemList, goodsList, hasSplit, orderStatus, sendState, enabled);
        }
        if ((dirtyFlags & 0x60400L) != 0L) {
            // A null discount value hides the view.
            ViewUtils.setVisible(discountView, discountVisible);
        }
        if ((dirtyFlags & 0x60008L) != 0L) {
            TextViewBindingAdapter.setText(orderAddressTextView, orderAddressText);
        }
        if ((dirtyFlags & 0x60020L) != 0L) {
            TextViewBindingAdapter.setText(orderNumberTextView, orderNumberText);
        }
        if ((dirtyFlags & 0x60010L) != 0L) {
            // Text and visibility change together, so an empty date both clears the text and hides
            // the view.
            TextViewBindingAdapter.setText(orderDateTextView, orderDateText);
            ViewUtils.setVisible(orderDateTextView, hasOrderDateText);
        }
    }

    private OrderDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 17 is the number of observed slots (0 to 16) that onFieldChange and the registration
        // calls use. Each cast assumes the view in that slot has that type, and a mismatch throws
        // ClassCastException here.
        super(bindingComponent, root, 17
            ,(android.widget.TextView) bindings[7]
            ,(android.view.View) bindings[33]
            ,(android.widget.ImageView) bindings[35]
            ,(android.widget.TextView) bindings[19]
            ,(android.widget.TextView) bindings[41]
            ,(android.widget.TextView) bindings[26]
            ,(android.widget.Space) bindings[51]
            ,(android.widget.ImageView) bindings[28]
            ,(android.widget.TextView) bindings[2]
            ,(cn.teldatro.youxuanapp.business.order.view.OrderOperateBar) bindings[29]
            ,(android.view.View) bindings[32]
            ,(android.view.View) bindings[37]
            ,(android.view.View) bindings[42]
            ,(android.widget.TextView) bindings[3]
            ,(android.widget.TextView) bindings[8]
            ,(android.widget.TextView) bindings[27]
            ,(android.widget.TextView) bindings[49]
            ,(cn.teldatro.youxuanapp.business.order.view.OrderItemListView) bindings[9]
            ,(android.view.View) bindings[45]
            ,(android.widget.TextView) bindings[25]
            ,(android.widget.TextView) bindings[48]
            ,(android.widget.TextView) bindings[24]
            ,(android.widget.TextView) bindings[47]
            ,(android.widget.TextView) bindings[15]
            ,(android.widget.TextView) bindings[12]
            ,(android.widget.TextView) bindings[13]
            ,(android.widget.TextView) bindings[43]
            ,(android.widget.TextView) bindings[20]
            ,(android.widget.TextView) bindings[5]
            ,(androidx.core.widget.NestedScrollView) bindings[30]
            ,(android.widget.TextView) bindings[39]
            ,(android.widget.TextView) bindings[40]
            ,(android.widget.TextView) bindings[16]
            ,(android.widget.TextView) bindings[17]
            ,(android.widget.Space) bindings[36]
            ,(android.widget.Space) bindings[34]
            ,(android.widget.Space) bindings[50]
            ,(android.widget.TextView) bindings[22]
            ,(android.widget.Space) bindings[44]
            ,(android.widget.Space) bindings[46]
            ,(android.widget.Space) bindings[38]
            ,(android.widget.TextView) bindings[1]
            ,(android.widget.TextView) bindings[6]
            ,(android.widget.TextView) bindings[4]
            ,(android.view.View) bindings[52]
            ,(android.view.View) bindings[31]
            ,(android.widget.TextView) bindings[53]
            );
        // The layout tags that mapBindings used to find these views are cleared once the views are
        // held in fields.
        this.addressView.setTag(null);
        this.orderStatusTitleTextView.setTag(null);
        this.actionTextView.setTag(null);
        this.actionIconView.setTag(null);
        this.cancelReasonView.setTag(null);
        // These seven views are held in fields of this class. The others used in executeBindings
        // are inherited from OrderDetailBindingBase.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.transportFeeView = (TextView) bindings[10];
        this.transportFeeView.setTag(null);
        this.contentToGroup = (Group) bindings[11];
        this.contentToGroup.setTag(null);
        this.equityGroup = (Group) bindings[14];
        this.equityGroup.setTag(null);
        this.shippingGroup = (Group) bindings[18];
        this.shippingGroup.setTag(null);
        this.remarkGroup = (Group) bindings[21];
        this.remarkGroup.setTag(null);
        this.shippingTextView = (TextView) bindings[23];
        this.shippingTextView.setTag(null);
        this.operateBar.setTag(null);
        this.contactsView.setTag(null);
        this.remarkTextView.setTag(null);
        this.createTimeView.setTag(null);
        this.orderItemList.setTag(null);
        this.orderNumberView.setTag(null);
        this.remarkView.setTag(null);
        this.discountView.setTag(null);
        this.contentToView.setTag(null);
        this.orderAddressTextView.setTag(null);
        this.transactionMoneyView.setTag(null);
        this.deliveryView.setTag(null);
        this.orderNumberTextView.setTag(null);
        this.orderDateTextView.setTag(null);
        this.actionLabelView.setTag(null);
        this.statusTitleView.setTag(null);
        this.receiptInformationView.setTag(null);
        this.statusDescriptionView.setTag(null);
        // Ties the root view to this binding so the binding can be looked up from the view.
        setRootTag(root);
        // Queues the first full pass. Bit 18 matches every write mask, so all bound views are
        // filled once the rebind runs.
        invalidateAll();
    }

}
