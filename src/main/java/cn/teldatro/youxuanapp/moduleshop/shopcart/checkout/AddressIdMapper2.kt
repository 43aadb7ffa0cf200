/*
 * Maps a possibly null address to its isDefault value, giving null when the address itself is
 * null.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart.checkout

import androidx.arch.core.util.Function
import cn.teldatro.youxuanapp.common.beans.Address

object AddressIdMapper2: Function<Address?, Int?> {
    override fun apply(address: Address?): Int? {
        return address?.isDefault
    }
}
