/*
 * Holds a goods-detail response that Moshi decodes with a codegen adapter. ifMultiplePrice takes 0
 * when its key is missing, and promotion reads back actMorePromotion.
 */
package cn.teldatro.youxuanapp.common.beans.goodsdetail

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GoodsDetail(
        val actMorePromotion: Promotion?,
        val currentTime: Long,
        val goodsGroup: GoodsGroup,
        val goodsSpecList: List<GoodsSpec>?,
        val imageList: List<Image>?,
        val ifMultiplePrice: Int = 0,
        val isShowStoreGoodsGroup: Int?,
        val organizationGoods: OrganizationGoods,
        val shoppingNotice: String?,
        val countGoodsRestriction: Int?,
        val shop: Shop?
) {
    /**
     * 任选（多件）活动，详情页的叫法
     */
    val promotion: Promotion? get() = actMorePromotion
}
