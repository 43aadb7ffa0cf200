/*
 * Binds one ServiceRecordBean to a row layout. setRecord stores the bean and marks a dirty bit,
 * and executeBindings later reads the bean and writes text, text colour and visibility into the
 * inherited views and the ivIcon field. A long of dirty flags, guarded by synchronized blocks, is
 * the only state shared by the setter, invalidateAll, hasPendingBindings and executeBindings. Bit
 * 0x1 means the record changed and bit 0x2 means a full refresh was asked for. Either bit makes
 * executeBindings rewrite every bound view.
 */
package cn.teldatro.youxuanapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.teldatro.youxuanapp.R;
import cn.teldatro.youxuanapp.business.customer.bean.ServiceRecordBean;

import com.growingio.android.sdk.autoburry.VdsAgent;

public class ServiceRecordItemBinding4 extends ServiceRecordItemBinding3 {

    /**
     * No included layouts are bound in this row.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views found by id rather than by binding tag; only cl_id is listed, and it goes to slot 8 of
     * the bindings array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final ImageView ivIcon;
    /**
     * Bit 0x1 is set by setRecord and 0x2 by invalidateAll; the field is cleared at the start of
     * each executeBindings.
     */
    private long dirtyFlags;

    static {
        sViewsWithIds.put(R.id.cl_id, 8);
    }

