/*
 * Maps a possibly null address to its isDefault value, giving null for a null address.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart.checkout

import cn.teldatro.youxuanapp.common.beans.Address
import androidx.arch.core.util.Function

object AddressIdMapper : Function<Address?, Int?> {
    override fun apply(t: Address?): Int? {
        return t?.isDefault
    }
}
