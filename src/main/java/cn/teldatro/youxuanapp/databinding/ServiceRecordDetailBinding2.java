/*
 * Base binding for a service record detail row that exposes six views under two sets of names.
 * Each of clRoot, ivCompleted, tvStatus, tvTicketId, tvTime and tvServiceType refers to the same
 * view as rootLayout, avatarImage, nameText, phoneText, addressText and timeText. Subclasses
 * implement setRecord.
 */
package cn.teldatro.youxuanapp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import cn.teldatro.youxuanapp.business.customer.bean.ServiceRecordDetailBean;

public abstract class ServiceRecordDetailBinding2 extends ViewDataBinding {

    // region BINDING_FIELDS
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView phoneText;
    @NonNull
    public final TextView addressText;
    @NonNull
    public final TextView timeText;

    // endregion

    @Nullable
    protected ServiceRecordDetailBean record;
    @Nullable
    protected ServiceRecordDetailBean mBean;
    // The same views under the names the binding implementation reads them by
    @NonNull
    public final ConstraintLayout clRoot;
    @NonNull
    public final ImageView ivCompleted;
    @NonNull
    public final TextView tvStatus;
    @NonNull
    public final TextView tvTicketId;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final TextView tvServiceType;

    protected ServiceRecordDetailBinding2(
            final Object bindingComponent, final View root, final int localFieldCount,
            final ConstraintLayout rootLayout, final ImageView avatarImage, final TextView nameText,
            final TextView phoneText, final TextView addressText, final TextView timeText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.phoneText = phoneText;
        this.addressText = addressText;
        this.timeText = timeText;
        // Each pair follows parameter position, so the two names in a pair need not describe the
        // same thing. For example, addressText is also tvTime, and timeText is also tvServiceType.
        this.clRoot = rootLayout;
        this.ivCompleted = avatarImage;
        this.tvStatus = nameText;
        this.tvTicketId = phoneText;
        this.tvTime = addressText;
        this.tvServiceType = timeText;
    }

    /**
     * The argument is nullable, so an implementation must handle a missing record.
     */
    public abstract void setRecord(@Nullable ServiceRecordDetailBean order);

    public ServiceRecordDetailBean getRecord() {
        return mBean;
    }
}
