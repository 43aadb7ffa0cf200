/*
 * Returns the logged-in shop ID from the user session, empty when absent.
 */
package cn.teldatro.youxuanapp.business.goodsdetail

import cn.teldatro.youxuanapp.common.utils.UserSession as UserManager

object ShopIdProvider : () -> String {

    override fun invoke(): String {
        return UserManager.instance.loginBean?.shopId.orEmpty()
    }

}
