package cn.teldatro.youxuanapp.moduleshop.shopcart.checkout

import androidx.arch.core.util.Function
import cn.teldatro.youxuanapp.common.beans.Address

object AddressTextMapper: Function<Address?, String> {
    override fun apply(from: Address?): String {
        // Receiver and phone are joined with no separator; a null address yields "nullnull".
        return "${from?.receiver}${from?.tel}"
    }
}
