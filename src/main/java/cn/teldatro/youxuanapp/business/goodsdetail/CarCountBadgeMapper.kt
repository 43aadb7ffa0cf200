/*
 * Turns a cart count into badge text: empty for zero, the number itself from 1 to 99, and "99+"
 * above that.
 */
package cn.teldatro.youxuanapp.business.goodsdetail

import androidx.arch.core.util.Function
import cn.teldatro.youxuanapp.common.beans.CarCountBean

object CarCountBadgeMapper : Function<CarCountBean, String> {
    override fun apply(carCountBean: CarCountBean): String {
        var count = ""
        if (carCountBean.count == 0) {
            count = ""
        } else if (carCountBean.count > 99) {
            count = "99+"
        } else {
            count = carCountBean.count.toString()
        }
        return count
    }
}
