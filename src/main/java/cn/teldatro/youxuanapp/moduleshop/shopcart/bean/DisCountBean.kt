/*
 * Holds one optional couponPrice string, which is null until set.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart.bean

class DisCountBean {

    var couponPrice:String? = null
}
