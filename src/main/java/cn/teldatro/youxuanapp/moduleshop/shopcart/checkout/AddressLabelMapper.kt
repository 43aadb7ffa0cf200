package cn.teldatro.youxuanapp.moduleshop.shopcart.checkout

import cn.teldatro.youxuanapp.common.beans.Address
import f.b.a.c.a

internal object AddressLabelMapper : a<Address, String> {
    /**
     * A null address or addressId gives the string "null", not a null result.
     */
    override fun a(address: Address?): String {
        return address?.addressId.toString()
    }
}
