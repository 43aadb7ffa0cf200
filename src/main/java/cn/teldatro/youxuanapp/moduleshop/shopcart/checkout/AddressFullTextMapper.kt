package cn.teldatro.youxuanapp.moduleshop.shopcart.checkout

import cn.teldatro.youxuanapp.common.beans.Address
import f.b.a.c.a

internal object AddressFullTextMapper : a<Address, String> {
    /**
     * Null parts render as "null", so a null address gives "nullnullnull".
     */
    override fun a(address: Address?): String {
        return "${address?.province}${address?.city}${address?.county}"
    }
}
