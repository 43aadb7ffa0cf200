package cn.teldatro.youxuanapp.moduleshop.shopcart.checkout

import cn.teldatro.youxuanapp.common.beans.Address
import f.b.a.c.a

object AddressTextMapper : a<Address?, String> {
    override fun a(address: Address?): String {
        // This is plain string concatenation. Receiver "A" and tel "123" give "A123", and a null
        // address gives "nullnull".
        return address?.receiver + address?.tel
    }
}
