/*
 * Binds Address items into settings rows, where the check icon reflects each item's own isDefault
 * flag and is not a separate selection. Tapping the edit icon opens the address editor with the
 * item and the list size. Tapping the check icon hands the item to the listener, so the owner
 * decides how the default changes.
 */
package cn.teldatro.youxuanapp.business.address.adapter

import android.widget.ImageView
import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.common.beans.Address
import cn.teldatro.youxuanapp.common.utils.Navigator
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import timber.log.Timber

class AddressSettingAdapter : BaseQuickAdapter<Address, BaseViewHolder>(R.layout.item_setting_address) {

    var listener: OnDefaultClickListener? = null

    override fun convert(holder: BaseViewHolder, item: Address) {
        // The label is hidden only for isDefault 0, and a null value keeps it shown.
        holder.setGone(R.id.tv_default, item.isDefault != null && item.isDefault == 0)
        holder.setText(R.id.tv_address, item.province + " " + item.city +  " "+item.county)
        holder.setText(R.id.tv_detail, item.detail)
        holder.setText(R.id.tv_name, item.receiver + " " + item.tel)

        // The filled icon appears only for isDefault 1, so a null value or 0 shows the empty icon.
        holder.setImageResource(
            R.id.iv_default,
            if (item.isDefault!=null && item.isDefault ==1) R.drawable.icon_common_select_black else R.drawable.icon_common_select_white
        )
        holder.getView<ImageView>(R.id.iv_edit)
            .setOnClickListener {
                Timber.d("addressId %s", item.addressId)
                Navigator.instance
                    .openAddressEdit(context, item, data.size)
            }

        holder.getView<ImageView>(R.id.iv_default)
            .setOnClickListener {
                Timber.d("addressId %s", item.addressId)
                // With no listener set, the tap is only logged.
                listener?.onDefaultClick(item)
            }
    }


    interface OnDefaultClickListener {
        fun onDefaultClick( address: Address)
    }
}
