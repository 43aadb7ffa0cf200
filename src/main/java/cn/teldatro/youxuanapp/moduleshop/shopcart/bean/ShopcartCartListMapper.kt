/*
 * Returns the cart's shop list unchanged, but as it goes it writes the total amount and tip text
 * of each shop that has an actDiscount into ShopcartTrialUtil. When several shops qualify, the
 * last one's values remain.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart.bean

import androidx.arch.core.util.Function
import java.math.BigDecimal

object ShopcartCartListMapper :
    Function<ShopcartBean, List<CartListBean>> {
    override fun apply(shopcartBean: ShopcartBean): List<CartListBean>? {
        shopcartBean.cartList?.forEach {

            //满减
            if (ShopcartTrialUtil.discountType(it) == 1) {
                //总金额
                ShopcartTrialUtil.totalAmount =
                    BigDecimal(ShopcartTrialUtil.discountTips(it)["totalAmount"].toString())

                //优惠文本提示
                ShopcartTrialUtil.discountTipsText =
                    ShopcartTrialUtil.discountTips(it)["disTxt"].toString()
            }
        }

        return shopcartBean.cartList
    }
}
