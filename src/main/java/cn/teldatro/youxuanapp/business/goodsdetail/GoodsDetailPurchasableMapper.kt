/*
 * Returns true when the goods are blocked from sale: status 1, sold out, past
 * organizationGoods.endTime, or before its startTime. Unlike GoodsDetailStatusMapper, it ignores
 * any actMorePromotion end time.
 */
package cn.teldatro.youxuanapp.business.goodsdetail

import androidx.arch.core.util.Function
import cn.teldatro.youxuanapp.common.beans.goodsdetail.GoodsDetail

object GoodsDetailPurchasableMapper : Function<GoodsDetail, Boolean>{
    override fun apply(data: GoodsDetail): Boolean {
        var purchasable = false
        val activityEndTime = data.organizationGoods.endTime
        //商品是否已售罄
        var isSoldOut = false
        //是否是限购商品
        val isRestriction =
            data.countGoodsRestriction == null || data.countGoodsRestriction != 0
        //商品是否已售罄
        var soldOutCount = 0
        if (null != data.goodsSpecList) {
            // Adds up totalStock over all specs; a null spec list leaves the total at 0, which
            // counts as sold out.
            for (i in data.goodsSpecList!!.indices) {
                soldOutCount += data.goodsSpecList!![i].totalStock
            }
        }
        // Sold out unless stock is positive and the restriction allows buying, e.g. stock 5 with
        // countGoodsRestriction 0 still counts as sold out.
        isSoldOut = if (soldOutCount > 0 && isRestriction) {
            false
        } else {
            true
        }
        //商品状态
        purchasable = if (data.organizationGoods.status == 1) {
            //商品状态被禁用
            true
        } else if (isSoldOut) {
            true
        } else if (data.currentTime > activityEndTime) {
            true
        } else if (data.currentTime < data.organizationGoods.startTime) {
            true
        } else {
            false
        }
        return purchasable
    }
}
