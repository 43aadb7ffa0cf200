/*
 * Picks the label shown for the goods: ended, sold out, not started, or empty while on sale. The
 * checks run in a fixed order, so status 1 wins over sold out and sold out wins over the time
 * checks.
 */
package cn.teldatro.youxuanapp.business.goodsdetail

import androidx.arch.core.util.Function
import cn.teldatro.youxuanapp.common.beans.goodsdetail.GoodsDetail

object GoodsDetailStatusMapper : Function<GoodsDetail,String>{
    override fun apply(data: GoodsDetail): String{
        var status = ""
        var activityEndTime = data.organizationGoods.endTime
        // With a promotion end time, the earlier of the two ends counts, e.g. a promotion ending
        // at 1000 and goods ending at 2000 give 1000.
        if (null != data.actMorePromotion && null != data.actMorePromotion?.endTime) {
            activityEndTime = kotlin.math.min(
                data.actMorePromotion?.endTime ?: 0,
                data.organizationGoods.endTime
            )
        }
        //商品是否已售罄
        var isSoldOut = false
        //是否是限购商品
        val isRestriction =
            data.countGoodsRestriction == null || data.countGoodsRestriction != 0

        //商品是否已售罄
        var soldOutCount = 0
        if (null != data.goodsSpecList) {
            // Adds up stock over every spec; a null list leaves 0, so the goods then show as sold
            // out.
            for (i in data.goodsSpecList!!.indices) {
                soldOutCount += data.goodsSpecList!![i].totalStock
            }
        }
        // With countGoodsRestriction equal to 0, even positive stock gives sold out.
        isSoldOut = if (soldOutCount > 0 && isRestriction) {
            false
        } else {
            true
        }

        //商品状态
        status = if (data.organizationGoods.status == 1) {
            //商品状态被禁用
            "已结束"
        } else if (isSoldOut) {
            "已售罄"
        } else if (data.currentTime > activityEndTime) {
            "已结束"
        } else if (data.currentTime < data.organizationGoods.startTime) {
            "未开始"
        } else {
            ""
        }
        // An empty string means none of the blocking cases applies.
        return status
    }
}
