/*
 * Maps an address to its detail field; a null address maps to null.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart.checkout

import cn.teldatro.youxuanapp.common.beans.Address
import androidx.arch.core.util.Function

internal object AddressExtraMapper : Function<Address, String> {
    override fun apply(address: Address?): String? {
        return address?.detail
    }
}
