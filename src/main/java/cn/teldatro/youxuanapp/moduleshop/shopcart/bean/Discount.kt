/*
 * Groups the int codes 1 to 4 for discount kinds: an amount or a count threshold, each giving
 * either a reduction or a rate discount.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart.bean

object Discount {

    object Type {
        /**
         * 金额满减
         */
        const val AMOUNT_REDUCE = 1

        /**
         * 数量满减
         */
        const val COUNT_REDUCE = 2

        /**
         * 金额折扣
         */
        const val AMOUNT_DISCOUNT = 3

        /**
         * 数量折扣
         */
        const val COUNT_DISCOUNT = 4
    }
}
