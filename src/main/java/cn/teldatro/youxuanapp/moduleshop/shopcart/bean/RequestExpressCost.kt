package cn.teldatro.youxuanapp.moduleshop.shopcart.bean

import h.j.b.JsonClass

/**
 * goodsList is non-null, so its adapter rejects a missing or null list.
 */
@JsonClass(generateAdapter = true)
class RequestExpressCost(
    var goodsList: List<Goods>
)
