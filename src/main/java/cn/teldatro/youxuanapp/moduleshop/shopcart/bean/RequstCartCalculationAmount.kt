/*
 * Parcelable via @Parcelize; every field is nullable with a default, so it can be built with no
 * arguments.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart.bean

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.android.parcel.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class RequstCartCalculationAmount(
    val actAllowance: ActAllowance? = null,
    val currentShopId: String? = "",
    val orgBrandList: List<CartListBean>? = listOf(),
    val userRank: Int? = 2
) : Parcelable
