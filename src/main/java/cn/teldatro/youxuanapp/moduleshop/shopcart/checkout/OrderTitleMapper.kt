/*
 * Builds the order summary prefix from totalCount; for example, 3 gives "共3件，共计: ".
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart.checkout

import cn.teldatro.youxuanapp.moduleshop.shopcart.bean.OrderConfirmBean
import androidx.arch.core.util.Function

object OrderTitleMapper  :Function<OrderConfirmBean,String>{
    override fun apply( t: OrderConfirmBean): String {

        return "共${t.totalCount}件，共计: "
    }
}