    public ServiceRecordItemBinding4(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 9-slot array: slot 0 is the root, slots 1 to 7 are the tagged views
        // and slot 8 is cl_id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns 2L rather than OR-ing it in, which drops a pending 0x1. Nothing is
            // lost, because executeBindings treats 0x1 and 0x2 the same through its 0x3 mask.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero flag means executeBindings has not yet run since the last setRecord or
            // invalidateAll.
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 3 is the record variable; any other id returns false so the caller knows it was not
        // taken. A value that is not a ServiceRecordBean fails the cast.
        if (3 == variableId) {
            setRecord((ServiceRecordBean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setRecord(@Nullable ServiceRecordBean record) {
        // The field is written before the dirty bit is set, so the bind pass that the bit triggers
        // reads the new bean.
        this.record = record;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Observers of property 3 are told first, then requestRebind schedules executeBindings.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Flags are copied and cleared under the lock. A setRecord that arrives during this pass
        // sets fresh bits and schedules another pass, so the change is not lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ServiceRecordBean record = this.record;
        String orderSn = null;
        String ticketId = null;
        // Nonzero when either the record changed (0x1) or a full refresh was asked for (0x2).
        long recordFlags = dirtyFlags & 0x3L;
        boolean orderSnNull;
        boolean ticketIdNull;
        int phoneTextColor;
        int containerVisibility;
        int ivIconVisibility;
        String orderSnShow;
        String addTimeShow;
        String status;
        String serviceTypeText;
        String ticketIdShow;
        // Example: serviceStatus 1, readStatus 0, canTurnBack true, orderSn "SN1", ticketId "".
        // This gives ivIcon VISIBLE, container GONE, phoneText in colorFF445E, nameText VISIBLE
        // and timeText GONE.
        if (recordFlags != 0L) {
            int serviceStatus;
            int readStatus;
            boolean canTurnBack;
            if (record != null) {
                orderSnShow = record.orderSnShow();
                serviceStatus = record.getServiceStatus();
                readStatus = record.getReadStatus();
                addTimeShow = record.addTimeShow();
                canTurnBack = record.canTurnBack();
                orderSn = record.getOrderSn();
                serviceTypeText = record.serviceTypeText();
                ticketIdShow = record.ticketIdShow();
                ticketId = record.getTicketId();
                status = record.status();
            }
            else {
                // With a null record every text is null, both statuses are 0 and canTurnBack is
                // false. orderSn and ticketId stay null, so ivIcon, container, nameText and
                // timeText all end up GONE and phoneText uses color_999.
                orderSnShow = null;
                addTimeShow = null;
                status = null;
                serviceTypeText = null;
                ticketIdShow = null;
                serviceStatus = 0;
                readStatus = 0;
                canTurnBack = false;
            }
            // Bits from 0x4 up to 0x8000 are set only on the local copy to record which branch
            // each condition took. They are never written back to the field.
            if (recordFlags != 0L) {
                if (canTurnBack) {
                    dirtyFlags = dirtyFlags | 0x8000L;
                }
                else {
                    dirtyFlags = dirtyFlags | 0x4000L;
                }
            }
            boolean isServiceStatusEq1 = serviceStatus == 1;
            boolean isReadStatusEq1 = readStatus == 1;
            ivIconVisibility = canTurnBack ? View.VISIBLE : View.GONE;
            orderSnNull = (orderSn == null);
            ticketIdNull = (ticketId == null);
            if ((dirtyFlags & 0x3L) != 0L) {
                if (isServiceStatusEq1) {
                    dirtyFlags = dirtyFlags | 0x8L;
                }
                else {
                    dirtyFlags = dirtyFlags | 0x4L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0L) {
                if (isReadStatusEq1) {
                    dirtyFlags = dirtyFlags | 0x200L;
                }
                else {
                    dirtyFlags = dirtyFlags | 0x100L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0L) {
                if (orderSnNull) {
                    dirtyFlags = dirtyFlags | 0x20L;
                }
                else {
                    dirtyFlags = dirtyFlags | 0x10L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0L) {
                if (ticketIdNull) {
                    dirtyFlags = dirtyFlags | 0x80L;
                }
                else {
                    dirtyFlags = dirtyFlags | 0x40L;
                }
            }
            // getColorFromResource resolves the colour through phoneText: serviceStatus 1 selects
            // colorFF445E and any other value selects color_999.
            phoneTextColor = getColorFromResource(phoneText, isServiceStatusEq1 ? R.color.colorFF445E : R.color.color_999);
            // Only readStatus 1 shows the container; 0 or any other value hides it.
            containerVisibility = isReadStatusEq1 ? View.VISIBLE : View.GONE;
        }
        else {
            orderSnShow = null;
            serviceTypeText = null;
            ticketIdShow = null;
            status = null;
            addTimeShow = null;
            phoneTextColor = 0;
            containerVisibility = 0;
            orderSnNull = false;
            ticketIdNull = false;
            ivIconVisibility = 0;
        }
        // isEmpty is checked only when bit 0x40 marks ticketId as non-null. A null id is set to
        // empty just below.
        boolean ticketIdEmpty = (dirtyFlags & 0x40L) != 0L && ticketId != null ? ticketId.isEmpty() : false;
        boolean orderSnEmpty;
        if ((dirtyFlags & 0x10L) != 0L && orderSn != null) {
            orderSnEmpty = orderSn.isEmpty();
        }
        else {
            orderSnEmpty = false;
        }
        long emptyFlags = dirtyFlags & 0x3L;
        int nameTextVisibility;
        int timeTextVisibility;
        if (emptyFlags != 0L) {
            // a missing order number or ticket id counts as empty
            if (orderSnNull) {
                orderSnEmpty = true;
            }
            if (ticketIdNull) {
                ticketIdEmpty = true;
            }
            if (emptyFlags != 0L) {
                if (orderSnEmpty) {
                    dirtyFlags = dirtyFlags | 0x800L;
                }
                else {
                    dirtyFlags = dirtyFlags | 0x400L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0L) {
                if (ticketIdEmpty) {
                    dirtyFlags = dirtyFlags | 0x2000L;
                }
                else {
                    dirtyFlags = dirtyFlags | 0x1000L;
                }
            }
            // orderSn "" or null gives nameText GONE, while "SN1" gives VISIBLE; ticketId drives
            // timeText the same way.
            nameTextVisibility = orderSnEmpty ? View.GONE : View.VISIBLE;
            timeTextVisibility = ticketIdEmpty ? View.GONE : View.VISIBLE;
        }
        else {
            // These defaults are never applied, because the view writes below are guarded by the
            // same 0x3 mask.
            nameTextVisibility = 0;
            timeTextVisibility = 0;
        }
        // Every bound view is rewritten together whenever bit 0x1 or 0x2 was set.
        if ((dirtyFlags & 0x3L) != 0L) {
            ivIcon.setVisibility(ivIconVisibility);
            container.setVisibility(containerVisibility);
            // Each visibility change is also passed to VdsAgent right after it is applied to the
            // view.
            VdsAgent.onSetViewVisibility(container, containerVisibility);
            TextViewBindingAdapter.setText(nameText, orderSnShow);
            nameText.setVisibility(nameTextVisibility);
            VdsAgent.onSetViewVisibility(nameText, nameTextVisibility);
            // phoneText shows record.status(), coloured by serviceStatus as computed above.
            TextViewBindingAdapter.setText(phoneText, status);
            phoneText.setTextColor(phoneTextColor);
            TextViewBindingAdapter.setText(timeText, ticketIdShow);
            timeText.setVisibility(timeTextVisibility);
            VdsAgent.onSetViewVisibility(timeText, timeTextVisibility);
            // statusText receives the add time text and amountText the service type text.
            TextViewBindingAdapter.setText(statusText, addTimeShow);
            TextViewBindingAdapter.setText(amountText, serviceTypeText);
        }
    }

    private ServiceRecordItemBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go to the parent constructor in this order: 8 as the ConstraintLayout, 2 as the
        // container View, then TextViews 5, 3, 4, 7 and 1. A slot that does not match the layout
        // fails its cast here.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[8], (View) bindings[2],
                (TextView) bindings[5], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[7],
                (TextView) bindings[1]);
        // Set to -1 first; invalidateAll below then assigns 2L, so the first bind pass runs the
        // full refresh.
        this.dirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) bindings[0];
        // The tag on each bound view is cleared once mapBindings has located it.
        this.rootLayout.setTag(null);
        this.ivIcon = (ImageView) bindings[6];
        this.ivIcon.setTag(null);
        this.container.setTag(null);
        this.nameText.setTag(null);
        this.phoneText.setTag(null);
        this.timeText.setTag(null);
        this.statusText.setTag(null);
        this.amountText.setTag(null);
        // Links the root view back to this binding object.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields registered, changes inside the bean do not rebind the row;
        // only setRecord or invalidateAll does.
        return false;
    }
}
