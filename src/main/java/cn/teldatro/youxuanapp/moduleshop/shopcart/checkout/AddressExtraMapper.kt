package cn.teldatro.youxuanapp.moduleshop.shopcart.checkout

import cn.teldatro.youxuanapp.common.beans.Address
import f.b.a.c.a

internal object AddressExtraMapper : a<Address, String> {
    /**
     * Returns null when the address or its detail is null.
     */
    override fun a(address: Address?): String? {
        return address?.detail
    }
}
