/*
 * Tells whether the cart holds anything, so zero and negative counts both give false.
 */
package cn.teldatro.youxuanapp.business.goodsdetail

import androidx.arch.core.util.Function
import cn.teldatro.youxuanapp.common.beans.CarCountBean

object CarCountPositiveMapper : Function<CarCountBean, Boolean> {
    override fun apply(carCountBean: CarCountBean): Boolean {
        return carCountBean.count > 0
    }
}
