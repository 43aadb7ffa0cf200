/*
 * Maps an address to its addressId as text; a null address gives the string "null".
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart.checkout

import cn.teldatro.youxuanapp.common.beans.Address
import androidx.arch.core.util.Function

internal object AddressLabelMapper : Function<Address, String> {
    override fun apply(address: Address?): String {
        return address?.addressId.toString()
    }
}
