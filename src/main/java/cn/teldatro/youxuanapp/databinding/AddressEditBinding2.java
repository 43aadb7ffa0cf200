/*
 * An abstract data-binding base that holds the views of the change-address header and the Address
 * variable. A concrete subclass passes in the views, implements setAddress to store mAddress and
 * bind it, and getAddress returns what was stored.
 */
package cn.teldatro.youxuanapp.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import cn.teldatro.youxuanapp.common.beans.Address;

/**
 * Header of the change-address list: the order's current address. The concrete binding decides
 * which address text lands in which view.
 */
public abstract class AddressEditBinding2 extends ViewDataBinding {

    /**
     * The constructor stores the nameText, phoneText and detailText arguments in the m-prefixed
     * fields.
     */
    public final TextView changeTitle;

    public final TextView mNameText;

    public final TextView notice;

    public final ConstraintLayout original;

    public final TextView originalTitle;

    public final TextView mPhoneText;

    public final TextView mDetailText;

    /**
     * Null until setAddress is called; getAddress returns it.
     */
    protected Address mAddress;

    /**
     * The concrete binding passes the views in this order; _localFieldCount goes to
     * ViewDataBinding as the number of observable fields it tracks.
     */
    protected AddressEditBinding2(Object _bindingComponent, View _root, int _localFieldCount, TextView changeTitle, TextView nameText, TextView notice, ConstraintLayout original, TextView originalTitle, TextView phoneText, TextView detailText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.changeTitle = changeTitle;
        this.mNameText = nameText;
        this.notice = notice;
        this.original = original;
        this.originalTitle = originalTitle;
        this.mPhoneText = phoneText;
        this.mDetailText = detailText;
    }

    public abstract void setAddress(@Nullable Address address);

    @Nullable
    public Address getAddress() {
        return mAddress;
    }
}
