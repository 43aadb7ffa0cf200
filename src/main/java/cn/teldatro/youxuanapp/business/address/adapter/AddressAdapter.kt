/*
 * Binds Address items into shipping-address rows and marks the row whose addressId matches the
 * stored selection. setAddresses stores the selection before replacing the data, so the new rows
 * are bound against it. setAddressList copies a read-only list into a mutable one first. The edit
 * icon opens the address editor with the item and the current list size.
 */
package cn.teldatro.youxuanapp.business.address.adapter

import android.widget.ImageView
import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.common.beans.Address
import cn.teldatro.youxuanapp.common.utils.Navigator
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import timber.log.Timber

class AddressAdapter : BaseQuickAdapter<Address, BaseViewHolder>(R.layout.item_shipping_address) {

    private var selectedAddress: Address? = null

    fun setAddresses(list:MutableList<Address>, selected:Address?){
        selectedAddress = selected
        setNewInstance(list)
    }

    fun setAddressList(list: List<Address>, selected: Address?) = setAddresses(list.toMutableList(), selected)

    override fun convert(holder: BaseViewHolder, item: Address) {
        // The default label is hidden only when isDefault is an Int equal to 0, and any other
        // value keeps it visible.
        holder.setGone(R.id.tv_default, item.isDefault is Int && item.isDefault == 0)
        holder.setText(R.id.tv_address, item.province + " " + item.city +  " "+item.county)
        holder.setText(R.id.tv_detail, item.detail)
        holder.setText(R.id.tv_name, item.receiver + " " + item.tel)

        // Matching is by addressId alone, so with no selection, rows whose addressId is null also
        // match.
        val resId = if (item.addressId == selectedAddress?.addressId) {
            R.drawable.icon_common_select_black
        } else {
            R.drawable.icon_common_select_white
        }
        holder.setImageResource(R.id.iv_default, resId)
        holder.getView<ImageView>(R.id.iv_edit)
            .setOnClickListener {
                Timber.d("addressId %s", item.addressId)
                Navigator.instance
                    .openAddressEdit(context, item, data.size)
            }
    }

}
