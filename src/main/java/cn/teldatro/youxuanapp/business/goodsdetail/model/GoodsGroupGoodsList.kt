/*
 * Holds one group of goods decoded from JSON by GoodsGroupGoodsListJsonAdapter, and builds brand
 * image thumbnail URLs by appending a fixed thumbnail query to brandImgUrl. Every property has a
 * default except saleStartTime, so the adapter must find that key or fail.
 */
package cn.teldatro.youxuanapp.business.goodsdetail.model

import cn.teldatro.youxuanapp.business.active.bean.ActMorePromotion
import cn.teldatro.youxuanapp.common.beans.GoodsSimple
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GoodsGroupGoodsList(
        //{Array?<ActMorePromotion>}
        val actMorePromotionList: List<ActMorePromotion>? = null,
        //{ActDiscount?}
        val actDiscount: ActDiscount? = null,
        //{Long}素材创建时间
        val addTime: Long = 0L,
        //{String}品牌图片
        val brandImgUrl: String = "",
        //{String}品牌logo
        val brandLogoUrl: String = "",
        //{Int}
        val discountType: Int = 0,
        //{Int}商品数
        val goodsCount: Int = 0,
        //{Array?<GoodsSimple>}商品列表
        val goodsSimples: List<GoodsSimple>? = null,
        //{String}名称
        val groupName: String = "",
        //{Long}素材开时间
        val saleStartTime: Long,
        //{String}
        val tag: String = ""
) {
    /**
     * Returns brandImgUrl with a 150x150 thumbnail query appended unchanged; getImageThumb
     * forwards here.
     */
    fun getBrandImgThumb150():String{
        return "$brandImgUrl?imageMogr2/thumbnail/150x150"
    }
    /**
     * The thumbnail the goods detail bottom bar shows: the 150x150 one.
     */
    fun getImageThumb(): String = getBrandImgThumb150()

    /**
     * Same as getBrandImgThumb150 but asks for a 270x270 thumbnail.
     */
    fun getBrandImgThumb270():String{
        return "$brandImgUrl?imageMogr2/thumbnail/270x270"
    }
}
