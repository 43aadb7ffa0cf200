/*
 * Joins province, city and county with no separator; any null part, or a null address, prints as
 * "null".
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart.checkout

import cn.teldatro.youxuanapp.common.beans.Address
import androidx.arch.core.util.Function

internal object AddressFullTextMapper : Function<Address, String> {
    override fun apply(address: Address?): String {
        return "${address?.province}${address?.city}${address?.county}"
    }
}
