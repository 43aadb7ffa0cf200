/*
 * Joins an address's receiver and tel with no separator; a null address or field appears as the
 * text "null".
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart.checkout

import androidx.arch.core.util.Function
import cn.teldatro.youxuanapp.common.beans.Address

object AddressTextMapper: Function<Address?, String> {
    override fun apply(from: Address?): String {
        return "${from?.receiver}${from?.tel}"
    }
}
