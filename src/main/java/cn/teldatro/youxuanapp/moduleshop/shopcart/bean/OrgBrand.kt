package cn.teldatro.youxuanapp.moduleshop.shopcart.bean

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.android.parcel.Parcelize

/**
 * 店铺信息
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class OrgBrand(
    val actDiscount: ActDiscount? = null,
    val actMorePromotion: ActMorePromotion? = null,
    val brandId: Int? = 0,
    val goodsGroupId: Int? = 0,
    val goodsList: List<GoodsBean>? = emptyList() // 商品列表
): Parcelable
