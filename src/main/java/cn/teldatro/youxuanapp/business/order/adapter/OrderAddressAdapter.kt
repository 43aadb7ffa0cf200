/*
 * Lists shipping addresses and marks the one whose addressId matches selectedAddress.
 * setAddressList stores the selection before setNewInstance, so the first bind already shows the
 * mark. setSelectedAddress only stores the field, so the caller has to trigger a refresh to see
 * the change. The edit icon opens the address editor for that row.
 */
package cn.teldatro.youxuanapp.business.order.adapter

import android.view.View
import android.widget.ImageView
import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.common.beans.Address
import cn.teldatro.youxuanapp.common.utils.Navigator
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class OrderAddressAdapter : BaseQuickAdapter<Address, BaseViewHolder>(R.layout.item_change_shipping_address) {

    private var selectedAddress: Address? = null

    override fun convert(holder: BaseViewHolder, address: Address) {
        holder.getView<View>(R.id.tv_default).visibility =
            if (address.isDefault == 1) View.VISIBLE else View.GONE

        holder.setText(R.id.tv_address, "${address.province} ${address.city} ${address.county}")

        holder.setText(R.id.tv_detail, address.detail)

        holder.setText(R.id.tv_name, "${address.receiver} ${address.tel}")

        // With no selection, selectedAddress?.addressId is null, so only an address whose
        // addressId is also null would count as selected.
        val isSelect = address.addressId == selectedAddress?.addressId
        holder.setImageResource(
            R.id.iv_default,
            if (isSelect) R.drawable.icon_common_select_black else R.drawable.icon_common_select_white
        )

        val editView = holder.getView<ImageView>(R.id.iv_edit)

        editView.setOnClickListener {
            timber.log.Timber.d("addressId %s", address.addressId)
            // The editor gets the current number of listed addresses along with the address
            // itself.
            Navigator.openAddressEdit(context, address, data.size)
        }
    }

    fun setAddressList(list: MutableList<Address>, selectedAddress: Address?) {
        this.selectedAddress = selectedAddress
        this.setNewInstance(list)
    }

    /**
     * No notify call happens here, so rows already on screen keep their old check icon until they
     * are rebound.
     */
    fun setSelectedAddress(selectedAddress: Address?) {
        this.selectedAddress = selectedAddress
    }
}
