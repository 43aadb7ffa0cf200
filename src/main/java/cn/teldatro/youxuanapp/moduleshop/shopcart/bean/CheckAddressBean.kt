/*
 * Carries one required mutable list of ints, noDeliverAreaList, serialized by Moshi.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart.bean

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CheckAddressBean(
        var noDeliverAreaList: MutableList<Int>
)
