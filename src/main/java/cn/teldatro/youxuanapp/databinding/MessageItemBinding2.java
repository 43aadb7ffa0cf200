/*
 * Binds one message row. setMessage stores a Message and marks it dirty; executeBindings later
 * copies its cover, read state, title and send time into the icon, divider and two text views. In
 * mDirtyFlags, bit 1 means the message changed and bit 2 means a full refresh. Both bits trigger
 * the main update, but only the full refresh applies the round clip to the icon.
 */
package cn.teldatro.youxuanapp.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.teldatro.youxuanapp.business.message.bean.Message;
import cn.teldatro.youxuanapp.common.ViewBindingsKt;
import cn.teldatro.youxuanapp.common.utils.ViewUtils;

public class MessageItemBinding2 extends MessageItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no id table, mapBindings locates all five views through their binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    private long mDirtyFlags = -1L;

    public MessageItemBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private MessageItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 3, 2, 1 and 4 fill the base's icon, divider, title and time views. Slot 0 is the
        // root ConstraintLayout kept below.
        super(bindingComponent, root, 0
                , (ImageView) bindings[3]
                , (View) bindings[2]
                , (TextView) bindings[1]
                , (TextView) bindings[4]
        );
        // Once the views are held in fields, the tags used to find them are cleared.
        this.ivIcon.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.divider.setTag(null);
        this.tvTitle.setTag(null);
        this.tvTime.setTag(null);

        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 20 is handled, the same id that setMessage passes to
        // notifyPropertyChanged. Any other id returns false.
        if (20 == variableId) {
            setMessage((cn.teldatro.youxuanapp.business.message.bean.Message) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    // setValue

    public void setMessage(@Nullable Message message) {
        this.message = message;
        synchronized (this) {
            // With bit 1 alone, the next executeBindings refreshes the texts and visibility but
            // skips the round clip, which needs bit 2.
            this.mDirtyFlags |= 1;
        }

        this.notifyPropertyChanged(20);
        super.requestRebind();
    }

    // executeBinding

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock. A setMessage that arrives during binding
        // then sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        Message message = this.message;
        boolean messageReadIsReadEqualsToZero = false;
        String messageSendTime = null;
        boolean messageTitleHasCover = false;
        String messageTitle = null;
        String messageCover = null;
        // Mask 3 covers both bits, so either a new message or a full refresh reads all four
        // values.
        if ((dirtyFlags & 3) != 0) {
            int messageReadIsRead = 0;
            // For a null message the defaults apply: isRead stays 0, so the divider shows; cover
            // stays null, so the icon is gone; and both texts are set to null.
            if (message != null) {
                messageSendTime = message.getSendTimeText();
                messageReadIsRead = message.getIsRead();
                messageTitle = message.getTitle();
                messageCover = message.getCover();
            }
            // A message with isRead 0 shows the divider, and any other value hides it; for
            // example, isRead 1 hides it.
            messageReadIsReadEqualsToZero = messageReadIsRead == 0;
            // A null or empty cover hides the icon. loadImageWithPlaceholder still receives the
            // cover value either way.
            messageTitleHasCover = !TextUtils.isEmpty(messageCover);
        }

        if ((dirtyFlags & 3) != 0) {
            ViewUtils.setVisibleOrGone(this.ivIcon, messageTitleHasCover);
            ViewUtils.loadImageWithPlaceholder(this.ivIcon, messageCover);
            ViewUtils.setVisibleOrGone(this.divider, messageReadIsReadEqualsToZero);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, messageTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, messageSendTime);
        }
        // Runs only when bit 2 is set, as after invalidateAll on the first bind, because the clip
        // does not depend on the message.
        if ((dirtyFlags & 2) != 0) {
            ViewBindingsKt.setRoundClip(this.ivIcon, true);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are registered (count 0), so field changes never mark anything dirty.
        return false;
    }
}
