/*
 * Holds a required goods list; Moshi generates its JSON adapter.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart.bean

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class RequestExpressCost(
    var goodsList: List<Goods>
)
