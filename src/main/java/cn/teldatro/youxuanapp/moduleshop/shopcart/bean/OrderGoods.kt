/*
 * Holds one cart line of an order, with its ids, name, specs, two prices and a count, as a
 * Parcelable that Moshi maps to and from JSON.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart.bean

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class OrderGoods(
    var cartId: String?,
    var goodsId: String?,
    var goodsName: String?,
    var goodsSpecId: String?,
    var dailyPrice: Double = 0.0,
    var quantity: Int,
    var specOne: String?,
    var specTwo: String?,
    var goodsUrl: String?,
    var supplyPrice: Double = 0.0
) :Parcelable
