/*
 * Holds a nullable goods count, price and discounted price.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart.bean

class GoodsMsg{
    var goodsCount:Int?=null
    var goodsPrice:Double?=null
    var disCountPrice:Double?=null
}
